package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the reason of a report. "提交" passes the typed reason (trimmed, possibly empty) to
 * the listener, which decides whether to send it and close the dialog; "取消" closes it.
 */
public class NoteReportInfoDialog extends Dialog {

    private OnClickListener mOnClickListener;

    public NoteReportInfoDialog(Context context) {
        super(context);
        LinearLayout card = DialogViews.card(context);
        final EditText input = DialogViews.input(context, "请输入举报理由", false);
        input.setMinLines(3);
        TextView cancel = DialogViews.button(context, "取消", DialogViews.COLOR_HINT);
        TextView submit = DialogViews.button(context, "提交", DialogViews.COLOR_ACCENT);
        card.addView(DialogViews.title(context, "举报"));
        card.addView(input);
        card.addView(DialogViews.buttonRow(context, cancel, submit));
        DialogViews.install(this, card);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(input.getText().toString().trim());
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(String edit);
    }
}
