/*
 * Shows a bottom-anchored share sheet for one ShareInfo and sends that content to the target the
 * user taps: a WeChat chat, the WeChat timeline, Facebook, email, or the system share chooser.
 * Each target has a text/link variant and a ready-made Bitmap variant, and onClick picks between
 * them with ShareInfo.isBitmap(). The WeChat paths build a request first and send it from a
 * Handler only after Glide has produced or failed to produce a thumbnail; bitmapBytes and getThumb
 * shrink that thumbnail to a byte limit. For circle invites, an off-screen card view is filled,
 * rendered to a Bitmap and shared as a mini program. The Facebook paths store a CallbackManager
 * that the host activity must feed through onSetResult.
 */
package com.pelrelix.studyabroad.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.application.MyAppApplication;
import com.pelrelix.studyabroad.data.share.ShareInfo;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.mine.setting.feedback.FeedBackActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.BitmapUtils;
import com.pelrelix.studyabroad.utils.FileUtil;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements View.OnClickListener so the single onClick below handles all seven tappable views
 * bound in initView.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private View mLlFaceBook;
    private View mLlWweixin;
    private View mLlPyq;
    private View mLlEmail;
    private View mLlOther;
    private TextView mTvCancel;
    /**
     * Replaced by a fresh instance on every Facebook or Messenger share, so only the callback of
     * the latest share receives results forwarded by onSetResult; it stays null until one of those
     * shares has run.
     */
    private CallbackManager callbackManager;
    private View mLlMessenger;
    /**
     * Set once in the constructor and read by onClick and by several share paths, so the dialog
     * always shares the same content.
     */
    private ShareInfo mShareInfo;
    private Activity mActivity;
    /**
     * User ids checked with contains() by the dynamic_share and circle_article_share title rules;
     * a sharer listed here gets the bare text as the title instead of "nickname:text".
     */
    private String[] mUidS = new String[]{"2019055341298572537", "2019068564597650907", "2019071038603588891", "2019079653057558794", "2019072057575822171", "2019099929823961381", "2019094966587082727", "2019094097942434559", "2019094088282984156", "2019094518763699695", "2019095140207742678"};

    /**
     * Keeps the Activity separately from the Dialog context because toasts, Glide requests,
     * resources and startActivity calls all go through it, including from callbacks that run after
     * the dialog is dismissed.
     */
    public ShareDialog(@NonNull Activity activity, ShareInfo shareInfo) {
        super(activity);
        mShareInfo = shareInfo;
        mActivity=activity;
        init();
    }


    /**
     * Window settings must follow setContentView; together they produce a full-width,
     * content-height panel pinned to the bottom with a slide animation.
     */
    private void init() {
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows
        // around the panel.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomAnim);
        // Views are looked up only after the content view exists, otherwise findViewById would
        // return null.
        initView();
    }

    /**
     * Binds every option to this dialog's onClick; the layout must contain each of these ids, or
     * the setOnClickListener call for a missing one will throw.
     */
    private void initView() {
        mLlFaceBook = findViewById(R.id.ll_dialog_facebook);
        mLlWweixin = findViewById(R.id.ll_dialog_weixin);
        mLlPyq = findViewById(R.id.ll_dialog_pyq);
        mLlEmail = findViewById(R.id.ll_dialog_email);
        mLlOther = findViewById(R.id.ll_dialog_other);
        mLlMessenger = findViewById(R.id.ll_dialog_messenger);
        mTvCancel = findViewById(R.id.tv_dilog_cancel);
        mLlFaceBook.setOnClickListener(this);
        mLlWweixin.setOnClickListener(this);
        mLlPyq.setOnClickListener(this);
        mLlEmail.setOnClickListener(this);
        mLlOther.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mLlMessenger.setOnClickListener(this);
    }

    /**
     * Shared by both Handler-gated WeChat paths: it is reset to 0 when a share starts or a
     * thumbnail loads, raised on a load failure, and the Handler sends only while it is at most 1.
     */
    int mImgLoadFailedNum = 0;

    /**
     * Shares a link card to WeChat; isFriendCircle picks the timeline (true) or a chat (false) and
     * also changes how the title is built. The request is completed asynchronously, so it is sent
     * after this method returns.
     */
    private void shareToWX(ShareInfo shareInfo, boolean isFriendCircle) {
        mImgLoadFailedNum = 0;
        // openWXApp returns false when WeChat cannot be opened; the method then only shows a toast
        // and sends nothing.
        if (!MyAppApplication.mWxApi.openWXApp()) {
            Toast.makeText(mActivity, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // Timeline titles carry the description because only the title is shown there:
        // dynamic_share and circle_article_share use "nickname:description", or the description
        // alone for ids in mUidS; any other type uses "title:description".
        if (isFriendCircle) {
            List<String> uids = new ArrayList<>(Arrays.asList(mUidS));
            // getStatisticsType() must be non-null on the timeline path, because equals is called
            // on it.
            if (shareInfo.getStatisticsType().equals("dynamic_share")) {
                if (uids.contains(shareInfo.getUserid())) {
                    msg.title =
                            mShareInfo.getDescription();
                } else {
                    msg.title =
                            mShareInfo.getNickName() + ":" + mShareInfo.getDescription();
                }

            } else if (shareInfo.getStatisticsType().equals("circle_article_share")) {
                if (uids.contains(shareInfo.getUserid())) {
                    msg.title =
                            mShareInfo.getDescription();
                } else {
                    msg.title =
                            mShareInfo.getNickName() + ":" + mShareInfo.getDescription();
                }
            } else {
                msg.title =
                        mShareInfo.getTitle() + ":" + mShareInfo.getDescription();
            }

        } else {
            msg.title = mShareInfo.getTitle();
        }
        // The description is set for both scenes, even where it is already part of the title.
        msg.description =
                mShareInfo.getDescription();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives each request a distinct transaction string, for example "webpage" followed by the
        // current milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = isFriendCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Sending is deferred to this Handler so the request goes out only once msg.thumbData is
        // set; every branch below ends by posting message 1 to it.
        Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The message is handled after the posting callback returns. On the first load
                // failure the counter is already 1 when this check runs, so the request is still
                // sent.
                if (mImgLoadFailedNum <= 1) {
                    MyAppApplication.mWxApi.sendReq(req);
                }
                return false;
            }
        });
        // Both null and empty image URLs skip Glide and use a local bitmap instead.
        if (shareInfo.getImgUrl() != null && !shareInfo.getImgUrl().isEmpty()) {
            // Loads a 200x200 center-cropped image, which keeps the source bitmap small before the
            // 32 KB compression.
            Glide.with(mActivity).asDrawable().load(shareInfo.getImgUrl()).centerCrop().override(200, 200).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap thumbBitmap = null;
                    // Any drawable that is not a GIF is cast to BitmapDrawable, so another
                    // drawable type would throw ClassCastException here.
                    if (resource instanceof GifDrawable) {
                        // 如果是Gif 获取gif的第一帧
                        thumbBitmap = ((GifDrawable) resource).getFirstFrame();
                    } else {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                        thumbBitmap = bitmapDrawable.getBitmap();
                    }
                    // A successful load clears any failure count, so the Handler will send.
                    mImgLoadFailedNum = 0;
                    // 32 * 1024 = 32768 bytes is the cap passed to bitmapBytes; the result can
                    // still exceed it, because compression stops at quality 20.
                    msg.thumbData = bitmapBytes(thumbBitmap, 32 * 1024);
                    mHandler.sendEmptyMessage(1);
                }

                // On failure the thumbnail comes from ShareInfo's resource id when it is non-zero,
                // otherwise from the app logo, and the share continues.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Bitmap bitmap  ;
                    if (shareInfo.getResId()!= 0){
                        bitmap=BitmapFactory.decodeResource(mActivity.getResources(), shareInfo.getResId());
                    }else {
                        bitmap=BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_logo);
                    }
                    msg.thumbData = bitmapBytes(bitmap, 32 * 1024);
                    mHandler.sendEmptyMessage(1);
                    // The increment happens after the message is posted but before it is handled,
                    // so this failure already counts at the Handler check.
                    mImgLoadFailedNum++;
                }
            });
        } else {
            // Same fallback as a failed load, but synchronous; the counter stays 0, so the queued
            // message always sends.
            Bitmap  bitmap;
            if (shareInfo.getResId()!= 0){
                bitmap=BitmapFactory.decodeResource(mActivity.getResources(), shareInfo.getResId());
            }else {
                bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_logo);
            }
            msg.thumbData = bitmapBytes(bitmap, 32 * 1024);
            mHandler.sendEmptyMessage(1);
        }




    }

    /**
     * Shares a full image rather than a link; the same bitmap is used both as the image object
     * and, compressed to 32 KB, as its thumbnail. It is sent immediately because no loading is
     * needed.
     */
    private void shareToWX(boolean isFriendCircle, Bitmap bitmap) {
        if (!MyAppApplication.mWxApi.openWXApp()) {
            Toast.makeText(mActivity, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObject;
        wxMediaMessage.thumbData = bitmapBytes(bitmap, 32 * 1024);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = wxMediaMessage;
        req.scene = isFriendCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyAppApplication.mWxApi.sendReq(req);

    }

    /**
     * Shares a WeChat mini-program card to a chat, built from ShareInfo's url and path. Like the
     * webpage share, it sends through a Handler once the thumbnail is ready.
     */
    private void shareToWXMini(ShareInfo shareInfo) {
        mImgLoadFailedNum = 0;
        if (!MyAppApplication.mWxApi.openWXApp()) {
            Toast.makeText(mActivity, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = shareInfo.getUrl();
        miniProgramObject.miniprogramType = 0;
        //小程序原始id
        miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObject.path = shareInfo.getPath();
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);



        // Same nickname rule as the timeline link, but applied to the title: for example, nickname
        // "Amy" and title "Hi" give "Amy:Hi" unless the user id is in mUidS. Here too
        // getStatisticsType() must be non-null.
        List<String> uids = new ArrayList<>(Arrays.asList(mUidS));
        if (shareInfo.getStatisticsType().equals("dynamic_share")) {
            if (uids.contains(shareInfo.getUserid())) {
                mediaMessage.title =
                        shareInfo.getTitle();
            } else {
                mediaMessage.title =
                        shareInfo.getNickName() + ":" + shareInfo.getTitle();
            }

        } else if (shareInfo.getStatisticsType().equals("circle_article_share")) {
            if (uids.contains(shareInfo.getUserid())) {
                mediaMessage.title =
                        shareInfo.getTitle();
            } else {
                mediaMessage.title =
                        shareInfo.getNickName() + ":" + shareInfo.getTitle();
            }
        } else {
            mediaMessage.title =
                    shareInfo.getTitle();
        }
        // Cuts the description to its first 40 chars, so a 55-char description keeps characters 0
        // to 39; a null description throws here.
        if (shareInfo.getDescription().length() > 40) {
            mediaMessage.description =
                    shareInfo.getDescription().substring(0, 40);
        } else {
            mediaMessage.description =
                    shareInfo.getDescription();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = mediaMessage;
        // Always sent to a chat; mini-program cards have no timeline variant here.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (mImgLoadFailedNum <= 1) {
                    MyAppApplication.mWxApi.sendReq(req);
                }
                return false;
            }
        });
        if (shareInfo.getImgUrl() != null && !shareInfo.getImgUrl().isEmpty()) {
            // There is no size override here, unlike the webpage path, because getThumb rescales
            // the bitmap itself.
            Glide.with(mActivity).asDrawable().load(shareInfo.getImgUrl()).centerCrop().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap nonnullbitmap = null;
                    if (resource instanceof GifDrawable) {
                        // 如果是Gif 获取gif的第一帧
                        nonnullbitmap = ((GifDrawable) resource).getFirstFrame();
                    } else {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                        nonnullbitmap = bitmapDrawable.getBitmap();
                    }

                    mImgLoadFailedNum = 0;
                    // A loaded image becomes a rescaled thumbnail of up to 128 * 1024 = 131072
                    // bytes.
                    mediaMessage.thumbData = getThumb(nonnullbitmap, 128 * 1024);
                    mHandler.sendEmptyMessage(1);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Log.e("test", "22222");
                    Bitmap bitmap;
                    if (shareInfo.getResId() != 0) {
                        bitmap = BitmapFactory.decodeResource(mActivity.getResources(), shareInfo.getResId());
                    } else {
                        bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_logo);
                    }
                    // The failure fallback uses bitmapBytes at 32 KB rather than getThumb, so this
                    // thumbnail is not rescaled.
                    mediaMessage.thumbData = bitmapBytes(bitmap, 32 * 1024);
                    mHandler.sendEmptyMessage(1);
                    mImgLoadFailedNum++;
                }
            });
        } else {
            Bitmap bitmap;
            if (shareInfo.getResId() != 0) {
                bitmap = BitmapFactory.decodeResource(mActivity.getResources(), shareInfo.getResId());
            } else {
                bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_logo);
            }
            // The no-URL fallback goes through getThumb, unlike the failure fallback above.
            mediaMessage.thumbData = getThumb(bitmap, 128 * 1024);
            mHandler.sendEmptyMessage(1);
        }


    }

    /**
     * Synchronous mini-program share with a bitmap that is already rendered (the invite card).
     * Title and description are both cut to 40 chars, and no nickname rule applies.
     */
    private void shareToWXMini(ShareInfo shareInfo, Bitmap bitmap) {
        if (!MyAppApplication.mWxApi.openWXApp()) {
            Toast.makeText(mActivity, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = shareInfo.getUrl();
        miniProgramObject.miniprogramType = 0;
        //小程序原始id
        miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObject.path = shareInfo.getPath();
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);
        if (shareInfo.getTitle().length() > 40) {
            mediaMessage.title = shareInfo.getTitle().substring(0, 40);
        } else {
            mediaMessage.title = shareInfo.getTitle();
        }
        if (shareInfo.getDescription().length() > 40) {
            mediaMessage.description = shareInfo.getDescription().substring(0, 40);
        } else {
            mediaMessage.description = shareInfo.getDescription();
        }
        mediaMessage.thumbData = getThumb(bitmap, 128 * 1024);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MyAppApplication.mWxApi.sendReq(req);

    }

    /**
     * Opens the Facebook share dialog with only the link as content. When the dialog cannot show,
     * a "not installed" toast appears instead.
     */
    private void shareToFB(String url) {
        callbackManager = CallbackManager.Factory.create();
        com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog(mActivity);
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
        // canShow decides between opening the dialog and showing the toast.
        if (shareDialog.canShow(shareLinkContent)) {
            shareDialog.show(shareLinkContent);
        } else {
            Toast.makeText(mActivity, "未安装facebook", Toast.LENGTH_SHORT).show();
        }
        // The callback is registered after show(); results arrive only if the host activity passes
        // its onActivityResult data to onSetResult.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    /**
     * Photo variant of shareToFB: the bitmap is wrapped in a SharePhotoContent with a single
     * photo, and the same toasts and callback handling apply.
     */
    private void shareToFB(Bitmap bitmap) {
        callbackManager = CallbackManager.Factory.create();
        com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog(mActivity);
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        SharePhotoContent shareLinkContent = new SharePhotoContent.Builder().addPhoto(photo).build();
        if (shareDialog.canShow(shareLinkContent)) {
            shareDialog.show(shareLinkContent);
        } else {
            Toast.makeText(mActivity, "未安装facebook", Toast.LENGTH_SHORT).show();
        }
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    /**
     * Sends the link through Messenger's MessageDialog. Its callbacks are empty, so results are
     * consumed without feedback to the user.
     */
    private void shareToMessenger(String url) {
        callbackManager = CallbackManager.Factory.create();
        MessageDialog messageDialog = new MessageDialog(mActivity);
        ShareLinkContent messageContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
        if (messageDialog.canShow(messageContent)) {
            messageDialog.show(messageContent);
        } else {
            Toast.makeText(mActivity, "未安装Messenger", Toast.LENGTH_SHORT).show();
        }
        messageDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    /**
     * Photo variant of shareToMessenger. Nothing in onClick reaches either Messenger method.
     */
    private void shareToMessenger(Bitmap bitmap) {
        callbackManager = CallbackManager.Factory.create();
        MessageDialog messageDialog = new MessageDialog(mActivity);
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        SharePhotoContent messageContent = new SharePhotoContent.Builder().addPhoto(photo).build();
        if (messageDialog.canShow(messageContent)) {
            messageDialog.show(messageContent);
        } else {
            Toast.makeText(mActivity, "未安装Messenger", Toast.LENGTH_SHORT).show();
        }
        messageDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    /**
     * Opens the system chooser with subject and text. When an image URL is given, it first tries
     * to attach the image as a cached JPEG; otherwise, or if loading fails, it sends plain text.
     */
    private void shareToOther(String msgTitle, String msgText, String imgUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (imgUrl != null && !imgUrl.equals("")) {
            // Loads the image at 100x100 center-crop, so the attached file is a small preview, not
            // the full image.
            Glide.with(mActivity).load(imgUrl).centerCrop().override(100, 100).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // A GIF uses its first frame; any other drawable is assumed to be a BitmapDrawable.
                    Bitmap bitmap = resource instanceof GifDrawable ? ((GifDrawable) resource).getFirstFrame() : ((BitmapDrawable) resource).getBitmap();
                    // The cache file is named after the current milliseconds, so repeated shares
                    // write new files instead of overwriting one.
                    File file = FileUtil.saveBitmapFile(bitmap, AppUtils.getCacheFilePath() + "/" + System.currentTimeMillis() + ".jpg");
                    // The stream and the image/jpg type are added only when the file was written,
                    // so a failed save shares just the text extras.
                    if (file != null && file.exists() && file.isFile()) {
                        intent.setType("image/jpg");
                        Uri u = Uri.fromFile(file);
                        intent.putExtra(Intent.EXTRA_STREAM, u);
                    }
                    intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
                    intent.putExtra(Intent.EXTRA_TEXT, msgText);
                    // NEW_TASK lets the chooser start even if the Activity is finishing after the
                    // dialog dismissed it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(Intent.createChooser(intent, "分享"));
                }

                // A failed image load falls back to a text-only share with the same subject and
                // text.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
                    intent.putExtra(Intent.EXTRA_TEXT, msgText);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(Intent.createChooser(intent, "分享"));
                }
            });
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
            intent.putExtra(Intent.EXTRA_TEXT, msgText);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(Intent.createChooser(intent, "分享"));
        }

    }

    /**
     * Shares a ready-made bitmap with a fixed subject and invitation text, saving it to a uniquely
     * named cache JPEG first.
     */
    private void shareToOther(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = FileUtil.saveBitmapFile(bitmap, AppUtils.getCacheFilePath() + "/" + System.currentTimeMillis() + ".jpg");
        if (file != null && file.exists() && file.isFile()) {
            intent.setType("image/jpg");
            Uri u = Uri.fromFile(file);
            intent.putExtra(Intent.EXTRA_STREAM, u);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, "留学酱");
        intent.putExtra(Intent.EXTRA_TEXT, "邀请你加入留学酱群聊");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(Intent.createChooser(intent, "分享"));


    }

    /**
     * ACTION_SENDTO with a mailto: URI limits the chooser to email apps; the recipient is left for
     * the user to fill in.
     */
    public void sendEmail(String msgTitle, String msgText, String url) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("plain/text");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, "");
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        // The URL is appended straight after the text with no separator, so a description ending
        // in a period runs directly into the link.
        intent.putExtra(Intent.EXTRA_TEXT, msgText + url);
        mActivity.startActivity(Intent.createChooser(intent, "请选择邮件发送内容"));
    }

    /**
     * Sends the bitmap as an attachment with fixed text. It starts the intent directly, without a
     * chooser.
     */
    public void sendEmail(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, "");
        intent.putExtra(Intent.EXTRA_TEXT, "邀请你加入留学酱群聊");
        intent.putExtra(Intent.EXTRA_SUBJECT, "留学酱");
        intent.setType("application/image");
        File file = FileUtil.saveBitmapFile(bitmap, AppUtils.getCacheFilePath() + "/" + System.currentTimeMillis() + ".jpg");
        // Uri.fromFile is called on the result of saveBitmapFile without the existence check used
        // elsewhere.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        mActivity.startActivity(intent);
    }

    /**
     * Encodes the bitmap as lossless PNG first and returns that if it fits maxLength. Otherwise it
     * re-encodes as JPEG at quality 100, 90, down to 20, stopping at the first result that fits.
     * If none fits, the quality-20 JPEG is returned even though it is over the limit.
     */
    public static byte[] bitmapBytes(Bitmap bit, int maxLength) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, os);
        int options = 100;
        while (os.toByteArray().length > maxLength) {
            // The break is checked before compressing, so quality 10 is never tried: once options
            // reaches 10, the previous quality-20 output is kept.
            if (options == 10) {
                break;
            }
            os.reset();// 重置os即清空os
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            bit.compress(Bitmap.CompressFormat.JPEG, options, os);// 这里压缩options%，把压缩后的数据存放到os中
            options -= 10;
        }
        return os.toByteArray();
    }

    //生成微信所需的缩略图
    public byte[] getThumb(Bitmap thumb, int w) {
        // Scales the bitmap to 200x160 dp in pixels before encoding; on a density of 3 that is
        // 600x480 px. It then applies the PNG-then-JPEG loop of bitmapBytes with a step of 5.
        Bitmap bitmap = BitmapUtils.zoomImg(thumb, ScreenUtils.dip2px(mActivity, 200f), ScreenUtils.dip2px(mActivity, 160f));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        // Qualities 100, 95, and so on down to 15 are tried, which is 18 JPEG attempts; the loop
        // stops when options hits 10, keeping the quality-15 output even if it is too big.
        while (output.toByteArray().length > w) {
            if (options == 10) {
                break;
            }
            output.reset();// 重置output即清空output
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);// 这里压缩options%，把压缩后的数据存放到output中
            options -= 5;
        }
        return output.toByteArray();


    }

    /**
     * A null type yields only the millisecond digits; otherwise the type is prefixed, keeping
     * transactions from different share kinds apart.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds the circle invite card off-screen, sized to the full display width and height, then
     * hands it to layoutView. The actual share happens later, from the image-loading callbacks.
     */
    public void onShaerInvite(ShareInfo shareInfo) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.share_circle_invite, null);
        WindowManager windowManager = mActivity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        layoutView(shareInfo, itemView, outMetrics.widthPixels, outMetrics.heightPixels);
    }

    /**
     * Fills the detached card, waits for the background and avatar images in sequence, and then
     * renders and shares it. Each of the four success/failure combinations calls viewSaveToImage
     * exactly once.
     */
    public void layoutView(ShareInfo shareInfo, View v, int width, int height) {
        AppPreferencesHelper appPreferencesHelper = AppPreferencesHelper.getAppPreferencesHelper(mActivity);
        // The inflated view has no parent, so it is measured here at exact width and at most the
        // given height, then laid out again at its measured size; without this it would have zero
        // size and render blank.
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        ImageView mIvBg = v.findViewById(R.id.iv_share_circle_bg);
        ImageView mIvIcon = v.findViewById(R.id.iv_share_circle_icon);
        final TextView tvDes = v.findViewById(R.id.tv_share_circle_des);
        TextView tvName = v.findViewById(R.id.tv_share_circle_name);
        TextView tvNumber = v.findViewById(R.id.tv_share_circle_number);
        TextView tvCircle = v.findViewById(R.id.tv_share_circle_circle);
        final View mRvShare = v.findViewById(R.id.rl_share_circle);
        // getCircleNumber() is passed to setText; if it returns an int, TextView treats it as a
        // string resource id rather than as text.
        tvDes.setText(shareInfo.getDescription());
        tvName.setText(appPreferencesHelper.getNickName());
        tvNumber.setText(shareInfo.getCircleNumber());
        tvCircle.setText(shareInfo.getCircleName());
        // The avatar load is nested inside both background callbacks so the card is rendered only
        // after both images are set.
        Glide.with(mActivity).load(shareInfo.getImgUrl()).centerCrop().into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mIvBg.setImageDrawable(resource);
                Glide.with((Activity) mActivity)
                        .load(appPreferencesHelper.getHeadImg())
                        .centerCrop()
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mIvIcon.setImageDrawable(resource);
                                viewSaveToImage(mRvShare, shareInfo);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                mIvIcon.setImageResource(R.mipmap.ic_kongtai);
                                viewSaveToImage(mRvShare, shareInfo);
                            }
                        });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed background falls back to a bundled image, and the avatar load and share
                // still follow.
                mIvBg.setImageResource(R.mipmap.topic_background);
                Glide.with((Activity) mActivity)
                        .load(appPreferencesHelper.getHeadImg())
                        .centerCrop()
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mIvIcon.setImageDrawable(resource);
                                viewSaveToImage(mRvShare, shareInfo);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                mIvIcon.setImageResource(R.mipmap.ic_kongtai);
                                viewSaveToImage(mRvShare, shareInfo);
                            }
                        });
            }
        });


    }

    /**
     * Enables a high-quality drawing cache with a white background, renders the card through
     * BitmapUtils.viewConversionBitmap, and sends the result as a mini-program share.
     */
    private void viewSaveToImage(View view, ShareInfo shareInfo) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        shareToWXMini(shareInfo, BitmapUtils.viewConversionBitmap(view));
    }

    /**
     * Every branch except Messenger and Cancel records ShareInfo's statistics type. All branches
     * dismiss immediately while async loads and shares continue using mActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dialog_facebook:
                if (mShareInfo.isBitmap()) {
                    shareToFB(mShareInfo.getBitmap());
                } else {
                    shareToFB(mShareInfo.getUrl());
                }
                StatisticsUtils.onStatisticsAdd(mShareInfo.getStatisticsType());
                dismiss();
                break;
            // For a chat share: a bitmap wins first; then a non-empty path chooses a mini program,
            // which becomes the rendered invite card when a circle name is set; otherwise a link
            // card is shared.
            case R.id.ll_dialog_weixin:
                if (mShareInfo.isBitmap()) {
                    shareToWX(false, mShareInfo.getBitmap());
                } else if (mShareInfo.getPath() != null && !mShareInfo.getPath().isEmpty()) {
                    if (mShareInfo.getCircleName() != null && !mShareInfo.getCircleName().isEmpty()) {

                        onShaerInvite(mShareInfo);
                    } else {
                        shareToWXMini(mShareInfo);
                    }

                } else {
                    shareToWX(mShareInfo, false);
                }
                StatisticsUtils.onStatisticsAdd(mShareInfo.getStatisticsType());
                dismiss();
                break;
            // The timeline ignores the mini-program path and shares either the bitmap or a link
            // card.
            case R.id.ll_dialog_pyq:
                if (mShareInfo.isBitmap()) {
                    shareToWX(true, mShareInfo.getBitmap());
                } else {
                    shareToWX(mShareInfo, true);
                }

                StatisticsUtils.onStatisticsAdd(mShareInfo.getStatisticsType());
                dismiss();
                break;
            case R.id.ll_dialog_email:
                if (mShareInfo.isBitmap()) {
                    sendEmail(mShareInfo.getBitmap());
                } else {
                    sendEmail(mShareInfo.getTitle(), mShareInfo.getDescription(), mShareInfo.getUrl());
                }

                StatisticsUtils.onStatisticsAdd(mShareInfo.getStatisticsType());
                dismiss();
                break;
            case R.id.ll_dialog_other:
                if (mShareInfo.isBitmap()) {
                    shareToOther(mShareInfo.getBitmap());
                } else {
                    shareToOther(mShareInfo.getTitle(), mShareInfo.getDescription() + mShareInfo.getUrl(), mShareInfo.getImgUrl());
                }
                StatisticsUtils.onStatisticsAdd(mShareInfo.getStatisticsType());
                dismiss();
                break;
            // This option opens the feedback screen rather than any share method, and records no
            // statistic.
            case R.id.ll_dialog_messenger:
                FeedBackActivity.start(mActivity);
                dismiss();
                break;
            case R.id.tv_dilog_cancel:
                dismiss();
                break;
        }

    }

    /**
     * Must be called by the host activity's onActivityResult, and only after a Facebook or
     * Messenger share has created callbackManager; before that, the field is null and this call
     * throws.
     */
    public void onSetResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
