/*
 * Runs the registration screen where a user sets an avatar and a nickname. The avatar flow goes
 * from an action sheet, through runtime permission checks, to the camera or the album, then to
 * UCrop, Luban compression and an upload through BasicInfoPresenter; a successful upload stores
 * the server path in mHeadImg and shows the image. The Next button is enabled only once the
 * nickname has at least two characters and mHeadImg is set. Next sends the nickname, the avatar
 * path and the stored openid to be saved, and a successful save opens OtherInfoActivity. Leaving
 * the screen by back or by the title's left button logs the user out.
 */
package com.pelrelix.studyabroad.ui.register.basicinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.register.otherinfo.OtherInfoActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.LubanHelp;
import com.pelrelix.studyabroad.utils.MyGlideEngine;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BasicInfoActivity extends BaseActivity implements BasicInfoView {

    /**
     * Passed to Matisse.forResult and matched in onActivityResult to find the album pick result.
     */
    private static final int ALBUM_REQUEST_CODE = 1; //相册的请求码
    /**
     * Used with startActivityForResult for the camera capture so that onActivityResult can tell it
     * apart from the album and crop results.
     */
    private static final int CAMERA_REQUEST_CODE = 2; //相机的请求码



    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.iv_basic_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.et_basic_nickname)
    EditText mEtNickname;
    @BindView(R.id.tv_basic_next)
    TextView mTvNext;

    private BasicInfoPresenter mPresenter;
    /**
     * Camera output file, set in getPicFromCamera and read again in onActivityResult to build the
     * crop source Uri, so a capture result relies on it still being set.
     */
    private File tempFile;
    /**
     * Server path of the uploaded avatar; it stays null until an upload succeeds, and the Next
     * button stays disabled while it is null.
     */
    private String mHeadImg;

    public static void start(Context context) {
        Intent intent = new Intent(context, BasicInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        setUnBinder(ButterKnife.bind(this));
        // The presenter is attached here and detached in onDestroy; its callbacks check that the
        // view is attached, so responses that arrive after destroy are dropped.
        mPresenter = new BasicInfoPresenter();
        mPresenter.attachView(this);

        initStatusBar();
        init();
    }

    @Override
    protected void init() {
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                // Going back from this step ends the registration session, so the screen closes
                // and the stored login state is cleared.
                finish();
                mAppPreferencesHelper.setLogOut();
            }

            @Override
            public void rightClick() {
                // 跳转另一个界面
                OtherInfoActivity.start(getContext(), "");
            }
        });

        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "ab" with an uploaded avatar enables Next, while "a", or any text
                // before an upload, disables it; onUpLoadSuccess applies the same rule for the
                // case where the nickname was typed first.
                if (s.length() >= 2 && mHeadImg != null) {
                    mTvNext.setEnabled(true);
                } else {
                    mTvNext.setEnabled(false);
                }
            }
        });
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the system status bar height so that the layout's content
        // starts below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @OnClick({R.id.iv_basic_avatar, R.id.tv_basic_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basic_avatar:
                showAvatarOptions();
                break;
            case R.id.tv_basic_next:
                String nickname = mEtNickname.getText().toString();
                if (nickname == null) {
                    showToast(getResources().getString(R.string.reg_nickname_hint));
                } else {
                    // Sends the openid from preferences, the typed nickname and the avatar server
                    // path; the button is only enabled when mHeadImg is non-null.
                    PersonDataSaveReq req = new PersonDataSaveReq();
                    req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getApplication()).getOpenId());
                    req.setNick_name(nickname);
                    req.setHead_img(mHeadImg);

                    mPresenter.onPersonDataSave(req);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Item position 0 takes a photo and position 1 picks from the album, and each asks for runtime
     * permissions first. On denial nothing happens, and the sheet is dismissed as soon as the
     * request starts, not after the user answers.
     */
    public void showAvatarOptions() {
        final String[] mStringItems = {"拍照", "从相册选取"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, mStringItems, null);
        dialog.isTitleShow(false)
                .itemTextSize(16)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16)
                .cancelText(Color.parseColor("#999999"))
                .show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        AndPermission.with(getContext())
                            .runtime()
                            .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    getPicFromCamera();
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // Camera or storage permission are not allowed.
                                }
                            })
                            .start();
                        dialog.dismiss();
                        break;
                    case 1:
                        AndPermission.with(getContext())
                              .runtime()
                              .permission(Permission.Group.STORAGE)
                              .onGranted(new Action<List<String>>() {
                                  @Override
                                  public void onAction(List<String> permissions) {
                                      startSelectImageIntent();
                                  }
                              })
                              .onDenied(new Action<List<String>>() {
                                  @Override
                                  public void onAction(List<String> permissions) {
                                      // Storage permission are not allowed.
                                  }
                              })
                              .start();
                        dialog.dismiss();
                        break;
                }
            }
        });
    }


    /**
     * Compresses the cropped image with Luban and then hands it to the presenter to upload. The
     * loading indicator is shown before compression starts, so every path must hide it: the
     * compression error path here, or the presenter's callbacks after an upload.
     */
    private void UpLoad(String path) {
        showLoading();
        // ignoreBy(5) leaves files under 5 KB uncompressed, and the output is written to the
        // directory from LubanHelp.getPath().
        Luban.with(this).load(path).ignoreBy(5).setTargetDir(LubanHelp.getPath())
            .filter(new CompressionPredicate() {
                @Override
                public boolean apply(String s) {
                    // Returns false for empty paths and for files ending in .gif,
                    // case-insensitively, so Luban does not compress those.
                    return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");

                }
            }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The upload request uses the compressed file's absolute path together with the
                // stored openid.
                UpLoadReq req = new UpLoadReq();
                req.setFile(file.getAbsolutePath());
                req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getApplication()).getOpenId());

                mPresenter.onUpLoad(req);
            }

            @Override
            public void onError(Throwable e) {
                // Compression failed, so the presenter never runs and the loading indicator has to
                // be hidden here.
                hideLoading();
                showToast("上传失败");
            }
        }).launch();
    }

    // 启动拍照的Intent
    private void getPicFromCamera() {
        // The file name is the current time in milliseconds plus .jpg, which keeps each capture in
        // a separate file in the cache directory.
        tempFile = new File(AppUtils.getCacheFilePath(), System.currentTimeMillis() + ".jpg");
        // 创建Intent，用于启动手机的相机应用
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 设置输出路径和Uri授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N onward a file Uri cannot be handed to another app, so a content Uri
            // from FileProvider is used and the camera app is given write permission on it.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 授予目录临时共享权限
            // 通过FileProvider创建一个content类型的Uri
            Uri imageUri = FileProvider.getUriForFile(this, "com.QiXingA.game666.fileprovider",tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }


    /**
     * 启动相册选取Intent
     */
    private void startSelectImageIntent() {
        // Opens the Matisse picker for images only, with at most one selection, using
        // MyGlideEngine for thumbnails at 0.85 scale.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(ALBUM_REQUEST_CODE);
    }

    /**
     * 启动裁剪图片的Activity
     */
    private void startCrop(Uri uri) {
        // The crop result goes to a new PNG in the cache directory named by the current
        // milliseconds, and UCrop limits the result to 500 by 500 pixels.
        String destinationFileName = new Date().getTime() + ".png"; //裁剪后图片的文件名
        Uri destinationUri = Uri.fromFile(new File(AppUtils.getCacheFilePath(), destinationFileName));
        UCrop.of(uri, destinationUri).withMaxResultSize(500, 500).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results chain together: an album pick or a camera capture starts a crop, and the crop
        // result starts the compression and upload.
        super.onActivityResult(requestCode, resultCode, data);
        // 如果是从相册选取的
        if (requestCode == ALBUM_REQUEST_CODE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                // maxSelectable(1) limits the picker to one image, so this starts a single crop
                // with the first Uri.
                startCrop(uris.get(0)); // 启动裁剪图片Activity
            }
        }
        // 如果是拍照的
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            // 获取Uri
            Uri photoUri = FileProvider.getUriForFile(this, "com.QiXingA.game666.fileprovider",tempFile);
            // The content Uri is rebuilt from tempFile with the same FileProvider authority that
            // getPicFromCamera used, so the crop reads the captured photo.
            startCrop(photoUri);  // 启动裁剪图片Activity
        }

        // 如果是裁剪图片的
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            // The crop destination was built with Uri.fromFile, so getPath gives a local file path
            // that Luban can load.
            String path = resultUri.getPath();//取得crop好的图片文件的路劲
            // 对裁剪后的图片进行压缩，然后上传到服务器
            UpLoad(path);
        }
    }

    @Override
    public void onPersonDataSaveSuccess() {
        // Passes the nickname on to the next registration step.
        OtherInfoActivity.start(this, mEtNickname.getText().toString());
    }

    @Override
    public void onUpLoadSuccess(UpLoadRep rep) {
        showToast("上传成功");

        // Stores the server-side file path that a later save request sends as head_img, and Glide
        // loads that same value into the avatar view.
        mHeadImg = rep.getData().getFile();

        Glide.with(this)
                .load(mHeadImg)
                .placeholder(R.mipmap.portrait)
                .centerCrop()
                .into(mIvAvatar);

        // Repeats the Next button rule from the nickname watcher, because the avatar may arrive
        // after the nickname was typed.
        if (mEtNickname.getText().length() >= 2 && mHeadImg != null) {
            mTvNext.setEnabled(true);
        } else {
            mTvNext.setEnabled(false);
        }
    }

    @Override
    public void onShowSensitiveWord(RepCode rep) {
        // Shows the server message in a dialog when the save was rejected for a sensitive word.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Pressing back also clears the login state, the same as the title bar's left button.
        mAppPreferencesHelper.setLogOut();
    }
}
