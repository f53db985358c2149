/*
 * Scans group QR codes from the live camera or from a gallery image, records the join through the
 * presenter and opens the group page when a code matches. onCreate binds views, attaches
 * ScanPresenter, sizes the status bar spacer, places a CaptureFragment in the container and then
 * asks for camera permission. Camera results and picked images both go to the single
 * analyzeCallback, which pulls query parameters out of the decoded text with getValueByName. The
 * static isOpen flag holds the torch state between clicks and is reset to false each time init
 * runs.
 */
package com.pelrelix.studyabroad.ui.talk.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.statistics.ShareGroupAddReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.talk.group.floor.GroupFloorActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.MyGlideEngine;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.constants.AppConstants;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;

public class ScanActivity extends BaseActivity implements ScanView {
    @BindView(R.id.iv_scan_back)
    ImageView mIvScanBack;
    @BindView(R.id.iv_scan_flash)
    ImageView mIvScanFlash;
    @BindView(R.id.iv_scan_photo)
    ImageView mIvScanPhoto;
    @BindView(R.id.fl_my_container)
    FrameLayout mFlMyContainer;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;

    private CaptureFragment captureFragment;

    /**
     * Pairs the gallery picker started in startSelectImageIntent with its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 0x0011;

    /**
     * Tracks the torch state, because CodeUtils.isLightEnable only sets the light and cannot
     * report it. It is static, so every instance shares it, and init sets it back to false.
     */
    public static boolean isOpen;

    private ScanPresenter mPresenter;

    /**
     * Current user's id, read from preferences in init and sent as the scanning user's openid in
     * the join statistics.
     */
    private String mOpenId;

    public static void start(Context context) {
        Intent starter = new Intent(context, ScanActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Views must be bound before initStatusBar resizes mViewStatusBar. The presenter is
        // attached before init so analyzeCallback can use it once scanning starts.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new ScanPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        initAndPermission();
    }

    @Override
    protected void initStatusBar() {
        // Gives the spacer the status bar's exact height so the scan controls sit below the status
        // bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void init() {
        mOpenId = AppPreferencesHelper.getAppPreferencesHelper(getApplicationContext()).getOpenId();
        isOpen = false;
        captureFragment = new CaptureFragment();
        // Sets the fragment's camera layout before the fragment is added.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_scancamera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    private void initAndPermission() {
        // Camera permission is requested after the fragment is placed. A grant needs no extra step
        // here.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .onGranted(permissions -> {

                })
                .onDenied(permissions -> {
                    // If the user has chosen never to be asked again, no toast is shown. Any other
                    // denial shows a toast saying scanning cannot work.
                    if (!AndPermission.hasAlwaysDeniedPermission(this, Permission.Group.CAMERA)) {
                        showToast("权限获取失败，无法使用扫码功能");
                    }
                }).start();
    }


    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Only text containing the group QR prefix counts as a group invite. Any other text
            // shows a toast, and the preview restarts so scanning can go on.
            if (result.contains(AppConstants.SCAN_GROUP_QRCODE_HEAD)) {
                // Each lookup returns "" when its parameter is absent, so the request may carry
                // empty fields.
                String groupId = getValueByName(result, "groupid");
                String time = getValueByName(result, "time");
                String mkOpenId = getValueByName(result, "openid");
                ShareGroupAddReq req = new ShareGroupAddReq();
                req.setOpenid(mOpenId);
                req.setMake_time(time);
                req.setMkopenid(mkOpenId);
                req.setGopenid(groupId);
                req.setPlatform_env("android");
                req.setEquipment(AppUtils.getModel());
                // The statistics call is not awaited, and the group page opens at once. The
                // presenter checks that its view is still attached before it uses it.
                mPresenter.onShareGroupAdd(req);

                GroupFloorActivity.start(ScanActivity.this, groupId);
                // Finishing removes the scanner, so going back from the group page does not return
                // here.
                finish();
            } else {
                showToast("无法识别该二维码");
                onRestartpreview();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // Shows only a toast. Unlike the unrecognised-code branch, the preview is not
            // restarted here.
            showToast("二维码解析失败");
        }
    };

    private void onRestartpreview() {
        // Takes a pooled message carrying the restart_preview id for the fragment's handler.
        Message message = Message.obtain();
        message.what = R.id.restart_preview;
        // If the fragment or its handler does not exist yet, nothing is sent. Otherwise the
        // message arrives after 1000 ms.
        if ((captureFragment != null) && (captureFragment.getHandler() != null)) {
            captureFragment.getHandler().sendMessageDelayed(message, 1000);
        }

    }

    /**
     * 取出链接中指定参数的值，没有时返回空字符串
     */
    public String getValueByName(String url, String name) {
        String result = "";
        // Without a "?", indexOf gives -1 and substring(0) keeps the whole string. For example,
        // "x?groupid=5&time=9" with name "time" gives temp "groupid=5&time=9", the parts
        // ["groupid=5","time=9"] and the result "9".
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            // The first part that contains name as a substring wins. This is not an exact key
            // comparison.
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }


    /**
     * 打开相册选择二维码图片
     */
    public void startSelectImageIntent() {
        // Opens the picker for a single image. The chosen path comes back to onActivityResult
        // under REQUEST_CODE_SELECT_IMG.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(REQUEST_CODE_SELECT_IMG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super stops the presenter from calling into this view.
        mPresenter.detachView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == Activity.RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            //二维码图片解析
            for (String path : pathList)
                CodeUtils.analyzeBitmap(path, analyzeCallback);
        }
    }


    @OnClick({R.id.iv_scan_back, R.id.iv_scan_flash, R.id.iv_scan_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_back:
                finish();
                break;
            case R.id.iv_scan_flash:
                // Flips the torch and the flag together, so the flag always shows the last state
                // that was set.
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                }
                break;
            case R.id.iv_scan_photo:
                // Storage permission is checked on every tap, and the picker opens only when
                // access is granted.
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted(permissions -> startSelectImageIntent())
                        .onDenied(permissions -> showToast("获取权限失败无法打开相册！"))
                        .start();
                break;
        }
    }


}
