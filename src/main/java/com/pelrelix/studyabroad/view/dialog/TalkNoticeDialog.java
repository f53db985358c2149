/*
 * Shows a full-screen notice with a single open label that calls AppUtils.openNotification() with
 * the dialog's context. showDialog() builds and shows one in a single call. init() sets no cancel
 * rule, so the Dialog default of being cancelable applies.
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
import com.pelrelix.studyabroad.utils.AppUtils;

public class TalkNoticeDialog extends Dialog {

    private TextView mTvOpen;

    public static void showDialog(Context context){
        new TalkNoticeDialog(context).show();
    }

    public TalkNoticeDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public TalkNoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected TalkNoticeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_talk_notice);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setDimAmount(0.4f);
        getWindow().setGravity(Gravity.CENTER);
        findView();
    }

    private void findView() {
        mTvOpen = findViewById(R.id.tv_dialog_open);
        // The dialog is left showing after openNotification() runs. Only cancelling or a caller's
        // dismiss() closes it.
        mTvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openNotification(getContext());
            }
        });
    }
}
