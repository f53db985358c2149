/*
 * Collects a web address in a full-screen dialog and passes it to a registered listener only after
 * it passes a URL pattern check. Each constructor runs init(), which sets up the window and then
 * wires the cancel and confirm buttons in findView(). Call setOnClickListener() before the user
 * confirms, because without a listener the confirm button does nothing. Every close goes through
 * the overridden dismiss(), which hides the soft keyboard first.
 */
package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.studyabroad.R;

public class DynamicAddLinkDialog extends Dialog {

    /**
     * Optional callback. While it is null, confirm neither validates the text nor closes the
     * dialog.
     */
    private DynamicAddLinkDialog.OnClickListener onClickListener;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private EditText mEtContetn;


    public DynamicAddLinkDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public DynamicAddLinkDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected DynamicAddLinkDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_dynamic_add_link);
        // The transparent background and MATCH_PARENT size mean all visible drawing comes from the
        // layout's own views, over a 0.4 dim that covers the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setDimAmount(0.4f);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        findView();
    }

    private void findView() {
        mTvCancel = findViewById(R.id.tv_dialog_cancel);
        mTvConfirm = findViewById(R.id.tv_dialog_confirm);
        mEtContetn = findViewById(R.id.et_dialog_content);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    String url = mEtContetn.getText().toString();
                    if (!Patterns.WEB_URL.matcher(url).matches()) {
                        Toast.makeText(getContext(), "\u7f51\u5740\u683c\u5f0f\u8f93\u5165\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The raw text is passed on unchanged, with no scheme added, and the dialog
                    // closes only after the listener returns.
                    onClickListener.onClick(url);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The focused view is read before super.dismiss(), so the keyboard is hidden while the
        // window is still showing. An EditText is a TextView, so focus in the input box triggers
        // the hide.
        View localView = getCurrentFocus();
        if (localView instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public interface OnClickListener {
        /**
         * 当确认按钮点击时调用此方法
         *
         * @param content 输入框的内容
         */
        void onClick(String content);
    }

    /**
     * 设置监听
     */
    public void setOnClickListener(DynamicAddLinkDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
