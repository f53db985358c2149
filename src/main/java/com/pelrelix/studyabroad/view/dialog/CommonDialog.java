package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's message dialog: a title, a message and either one button or a cancel/confirm pair.
 * Every button closes the dialog and then tells its listener.
 */
public class CommonDialog extends Dialog {

    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final TextView mTvButton;
    private final TextView mTvCancel;
    private final TextView mTvConfirm;
    private OnClickListener mOnClickListener;
    private OnTwoClickListener mOnTwoClickListener;

    /**
     * twoButtons true gives cancel and confirm, false a single button.
     */
    public static CommonDialog getDialog(Context context, boolean twoButtons) {
        return new CommonDialog(context, twoButtons);
    }

    private CommonDialog(Context context, boolean twoButtons) {
        super(context);
        LinearLayout card = DialogViews.card(context);
        mTvTitle = DialogViews.title(context, "");
        mTvTitle.setVisibility(View.GONE);
        mTvContent = DialogViews.text(context, "", 15, DialogViews.COLOR_TEXT);
        mTvButton = DialogViews.button(context, "确定", DialogViews.COLOR_ACCENT);
        mTvCancel = DialogViews.button(context, "取消", DialogViews.COLOR_HINT);
        mTvConfirm = DialogViews.button(context, "确定", DialogViews.COLOR_ACCENT);
        card.addView(mTvTitle);
        card.addView(mTvContent);
        if (twoButtons) {
            card.addView(DialogViews.buttonRow(context, mTvCancel, mTvConfirm));
        } else {
            card.addView(DialogViews.buttonRow(context, mTvButton));
        }
        DialogViews.install(this, card);

        mTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onButtonClick(v);
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnTwoClickListener != null) {
                    mOnTwoClickListener.onCancelClick(v);
                }
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnTwoClickListener != null) {
                    mOnTwoClickListener.onConfirmClick(v);
                }
            }
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setButton(String text) {
        mTvButton.setText(text);
    }

    public void setCancel(String text) {
        mTvCancel.setText(text);
    }

    public void setConfirm(String text) {
        mTvConfirm.setText(text);
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnTwoClickListener(OnTwoClickListener listener) {
        mOnTwoClickListener = listener;
    }

    public interface OnClickListener {
        void onButtonClick(View view);
    }

    public interface OnTwoClickListener {
        void onCancelClick(View view);

        void onConfirmClick(View view);
    }
}
