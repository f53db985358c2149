/*
 * Shows a message, colors the text between two marker characters black, and closes itself after
 * about three seconds. showDialog() is the entry point: it builds the dialog, sets the text and
 * shows it. A CountDownTimer starts as soon as the instance is created, relabels the close text
 * each second and dismisses on finish. A 3000 ms postDelayed on the close label also dismisses and
 * cancels the timer. The user can close the dialog earlier by tapping that label.
 */
package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.studyabroad.R;

public class SensitiveWordDialog extends Dialog {
    public static void showDialog(Context context,String content){
        SensitiveWordDialog dialog = new SensitiveWordDialog(context);
        dialog.setContent(content);
        dialog.show();
    }

    private TextView mTvContent;
    private TextView mTvClose;
    public SensitiveWordDialog(@NonNull Context context) {
        super(context);
        init();
    }

    CountDownTimer timer = new CountDownTimer(3000, 1000) {  // 总共3秒钟,每隔1s更新一遍页面:
        @Override
        public void onTick(long millisUntilFinished) {
            // Adding 1 to the whole seconds left rounds the count up. With 2999 ms remaining the
            // label shows 3, and with 999 ms it shows 1.
            mTvClose.setText("\u6211\u518d\u6539\u6539 " + (millisUntilFinished / 1000 + 1) + "\u79d2\u540e\u5173\u95ed");
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    }.start();

    public SensitiveWordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected SensitiveWordDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_sensitive_word);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setDimAmount(0.4f);
        getWindow().setGravity(Gravity.CENTER);
        findView();
    }

    private void findView() {
        mTvContent = findViewById(R.id.tv_dialog_content);
        mTvClose = findViewById(R.id.tv_dialog_close);
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                timer.cancel();
            }
        },3000);

    }

    private void setContent(String s) {
        SpannableString spannableString =new SpannableString(s);
        // If the first marker is absent, indexOf returns -1 and start becomes 0. Example: with the
        // first marker at index 3 and the second at 7, start is 4 and end is 7, so characters 4 to
        // 6 are colored. If the second marker is missing, end is -1, which is below start, and
        // nothing is colored.
        int start = s.indexOf("\uff1a") + 1;
        int end = s.indexOf("\u3002");
        if (end >= start) {
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.black)),start,end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mTvContent.setText(spannableString);
    }
}
