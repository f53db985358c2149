/*
 * Screen that shows a group's shareable QR card and lets the user save it or share it. It reads a
 * serialized group DataBean from the launching intent, fills in the name and type labels, and
 * encodes a QR bitmap. It then loads the group icon. Once the icon is set, or the fallback image
 * after a failed load, it waits 500 ms and snapshots the card layout into cachebmp. Save and share
 * both reuse that snapshot and render a new one if it is missing or recycled. Saving needs storage
 * permission; sharing opens a ShareDialog.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.QrCode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.share.ShareInfo;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.FileUtil;
import com.pelrelix.studyabroad.utils.GroupUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.constants.AppConstants;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.ShareDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;

public class GroupQrCodeActivity extends BaseActivity implements GroupQrCodeView{
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.iv_group_qrcode_icon)
    RoundImageView mIvIcon;
    @BindView(R.id.tv_group_qrcode_name)
    TextView mTvName;
    @BindView(R.id.tv_group_qrcode_type)
    TextView mTvType;
    @BindView(R.id.iv_group_qrcode_code)
    ImageView mIvCode;
    @BindView(R.id.tv_group_qrcode_save)
    TextView mTvSave;
    @BindView(R.id.tv_group_qrcode_share)
    TextView mTvShare;
    @BindView(R.id.ll_group_qrcode_image)
    LinearLayout mLlImage;

    private GroupQrCodePresenter mPresenter;
    private String mOpenId;
    private GroupInfoRep.DataBean mDataBean;
    /**
     * Drawable picked in initData by group kind; it serves as both the Glide placeholder and the
     * image used when loading fails.
     */
    int defaultId;

    private ShareDialog shareDialog;
    /**
     * Snapshot of the card layout mLlImage. It is null until the first render and is shared by
     * save and share.
     */
    private Bitmap cachebmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qrcode);
        // Views must be bound before init and initData, which both use bound fields.
        setUnBinder(ButterKnife.bind(this));

        mPresenter = new GroupQrCodePresenter();
        mPresenter.attachView(this);

        initStatusBar();
        // init must run before initData, because initData reads mDataBean, which init assigns.
        init();
        initData();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        // start stores this extra under the same "dataBean" key.
        mDataBean = (GroupInfoRep.DataBean) getIntent().getSerializableExtra("dataBean");
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void initData(){
        mTvName.setText(mDataBean.getEasya_number());

        // The GroupUtils lookup is keyed by the group's open id. A value of 1 selects the first
        // label and easy portrait; any other value selects the second label and default portrait.
        if(GroupUtils.getInstance(this).get(mDataBean.getGopenid()) == 1){
            mTvType.setText("课友小分队");
            defaultId = R.drawable.rc_default_group_easy_portrait;
        }else{
            mTvType.setText("圈子");
            defaultId = R.drawable.rc_default_group_portrait;
        }
        // The QR text fills the SCAN_GROUP_QRCODE format with the current time in whole seconds,
        // the viewer's open id and the group open id, in that order. For example, 12,345 ms
        // becomes 12. The image is 400 by 400 pixels with no logo.
        Bitmap bitmap = CodeUtils.createImage(String.format(AppConstants.SCAN_GROUP_QRCODE,System.currentTimeMillis()/1000,mOpenId,mDataBean.getGopenid()),400,400,null);
        mIvCode.setImageBitmap(bitmap);

        Glide.with(this)
                .load(mDataBean.getImg())
                .centerCrop()
                .placeholder(defaultId)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mIvIcon.setImageDrawable(resource);
                        // The snapshot is posted with a delay so it is taken after the new icon
                        // has had time to draw, not in the same frame.
                        mIvIcon.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cachebmp = viewSaveToImage(mLlImage);
                            }
                        },500);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        mIvIcon.setImageResource(defaultId);
                        mIvIcon.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cachebmp = viewSaveToImage(mLlImage);
                            }
                        },500);
                    }
                });

    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @OnClick({R.id.tv_group_qrcode_save, R.id.tv_group_qrcode_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_group_qrcode_save:
                onDownload();
                break;
            case R.id.tv_group_qrcode_share:
                onShowShare();
                break;
            default:
                break;
        }
    }
    // Renders the view into a new bitmap
    private Bitmap viewSaveToImage(View view) {
        // createBitmap throws if width or height is zero, so the view must already be laid out
        // when this runs.
        Bitmap cache = Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cache);
        view.draw(canvas);

        return cache;
    }

    private void onDownload(){
        AndPermission.with(getContext())
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A new render is made if the delayed snapshot has not run yet or the
                        // bitmap was recycled.
                        if(cachebmp == null || cachebmp.isRecycled()){
                            cachebmp = viewSaveToImage(mLlImage);
                        }
                        onSaveImage();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    // Denial does nothing and shows no message.
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .start();
    }

    private void onSaveImage(){
        // The file name is built from the group open id and the user's open id, so the same user
        // saving the same group's card reuses one path.
        File file = FileUtil.saveBitmapFile(cachebmp, AppUtils.getCacheFilePath()+"/inviteCode"+mDataBean.getGopenid()+mOpenId+".jpg");
        // The media scanner broadcast asks the system to index the new file so it shows up in the
        // gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        getContext().sendBroadcast(intent);
        Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
    }

    private void onShowShare(){
        if(cachebmp == null || cachebmp.isRecycled()){
            cachebmp = viewSaveToImage(mLlImage);
        }
        ShareInfo info = new ShareInfo();
        info.setIsBitmap(true);
        info.setBitmap(cachebmp);
        // Tag recorded for statistics with this share.
        info.setStatisticsType("circle_share");

        shareDialog = new ShareDialog(this,info);
        shareDialog.show();
    }

    /**
     * Launcher for this screen. The DataBean travels as a Serializable extra, which init reads
     * back with getSerializableExtra.
     */
    public static void start(Activity from, GroupInfoRep.DataBean dataBean){
        Intent intent = new Intent(from,GroupQrCodeActivity.class);
        intent.putExtra("dataBean",dataBean);
        from.startActivity(intent);
    }
}
