package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.CountDownHelper;
import com.pelrelix.studyabroad.utils.ScreenUtils;

/**
 * Confirms a phone number by SMS code: it says where the code went (masked number), takes the
 * code, and offers a resend once the 60 second countdown has run out. The countdown starts when
 * the dialog is built, since it is opened right after a code was sent.
 */
public class CheckMobileDialog extends Dialog {

    private final TextView mTvGetCode;
    private OnClickListener mOnClickListener;

    public CheckMobileDialog(Context context, String phone) {
        super(context);
        LinearLayout card = DialogViews.card(context);
        TextView message = DialogViews.text(context,
                String.format(context.getString(R.string.login_phone_securitycode_send), AppUtils.phoneEncrypt(phone)),
                14, DialogViews.COLOR_HINT);
        final EditText code = DialogViews.input(context, context.getString(R.string.reg_code_hint), true);
        mTvGetCode = DialogViews.text(context, context.getString(R.string.login_phone_securitycode_getcode),
                14, DialogViews.COLOR_ACCENT);
        mTvGetCode.setPadding(ScreenUtils.dip2px(context, 10), 0, 0, 0);
        LinearLayout codeRow = new LinearLayout(context);
        codeRow.addView(code, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        codeRow.addView(mTvGetCode);
        TextView login = DialogViews.button(context, "登录", DialogViews.COLOR_ACCENT);
        card.addView(DialogViews.title(context, "验证手机号"));
        card.addView(message);
        card.addView(codeRow);
        card.addView(DialogViews.buttonRow(context, login));
        DialogViews.install(this, card);

        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onGetCodeClick(v);
                }
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String smsCode = code.getText().toString().trim();
                if (smsCode.isEmpty()) {
                    Toast.makeText(getContext(), R.string.reg_code_hint, Toast.LENGTH_SHORT).show();
                } else if (mOnClickListener != null) {
                    mOnClickListener.onLoginClick(smsCode);
                }
            }
        });
        setCountDown();
    }

    /**
     * Restarts the resend countdown, e.g. after a resent code arrived.
     */
    public void setCountDown() {
        new CountDownHelper(mTvGetCode, getContext().getString(R.string.login_phone_securitycode_getcode),
                getContext().getString(R.string.login_phone_securitycode_hint), 60, 1).start();
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onGetCodeClick(View view);

        void onLoginClick(String smsCode);
    }
}
