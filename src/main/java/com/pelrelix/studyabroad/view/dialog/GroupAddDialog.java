package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;

/**
 * Creates a course group. Course name and professor are picked on other screens (the rows call
 * onNameClick / onProfessorClick and the host fills them back with setName / setProfessor); the
 * course number is typed here. "创建" hands the number to the listener, and the dialog closes
 * once all three are filled in.
 */
public class GroupAddDialog extends Dialog {

    private final TextView mTvName;
    private final TextView mTvProfessor;
    private String mName;
    private String mProfessor;
    private OnClickListener mOnClickListener;

    public GroupAddDialog(Context context) {
        super(context);
        LinearLayout card = DialogViews.card(context);
        mTvName = DialogViews.text(context, context.getString(R.string.group_add_dialog_name), 15, DialogViews.COLOR_HINT);
        mTvProfessor = DialogViews.text(context, context.getString(R.string.group_add_dialog_professor), 15, DialogViews.COLOR_HINT);
        final EditText number = DialogViews.input(context, context.getString(R.string.group_add_dialog_number), false);
        number.setSingleLine();
        TextView create = DialogViews.button(context, "创建", DialogViews.COLOR_ACCENT);
        card.addView(DialogViews.title(context, "创建课友小分队"));
        card.addView(mTvName);
        card.addView(mTvProfessor);
        card.addView(number);
        card.addView(DialogViews.buttonRow(context, create));
        DialogViews.install(this, card);

        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onNameClick();
                }
            }
        });
        mTvProfessor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onProfessorClick();
                }
            }
        });
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = number.getText().toString().trim();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(text);
                }
                if (!isEmpty(mName) && !isEmpty(mProfessor) && !text.isEmpty()) {
                    dismiss();
                }
            }
        });
    }

    public void setName(String name) {
        mName = name;
        if (!isEmpty(name)) {
            mTvName.setText(name);
            mTvName.setTextColor(DialogViews.COLOR_TEXT);
        }
    }

    public void setProfessor(String professor) {
        mProfessor = professor;
        if (!isEmpty(professor)) {
            mTvProfessor.setText(professor);
            mTvProfessor.setTextColor(DialogViews.COLOR_TEXT);
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(String number);

        void onNameClick();

        void onProfessorClick();
    }
}
