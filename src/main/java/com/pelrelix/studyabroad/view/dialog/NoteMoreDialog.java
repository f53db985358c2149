/*
 * Presents a full-screen action menu for a note with four actions: encryption, pinning, edit and
 * delete. Each action is forwarded to one registered listener. Tapping an action only reports it,
 * and the dialog stays open until the caller dismisses it or the user taps the ll_note_more view.
 * onnEncryption() and onTop() let the caller set the label and icon of the encryption and pinning
 * rows to match the note's current state. They use views looked up in findView(), so they only
 * work after construction.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.studyabroad.R;

public class NoteMoreDialog extends Dialog{

    /**
     * Receiver for the four action taps. If it is null, taps on the action rows are ignored.
     */
    private OnClickListener onClickListener;

    ImageView mIvNoteEncryption;
    TextView mTvNoteEncryption;
    LinearLayout mLlNoteEncryption;
    ImageView mIvNoteTop;
    TextView mTvNoteTop;
    LinearLayout mLlNoteTop;
    LinearLayout mLlNoteEdit;
    LinearLayout mLlNoteDelete;
    private View mLlNoteMore;


    public NoteMoreDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public NoteMoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected NoteMoreDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_note_more);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setDimAmount(0.4f);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        findView();
    }

    private void findView() {
        // Any tap that reaches this view closes the menu.
        mLlNoteMore = findViewById(R.id.ll_note_more);
        mIvNoteEncryption = findViewById(R.id.iv_note_encryption);
        mTvNoteEncryption = findViewById(R.id.tv_note_encryption);
        mLlNoteEncryption = findViewById(R.id.ll_note_encryption);
        mIvNoteTop = findViewById(R.id.iv_note_top);
        mTvNoteTop = findViewById(R.id.tv_note_top);
        mLlNoteTop = findViewById(R.id.ll_note_top);
        mLlNoteEdit = findViewById(R.id.ll_note_edit);
        mLlNoteDelete = findViewById(R.id.ll_note_delete);

        // The listeners are attached to the row layouts. None of the four handlers dismisses the
        // dialog, so the listener must close it when needed.
        mLlNoteEncryption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEncryptionClick();
                }
            }
        });
        mLlNoteTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onTopClick();
                }
            }
        });
        mLlNoteEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEditClick();
                }
            }
        });
        mLlNoteDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener !=null){
                    onClickListener.onDeleteClick();
                }
            }
        });
        mLlNoteMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * One callback per action row. A caller must implement all four methods, even if it uses only
     * some of them.
     */
    public interface OnClickListener{
        void onEncryptionClick();
        void onTopClick();
        void onEditClick();
        void onDeleteClick();
    }

    /**
     * 设置监听
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Only 0 and 2 are handled. A value of 0 shows the encryption label and icon, and 2 shows the
     * decode label with the second icon. Any other value, such as 1, leaves the row as it was.
     */
    public void onnEncryption(int isEncryption){
        if (isEncryption==0){
            mTvNoteEncryption.setText(R.string.encryption);
            mIvNoteEncryption.setImageResource(R.mipmap.encryption);
        }else if (isEncryption==2){
            mTvNoteEncryption.setText(R.string.decode);
            mIvNoteEncryption.setImageResource(R.mipmap.encryption2);
        }
    }

    /**
     * A value of 1 switches the row to the no_top label and placedtop2 icon, and 0 switches it
     * back to the top label and placedtop icon. Other values change nothing.
     */
    public void onTop(int top){
        if (top==1){
            mTvNoteTop.setText(R.string.no_top);
            mIvNoteTop.setImageResource(R.mipmap.placedtop2);
        }else if (top==0){
            mTvNoteTop.setText(R.string.top);
            mIvNoteTop.setImageResource(R.mipmap.placedtop);
        }
    }
}
