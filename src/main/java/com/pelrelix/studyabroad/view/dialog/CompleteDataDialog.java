package com.pelrelix.studyabroad.view.dialog;

import android.content.Context;
import android.view.View;

import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.mine.edit.EditProfileActivity;

/**
 * Invites the user to fill in the profile after taking part (commenting, replying), as long as
 * the stored profile completeness (AppPreferencesHelper perfect, in percent) is below 100.
 */
public final class CompleteDataDialog {

    private CompleteDataDialog() {
    }

    public static void showDialog(final Context context) {
        if (AppPreferencesHelper.getAppPreferencesHelper(context).getPerfect() >= 100) {
            return;
        }
        CommonDialog dialog = CommonDialog.getDialog(context, true);
        dialog.setTitle("完善资料");
        dialog.setContent("完善个人资料，让同校的小伙伴更快认识你");
        dialog.setCancel("以后再说");
        dialog.setConfirm("去完善");
        dialog.setOnTwoClickListener(new CommonDialog.OnTwoClickListener() {
            @Override
            public void onCancelClick(View view) {
                // Closing is all the cancel button does.
            }

            @Override
            public void onConfirmClick(View view) {
                EditProfileActivity.start(context);
            }
        });
        dialog.show();
    }
}
