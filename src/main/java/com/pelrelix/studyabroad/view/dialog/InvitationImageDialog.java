/*
 * Shows the current user's invitation card, made up of a head image, nickname, invite code and a
 * generated code image, and lets the user save the rendered card to the device gallery. init()
 * fetches the preferences helper before findView() because findView() reads every displayed value
 * from it. Those values are read once, at construction, so later changes do not appear in an open
 * dialog. The download icon leads to onDownload(). It asks for storage permission and, once
 * granted, snapshots the card view to a bitmap, writes it to the cache directory and registers it
 * with the media store.
 */
package com.pelrelix.studyabroad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.BitmapUtils;
import com.pelrelix.studyabroad.utils.FileUtil;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.constants.AppConstants;
import com.pelrelix.studyabroad.view.ChangeGasStationImageView;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;

public class InvitationImageDialog extends Dialog {

    private ChangeGasStationImageView mIvTop;
    private RoundImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvCode;
    private ImageView mIvDownload;
    /**
     * Source of every profile value shown. It must be assigned before findView() runs.
     */
    private AppPreferencesHelper mAppPreferencesHelper;
    private View mImage;
    private ImageView mIvCode;

    public InvitationImageDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public InvitationImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected InvitationImageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_invitation_image);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setDimAmount(0.4f);
        getWindow().setGravity(Gravity.CENTER);
        mAppPreferencesHelper=AppPreferencesHelper.getAppPreferencesHelper(getContext());
        findView();
    }

    private void findView() {
        mIvTop = findViewById(R.id.iv_invitation_image_top);
        mIvIcon = findViewById(R.id.iv_invitation_image_icon);
        mTvName = findViewById(R.id.tv_invitation_image_name);
        mTvCode = findViewById(R.id.tv_invitation_image_code);
        mIvDownload = findViewById(R.id.iv_invitation_image_download);
        // The container whose whole rendered contents become the saved image, not just the code
        // bitmap.
        mImage=findViewById(R.id.ll_invitation_image);
        mIvCode=findViewById(R.id.iv_invitation_code);

        GlideUtils.loadCenterCrop(getContext(),mAppPreferencesHelper.getHeadImg(),mIvIcon);
        mTvName.setText(mAppPreferencesHelper.getNickName());
        mTvCode.setText(mAppPreferencesHelper.getInviteCode());
        mIvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownload();
            }
        });
        // The user's openId is substituted into the share format string from AppConstants. The
        // result is encoded into a 400 by 400 pixel bitmap with no logo.
        Bitmap bitmap = CodeUtils.createImage(String.format(AppConstants.SHARE_INVITECODE,mAppPreferencesHelper.getOpenId()), 400, 400, null);
        mIvCode.setImageBitmap(bitmap);
    }

    private void onDownload() {
        AndPermission.with(getContext())
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Bitmap bitmap = BitmapUtils.viewConversionBitmap(mImage);
                        // The file name comes from the invite code, so code AB12 gives
                        // inviteCodeAB12.jpg in the cache path. Saving again with the same code
                        // targets the same path.
                        File file = FileUtil.saveBitmapFile(bitmap,AppUtils.getCacheFilePath()+"/inviteCode"+mAppPreferencesHelper.getInviteCode()+".jpg");
                        // Besides the cache file, a copy of the bitmap is inserted into the system
                        // image store. The scan broadcast below then asks the media scanner to
                        // index the cache file as well.
                        MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, file.getName(), null);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        getContext().sendBroadcast(intent);
                        Toast.makeText(getContext(),"\u4fdd\u5b58\u6210\u529f",Toast.LENGTH_SHORT).show();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    // A refused permission ends the flow silently: no file is written and no
                    // message is shown.
                    @Override
                    public void onAction(List<String> data) {
                    }
                }).start();
    }
}
