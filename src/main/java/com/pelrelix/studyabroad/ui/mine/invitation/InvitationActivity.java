/*
 * Shows the user's invitation screen: the list of invited friends, plus sharing an invitation to
 * WeChat friends, WeChat Moments or Facebook, or saving it as an image. onShowData fills the list
 * and count and builds the pager once the presenter returns data. On pager page 0, share and save
 * render an offscreen layout with nickname, invite code, avatar and a QR code of the share link
 * into cachebmp, reused until null or recycled; since the avatar loads asynchronously, the click
 * first sets isDownload and mShareType, which viewSaveToImage reads to finish with a save or a
 * share. Other pages share mShareContent as a link.
 */
package com.pelrelix.studyabroad.ui.mine.invitation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.application.MyAppApplication;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.user.InviteFriendsRep;
import com.pelrelix.studyabroad.data.user.InviteFriendsReq;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.BitmapUtils;
import com.pelrelix.studyabroad.utils.FileUtil;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;
import com.pelrelix.studyabroad.utils.constants.AppConstants;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.viewpagerindicator.CirclePageIndicator;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * 邀请好友
 */
public class InvitationActivity extends BaseActivity implements InvitationView {

    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.vp_invite)
    ViewPager mVpInvite;
    @BindView(R.id.pl_invite)
    CirclePageIndicator mPlInvite;
    @BindView(R.id.ll_invite_weixin)
    LinearLayout mLlInviteWeixin;
    @BindView(R.id.ll_invite_pyq)
    LinearLayout mLlInvitePyq;
    @BindView(R.id.ll_invite_facebook)
    LinearLayout mLlInviteFacebook;
    @BindView(R.id.tv_invite_num)
    TextView mTvInviteNum;
    @BindView(R.id.rv_invite)
    RecyclerView mRvInvite;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.ll_invite_album)
    LinearLayout mLlInviteAlbum;
    private InvitationPagerAdapter mPagerAdapter;
    private InvitationAdapter mAdapter;
    private InvitationPresenter mPresenter;
    /**
     * Rendered invitation image used by saving, WeChat image sharing and Facebook photo sharing;
     * built by measureSize and viewSaveToImage, then reused while it is non-null and not recycled.
     */
    private Bitmap cachebmp;
    /**
     * Set by each caller before measureSize so viewSaveToImage knows whether to save the finished
     * image (true) or share it (false) once the asynchronous render ends.
     */
    private boolean isDownload;
    private String mOpenId;
    /**
     * Invitation link formatted from the open id; it is both the URL sent by the link shares on
     * later pager pages and the content of the QR code drawn into the rendered image.
     */
    private String mShareContent;
    private String mLinkDes;
    private final int SHARE_TYPE_WX = 0;
    private final int SHARE_TYPE_PYQ = 1;
    private final int SHARE_TYPE_FB = 2;
    /**
     * Target picked by the last image-share click; onShareImage reads it only after rendering, so
     * it must be set before measureSize is called.
     */
    private int mShareType = SHARE_TYPE_WX;
    /**
     * Created anew by each Facebook share; onActivityResult forwards activity results to it so the
     * share dialog's callbacks can run.
     */
    private CallbackManager callbackManager;

    public static void start(Context context) {
        Intent starter = new Intent(context, InvitationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        setUnBinder(ButterKnife.bind(this));
        // The presenter is attached before getData runs so its reply can reach onShowData;
        // onDestroy detaches it.
        mPresenter = new InvitationPresenter();
        mPresenter.attachView(this);

        initStatusBar();
        // init must run before getData, because it reads the open id that the request and the
        // share link both use.
        init();
        initRecyclerView();
        getData();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mLinkDes = String.format(getResources().getString(R.string.invite_link_des), mAppPreferencesHelper.getNickName());
        mShareContent = String.format(AppConstants.SHARE_INVITECODE, mOpenId);
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Retry puts the empty layout back into its loading state and repeats the same invite-list
        // request.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
                getData();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    /**
     * Builds a two-page pager whose pages depend on isMarketing; an offscreen limit of 2 keeps
     * both pages alive, and the circle indicator follows the pager's position.
     */
    private void initViewPager(int isMarketing) {
        mPagerAdapter = new InvitationPagerAdapter(getSupportFragmentManager(), isMarketing);
        mPagerAdapter.setCount(2);
        mVpInvite.setAdapter(mPagerAdapter);
        mVpInvite.setOffscreenPageLimit(2);
        mPlInvite.setViewPager(mVpInvite);
        mVpInvite.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Saving applies only to the rendered image that page 0 shares, so the album button is
            // shown on page 0 and hidden on every other page.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mLlInviteAlbum.setVisibility(View.VISIBLE);
                } else {
                    mLlInviteAlbum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvInvite.setLayoutManager(manager);
        mAdapter = new InvitationAdapter();
        mRvInvite.setAdapter(mAdapter);
        // Tapping a child view in a row opens that invited user's home page, keyed by the row's
        // uopenid.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InviteFriendsRep.DataBean.InviteListBean item = mAdapter.getItem(position);
                UserHomeActivity.start(getContext(), item.getUopenid());
            }
        });
        // The adapter shows this view in place of rows whenever the invite list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false);
        mAdapter.setEmptyView(view);
    }

    /**
     * The request carries only the open id; the reply comes back through onShowData, and the empty
     * layout is passed along with it.
     */
    private void getData() {
        InviteFriendsReq req = new InviteFriendsReq();
        req.setOpenid(mOpenId);
        mPresenter.onInviteFriends(req, mEmptyLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @OnClick({R.id.ll_invite_album, R.id.ll_invite_weixin, R.id.ll_invite_pyq, R.id.ll_invite_facebook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_invite_album://  保存相册
                onDownload();
                break;
            case R.id.ll_invite_weixin://  微信好友
                // For each share target, page 0 shares the rendered image and other pages share a
                // link; the image is rendered first only when cachebmp is missing or recycled,
                // otherwise the cached bitmap is sent at once.
                StatisticsUtils.onStatisticsAdd("invite_share");
                if (mVpInvite.getCurrentItem() == 0) {
                    // isDownload and mShareType must be set before measureSize, because the render
                    // ends later in viewSaveToImage, which reads both to pick the action.
                    isDownload = false;
                    mShareType = SHARE_TYPE_WX;
                    if (cachebmp == null || cachebmp.isRecycled()) {
                        measureSize();
                    } else {
                        shareToWX(false);
                    }
                } else {
                    // Link share: the title is the app name, the description is the formatted
                    // invite text, and the thumbnail comes from the user's avatar URL.
                    shareToWX(mShareContent, getResources().getString(R.string.app_name), mLinkDes, mAppPreferencesHelper.getHeadImg(), false);
                }
                break;
            case R.id.ll_invite_pyq:// 微信朋友圈
                StatisticsUtils.onStatisticsAdd("invite_share");
                if (mVpInvite.getCurrentItem() == 0) {
                    isDownload = false;
                    mShareType = SHARE_TYPE_PYQ;
                    if (cachebmp == null || cachebmp.isRecycled()) {
                        measureSize();
                    } else {
                        shareToWX(true);
                    }
                } else {
                    shareToWX(mShareContent, getResources().getString(R.string.app_name), mLinkDes, mAppPreferencesHelper.getHeadImg(), true);
                }
                break;
            case R.id.ll_invite_facebook:// facebook
                StatisticsUtils.onStatisticsAdd("invite_share");
                if (mVpInvite.getCurrentItem() == 0) {
                    isDownload = false;
                    mShareType = SHARE_TYPE_FB;
                    if (cachebmp == null || cachebmp.isRecycled()) {
                        measureSize();
                    } else {
                        shareToFB();
                    }
                } else {
                    shareToFB(mShareContent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 网页分享
     * 微信分享
     *
     * @param url
     * @param title
     * @param description
     * @param imageUrl
     * @param isTimeline
     */
    private void shareToWX(final String url, final String title, final String description, String imageUrl, final boolean isTimeline) {
        // The share goes ahead only when openWXApp succeeds; otherwise a toast reports that WeChat
        // is not installed and nothing is sent.
        if (!MyAppApplication.mWxApi.openWXApp()) {
            showToast("未安装微信");
            return;
        }
        // Without an avatar URL the app logo becomes the thumbnail and the request is sent at
        // once; with one, Glide loads a 100x100 center crop and the request is sent from its
        // callback, using a placeholder image if the load fails.
        if (imageUrl == null || imageUrl.isEmpty()) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
            if (bmp == null) {
                showToast("null");
            }
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = title;
            msg.description = description;
            msg.thumbData = bitmapBytes(bmp, 32);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Timeline sends to Moments; otherwise the message goes to a chat session.
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            MyAppApplication.mWxApi.sendReq(req);
        } else {
            Glide.with(this).load(imageUrl).centerCrop().override(100, 100).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The thumbnail needs a Bitmap, so the loaded drawable is cast to
                    // BitmapDrawable to get one.
                    BitmapDrawable resource1 = (BitmapDrawable) resource;
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                    msg.title = title;
                    msg.description = description;
                    msg.thumbData = bitmapBytes(resource1.getBitmap(), 32);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    MyAppApplication.mWxApi.sendReq(req);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_kongtai);
                    if (bmp == null) {
                        showToast("null");
                    }
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                    msg.title = title;
                    msg.description = description;
                    msg.thumbData = bitmapBytes(bmp, 32);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    MyAppApplication.mWxApi.sendReq(req);
                }
            });
        }
    }

    //  微信图片分享（好友或朋友圈）
    private void shareToWX(boolean timeline) {
        if (!MyAppApplication.mWxApi.openWXApp()) {
            showToast("未安装微信");
            return;
        }
        // Sends cachebmp itself as the image and a compressed copy as the thumbnail, so cachebmp
        // must already be rendered.
        WXImageObject imgObj = new WXImageObject(cachebmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = bitmapBytes(cachebmp, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyAppApplication.mWxApi.sendReq(req);
    }

    /**
     * Encodes the bitmap as lossless PNG first; while the bytes exceed size it re-encodes as JPEG
     * at qualities 100, 90, down to 20, and stops once options reaches 10, so quality 10 is never
     * tried and the result can still be larger than size. Every caller here passes 32.
     */
    public static byte[] bitmapBytes(Bitmap bitmap, int size) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        // 将bitmap质量压缩到size字节之内
        int options = 100;
        while (bos.toByteArray().length > size && options != 10) {
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos); // 质量压缩方法，把压缩后的数据存放到bos中
            options -= 10;
        }
        return bos.toByteArray();
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so "webpage" plus the millis gives
        // a distinct transaction per send; a null type yields the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //  facebook 链接分享
    private void shareToFB(String content) {
        // Each share replaces the previous CallbackManager, and onActivityResult forwards results
        // to whichever one was created last.
        callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(this);
        // 链接类型消息
        shareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(content)).build());
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                showToast("分享成功");
            }

            @Override
            public void onCancel() {
                showToast("分享取消");
            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    //  facebook 分享图片
    private void shareToFB() {
        callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(this);
        //  must need bitmap
        SharePhoto photo = new SharePhoto.Builder().setBitmap(cachebmp).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        // The photo dialog is shown only when canShow accepts the content; otherwise a toast
        // reports that the Facebook client is missing.
        if (shareDialog.canShow(content)) {
            shareDialog.show(content);
        } else {
            showToast("未安装facebook客户端");
        }
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                showToast("分享成功");
            }

            @Override
            public void onCancel() {
                showToast("分享取消");
            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    //  下载保存到本地
    private void onDownload() {
        // Storage permission is asked for first; once granted, the image is saved, rendering it
        // first if needed, and a denial does nothing.
        AndPermission.with(getContext()).runtime().permission(Permission.Group.STORAGE).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                isDownload = true;
                if (cachebmp == null || cachebmp.isRecycled()) {
                    measureSize();
                } else {
                    onSaveImage();
                }
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {

            }
        }).start();
    }

    /**
     * 测量
     */
    public void measureSize() {
        // Inflates the invitation image layout offscreen, without a parent, and lays it out at the
        // display's pixel size.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invitation_image,null);
        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        layoutView(view,metrics.widthPixels,metrics.heightPixels);
    }

    /**
     * 布局
     *
     * @param v
     * @param width
     * @param height
     */
    public void layoutView(View v, int width, int height) {

        v.layout(0, 0, width, height);

        // The width is fixed at the screen width, while the height may be anything up to the
        // screen height, so the view ends up no taller than its content needs.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        // The QR code is a 400x400 image that encodes mShareContent.
        Bitmap qrCodeBitmap = CodeUtils.createImage(mShareContent, 400, 400, null);
        ImageView mIvIcon = v.findViewById(R.id.iv_invitation_image_icon);
        ImageView ivInvitationCode = v.findViewById(R.id.iv_invitation_code);
        TextView tvInvitationImageName = v.findViewById(R.id.tv_invitation_image_name);
        TextView tvInvitationImageCode = v.findViewById(R.id.tv_invitation_image_code);
        View view = v.findViewById(R.id.ll_invitation_image);
        tvInvitationImageName.setGravity(Gravity.CENTER);
        tvInvitationImageCode.setGravity(Gravity.CENTER);
        tvInvitationImageName.setText(mAppPreferencesHelper.getNickName());
        tvInvitationImageCode.setText(mAppPreferencesHelper.getInviteCode());
        ivInvitationCode.setImageBitmap(qrCodeBitmap);
        // Measuring and laying out again after the texts and QR code are set lets the view size
        // itself to the new content.
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        // The avatar loads asynchronously; both the success and the failure path end by capturing
        // the inner ll_invitation_image view, so the capture always waits until the avatar attempt
        // has finished.
        Glide.with(this).load(mAppPreferencesHelper.getHeadImg()).centerCrop().into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mIvIcon.setImageDrawable(resource);
                viewSaveToImage(view);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                mIvIcon.setImageResource(R.mipmap.ic_kongtai);
                viewSaveToImage(view);
            }
        });
    }


    private void viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        // Overwrites cachebmp, then completes the save or share chosen by the isDownload and
        // mShareType values set before measureSize.
        cachebmp = BitmapUtils.viewConversionBitmap(view);
        if (isDownload) {
            onSaveImage();
        } else {
            onShareImage();
        }
    }

    //   分享 分享到微信，微信朋友圈，分享到facebook
    private void onShareImage() {
        // Any share type other than the three constants does nothing.
        switch (mShareType) {
            case SHARE_TYPE_WX:
                shareToWX(false);
                break;
            case SHARE_TYPE_PYQ:
                shareToWX(true);
                break;
            case SHARE_TYPE_FB:
                shareToFB();
                break;
            default:
                break;
        }
    }

    //  保存图片
    private void onSaveImage() {

        // The file name holds the invite code, so every save for the same code uses the same path
        // in the app cache folder.
        File file = FileUtil.saveBitmapFile(
                cachebmp, AppUtils.getCacheFilePath() + "/inviteCode" + mAppPreferencesHelper.getInviteCode() + ".jpg");
        // A media-scanner broadcast for the new file lets gallery apps list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        getContext().sendBroadcast(intent);
        Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowData(InviteFriendsRep rep) {
        // Fills the list with invite_list and formats invite_num into the count text; the pager is
        // built only here because its pages depend on is_marketing.
        String format = getResources().getString(R.string.invite_num);
        mAdapter.setNewData(rep.getData().getInvite_list());
        mTvInviteNum.setText(String.format(format, rep.getData().getInvite_num()));
        initViewPager(rep.getData().getIs_marketing());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the last CallbackManager so the Facebook share callbacks can fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
