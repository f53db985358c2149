package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Edits the group name: the input starts with the current name, "保存" hands the new one to the
 * listener (which closes the dialog and saves it), "取消" closes it. An empty name is not passed on.
 */
public class GroupBusinessDialog extends Dialog {

    private final EditText mEtContent;
    private OnClickListener mOnClickListener;

    public GroupBusinessDialog(Context context) {
        super(context);
        LinearLayout card = DialogViews.card(context);
        mEtContent = DialogViews.input(context, "请输入群名称", false);
        mEtContent.setSingleLine();
        TextView cancel = DialogViews.button(context, "取消", DialogViews.COLOR_HINT);
        TextView save = DialogViews.button(context, "保存", DialogViews.COLOR_ACCENT);
        card.addView(DialogViews.title(context, "修改群名称"));
        card.addView(mEtContent);
        card.addView(DialogViews.buttonRow(context, cancel, save));
        DialogViews.install(this, card);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtContent.getText().toString().trim();
                if (!content.isEmpty() && mOnClickListener != null) {
                    mOnClickListener.onClick(content);
                }
            }
        });
    }

    public void setContetn(String content) {
        mEtContent.setText(content);
        if (content != null) {
            mEtContent.setSelection(content.length());
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(String content);
    }
}
