/*
 * Shows a full-screen report prompt. A tap on its report text goes to a listener, and a tap on the
 * ll_note_report view closes the dialog. init() calls setCancelable(false), so the back key and
 * outside taps do not close it. That view and a caller-side dismiss() are therefore the only ways
 * out.
 */
package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.studyabroad.R;

public class NoteReportDialog extends Dialog {

    /**
     * Report callback. With none set, tapping the report text does nothing.
     */
    private OnClickListener onClickListener;
    private TextView textView;
    private View mLlNoteReport;


    public NoteReportDialog(@NonNull Context context) {
        super(context);
        init();
    }


    public NoteReportDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected NoteReportDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_note_report);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setDimAmount(0.4f);
        getWindow().setGravity(Gravity.CENTER);
        // Turns off cancelling by back key and by touching outside, so closing relies on the click
        // handler below or on the caller.
        setCancelable(false);
        findView();
    }

    private void findView() {
        textView = findViewById(R.id.tv_note_report);
        mLlNoteReport = findViewById(R.id.ll_note_report);
        // Reporting does not dismiss the dialog; the listener must call dismiss() if it wants it
        // closed.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        });
        mLlNoteReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnClickListener {
        /**
         * 当举报按钮点击时调用此方法
         */
        void onClick();
    }

    /**
     * 设置监听
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
