/*
 * Lets a user write a new group note or edit an existing one, with a title, content, up to ten
 * images or a single video, tags, a public or private type and an anonymity flag, then saves it
 * through GroupNoteAddPresenter. onCreate reads the intent extras in init, builds the image grid
 * around a trailing "other" placeholder, and fills the fields from dataBean when one was passed.
 * Images come from the camera or the Matisse album and are compressed with Luban, while a recorded
 * video is sent as it is. Each upload goes through the presenter with a request code (-1 camera,
 * -2 video, album index from 0 up), and onUpLoadSuccess inserts the returned URLs before the
 * placeholder. onAddNote checks the fields and builds the save request, and onAddEasySuccess posts
 * an EventBus refresh and closes the screen.
 */
package com.pelrelix.studyabroad.ui.talk.group.note.add;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.group.GroupNoteInfoRep;
import com.pelrelix.studyabroad.data.group.GroupNoteSaveRep;
import com.pelrelix.studyabroad.data.group.GroupNoteSaveReq;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.home.note.add.tag.NoteAddTagActivity;
import com.pelrelix.studyabroad.ui.home.note.add.tag.NoteAddTagSelectedAdapter;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.CollectionUtils;
import com.pelrelix.studyabroad.utils.LubanHelp;
import com.pelrelix.studyabroad.utils.MyGlideEngine;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.VideoInfo;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Image URLs are always inserted at mList.size() - 1, so the "other" placeholder added in
 * initRecyclerView stays last, and mList.size() - 1 is the number of real images.
 */
public class GroupNoteAddActivity extends BaseActivity implements GroupNoteAddView {
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.et_note_add_title)
    EditText mEtNoteAddTitle;
    @BindView(R.id.et_note_add_content)
    EditText mEtNoteAddContent;
    @BindView(R.id.iv_note_add_delete)
    ImageView mIvNoteAddDelete;
    @BindView(R.id.rl_note_add_video)
    RelativeLayout mRlNoteAddVideo;
    private AddImageAdapter mAdapter;
    private GroupNoteAddPresenter mPresenter;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    private File tempFile;
    private File tempVideoFile;
    /**
     * Request codes tell the results apart in onActivityResult; REQUEST_CODE_PICTRUE is only
     * passed when the picture viewer is opened.
     */
    private static final int REQUEST_CODE_PICTRUE = 19;
    private static final int VIDEO_REQUEST_CODE = 4;
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int ALBUM_REQUEST_CODE = 3;
    /**
     * Passed to NoteAddTagActivity.start, and the selected tags come back to onActivityResult
     * under this code.
     */
    private final int TAG_REQUEST_CODE = 1;
    @BindView(R.id.iv_note_add_video)
    RoundImageView mIvNoteAddVideo;
    @BindView(R.id.tv_note_add_course)
    TextView mTvNoteAddCourse;
    @BindView(R.id.tfl_note_tag)
    TagFlowLayout mTflTag;
    @BindView(R.id.ll_note_add_course)
    LinearLayout mLlCourse;
    @BindView(R.id.sv_note_add_anonymity)
    SwitchView mSvAnonymity;
    @BindView(R.id.ll_note_add_tag)
    LinearLayout mLlTag;
    /**
     * The current user's id from preferences, sent as the openid of the save request.
     */
    private String mOpenId;


    /**
     * Non-null only when the activity was started with a note to edit; it drives initData and
     * supplies the nopenid of the save request.
     */
    private GroupNoteInfoRep.DataBean dataBean;
    @BindView(R.id.ll_note_add_type)
    LinearLayout mLlNoteAddType;
    @BindView(R.id.tv_note_add_type)
    TextView mTvType;

    private NoteAddTagSelectedAdapter mSelectedAdapter;
    /**
     * Image URLs followed by the "other" placeholder; the grid adapter wraps this same list, so
     * changes are made in place and followed by notifyDataSetChanged.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Selected tag labels, shared with mSelectedAdapter; the list is cleared and refilled, never
     * reassigned, so the adapter keeps seeing it.
     */
    private ArrayList<String> mTags = new ArrayList<>();
    private String mGopenid;
    /**
     * URL of the uploaded or stored video; set to "" when the video is deleted, and sent as imgs
     * only when no images are present.
     */
    private String mVideoUrl;

    /**
     * Number of album uploads still expected in the current batch; set to the pick count, lowered
     * by one for each compression failure, and the batch is flushed once it equals
     * contentList.size().
     */
    public int uploadFinish = 0;
    /**
     * Upload responses of the current album batch, gathered here so they can be sorted and
     * appended together.
     */
    private ArrayList<UpLoadRep> contentList = new ArrayList<>();
    /**
     * 1 for anonymous, 0 otherwise; set from the stored note or by the switch listener.
     */
    private int mIsAnonymity;
    /**
     * Note type sent as is_pay: showOptions stores 0 for the first option and 2 for the second,
     * and initData maps a stored 2 back to the second label.
     */
    private int mIs_pay;

    /**
     * Opens the screen for a new note; with no "dataBean" extra, init leaves dataBean null and
     * initData is skipped.
     */
    public static void start(Context context, String gopenid) {
        Intent starter = new Intent(context, GroupNoteAddActivity.class);
        starter.putExtra("gopenid", gopenid);
        context.startActivity(starter);
    }

    /**
     * Opens the screen in edit mode; the note travels as a Serializable extra and is read back
     * with getSerializableExtra in init.
     */
    public static void start(Context context, String gopenid, GroupNoteInfoRep.DataBean dataBean) {
        Intent starter = new Intent(context, GroupNoteAddActivity.class);
        starter.putExtra("dataBean", dataBean);
        starter.putExtra("gopenid", gopenid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_add);
        setUnBinder(ButterKnife.bind(this));
        // The presenter is attached before any upload or save can start and is detached in
        // onDestroy.
        mPresenter = new GroupNoteAddPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        // init must run before the dataBean check below because it is what reads dataBean from the
        // intent; initRecyclerView and initTagFlowLayout must also come first, since initData uses
        // mList, mAdapter and mSelectedAdapter.
        init();
        initRecyclerView();
        initTagFlowLayout();
        if (dataBean != null) {
            initData();
        }
    }

    @Override
    protected void init() {
        // Null when the activity was started through the one-argument start.
        dataBean = (GroupNoteInfoRep.DataBean) getIntent().getSerializableExtra("dataBean");
        mGopenid = getIntent().getStringExtra("gopenid");
        mOpenId = mAppPreferencesHelper.getOpenId();
        // The left title button closes the screen without saving; the right one submits through
        // onAddNote.
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                onAddNote();
            }
        });

        // The course row is hidden on this group screen.
        mLlCourse.setVisibility(View.GONE);
        // Keeps mIsAnonymity in step with the switch; toggleSwitch sets the switch to the new
        // state after each toggle.
        mSvAnonymity.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                mIsAnonymity = 1;
                mSvAnonymity.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                mIsAnonymity = 0;
                mSvAnonymity.toggleSwitch(false);
            }
        });

    }

    @Override
    protected void initStatusBar() {
        // Sizes the spacer view to the status bar height so the content starts below it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    private void initTagFlowLayout() {
        // The adapter wraps mTags itself, so notifyDataChanged after editing mTags refreshes the
        // tag layout.
        mSelectedAdapter = new NoteAddTagSelectedAdapter(mTags, this);
        mTflTag.setAdapter(mSelectedAdapter);
    }

    /**
     * Fills the form from dataBean; imgs holds either one video URL or comma-separated image URLs,
     * and the two are shown in different views.
     */
    private void initData() {
        mEtNoteAddTitle.setText(dataBean.getTitle());
        mEtNoteAddContent.setText(dataBean.getContent());

        // Any imgs value containing ".mp4" is treated as a video: its URL is kept in mVideoUrl for
        // saving, and the thumbnail is built asynchronously and delivered as a Bitmap under the
        // "msg" key of a Handler message.
        if (dataBean.getImgs().contains(".mp4")) {
            mVideoUrl = dataBean.getImgs();
            AppUtils.createVideoThumbnail(mVideoUrl, 1, new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // 显示图片
                    Bitmap bitmap = message.getData().getParcelable("msg");
                    mIvNoteAddVideo.setImageBitmap(bitmap);
                    return false;
                }
            }));
            mRvImage.setVisibility(View.GONE);
            mRlNoteAddVideo.setVisibility(View.VISIBLE);
        } else if (!dataBean.getImgs().isEmpty()) {
            mRvImage.setVisibility(View.VISIBLE);
            mRlNoteAddVideo.setVisibility(View.GONE);
            // The URLs are inserted at index 0 so the placeholder stays last; for example
            // "a.jpg,b.jpg" turns ["other"] into ["a.jpg", "b.jpg", "other"].
            List<String> list = AppUtils.StringToList(dataBean.getImgs(), ",");
            mList.addAll(0, list);
            mAdapter.notifyDataSetChanged();
        }

        // A null or empty label leaves the tag list empty.
        if (dataBean.getLabel() != null) {
            if (!dataBean.getLabel().isEmpty()) {
                mTags.addAll(AppUtils.StringToList(dataBean.getLabel(), ","));
                mSelectedAdapter.notifyDataChanged();
            }
        }

        final String[] stringItems = {"公开笔记", "私密笔记"};
        // A stored 2 shows the second label, and any other stored value is used as the label index
        // directly, so 0 shows the first.
        mIs_pay = dataBean.getIs_pay();
        if (mIs_pay == 2) {
            mTvType.setText(stringItems[1]);
        } else {
            mTvType.setText(stringItems[mIs_pay]);
        }

        mIsAnonymity = dataBean.getIs_anonymous();
        // Shows the stored anonymity flag on the switch.
        if (mIsAnonymity == 1) {
            mSvAnonymity.setOpened(true);
        } else {
            mSvAnonymity.setOpened(false);
        }

    }

    /**
     * Picking the first option stores 0 and the second stores 2 in mIs_pay, the same encoding
     * initData reads back.
     */
    public void showOptions() {
        final String[] stringItems = {"公开笔记", "私密笔记"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).itemTextSize(16).itemTextColor(Color.parseColor("#333333")).cancelTextSize(16).cancelText(Color.parseColor("#999999")).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvType.setText(stringItems[position]);
                if (position == 1) {
                    mIs_pay = 2;
                } else {
                    mIs_pay = position;
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Image limit shared with the grid adapter through setPosition and used to work out how many
     * album images may still be picked.
     */
    public static int maxSize = 10;

    /**
     * Builds a three-column staggered grid over mList; the placeholder is added first so it stays
     * the last item.
     */
    private void initRecyclerView() {
        mList.add("other");
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRvImage.setLayoutManager(layoutManager);
        mAdapter = new AddImageAdapter(mList);
        mRvImage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With ten images mList has eleven entries, so every tap, the last cell included,
                // opens the viewer instead of the picker; the list given to the viewer leaves out
                // the placeholder.
                if (mList.size() > maxSize) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < mList.size() - 1; i++) {
                        list.add(mList.get(i));
                    }
                    startActivityForResult(PictureViewActivity.
                            getStartIntent(getContext(), list, false, position), REQUEST_CODE_PICTRUE);
                    return;
                }

                // Tapping the last cell, the placeholder, opens the capture and pick options; any
                // other cell opens the viewer at that position.
                if (mList.size() - 1 == position) {
                    showAvatarOptions();
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < mList.size() - 1; i++) {
                        list.add(mList.get(i));
                    }
                    startActivityForResult(PictureViewActivity.
                            getStartIntent(getContext(), list, false, position), REQUEST_CODE_PICTRUE);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping the riv_icon child removes that image from mList.
                    case R.id.riv_icon:
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Passes the image limit on to the adapter.
        mAdapter.setPosition(maxSize);
    }

    /**
     * Sends nothing and shows a toast when the title or content is empty; otherwise builds the
     * save request from the form state.
     */
    private void onAddNote() {
        String title = mEtNoteAddTitle.getText().toString();
        String content = mEtNoteAddContent.getText().toString();

        if (title.isEmpty()) {
            showToast(R.string.note_add_title);
        } else if (content.isEmpty()) {
            showToast(R.string.note_add_content);
        } else {
            GroupNoteSaveReq request = new GroupNoteSaveReq();
            request.setOpenid(mOpenId);
            request.setTitle(title);
            request.setContent(content);
            request.setGopenid(mGopenid);
            request.setIs_pay(mIs_pay);
            request.setIs_anonymous(mIsAnonymity);

            // Tags are joined with commas and sent only when at least one is selected.
            if (mTags.size() != 0) {
                request.setLabel(AppUtils.list2string(mTags, ","));
            }


            // Images take priority over a video: with ["a", "b", "other"], imgs becomes "a,b";
            // only with no images is a non-empty mVideoUrl sent instead.
            if (mList.size() - 1 != 0) {
                request.setImgs(AppUtils.list2string(mList.subList(0, mList.size() - 1), ","));
            } else {
                if (mVideoUrl != null && !mVideoUrl.isEmpty()) {
                    request.setImgs(mVideoUrl);
                }
            }

            // In edit mode the request carries the id of the existing note.
            if (dataBean != null) {
                request.setNopenid(dataBean.getNopenid());
            }

            mPresenter.onAddNote(request);

        }
    }

    /**
     * The option sheet depends on the grid: with no images it offers photo, album and video, and
     * once an image is present it offers only photo and album, so a note holds images or a video
     * but not both.
     */
    public void showAvatarOptions() {
        ActionSheetDialog dialog;
        final ActionSheetDialog suredialog;
        if (mList.size() - 1 == 0) {
            final String[] stringItems = {"拍照", "从相册选取", "拍摄"};
            dialog = new ActionSheetDialog(this, stringItems, null);
            dialog.isTitleShow(false).itemTextSize(16).itemTextColor(Color.parseColor("#333333")).cancelTextSize(16).cancelText(Color.parseColor("#999999")).show();
            suredialog = dialog;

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
                            // Taking a photo needs the camera and storage permissions; a denial
                            // does nothing.
                            AndPermission.with(getContext())
                                    .runtime()
                                    .permission(
                                            Permission.Group.CAMERA,
                                            Permission.Group.STORAGE
                                    )
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            getPicFromCamera();
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                        }
                                    })
                                    .start();
                            // The sheet is dismissed right after the permission request starts,
                            // without waiting for its outcome.
                            suredialog.dismiss();
                            break;
                        case 1:
                            AndPermission.with(getContext())
                                    .runtime()
                                    .permission(
                                            Permission.Group.STORAGE
                                    )
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            // Remaining album slots leave the placeholder out of
                                            // mList.size(). With 3 images the size is 4, so 7 more
                                            // can be picked.
                                            startSelectImageIntent(maxSize - (mList.size() - 1));
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                        }
                                    })
                                    .start();
                            suredialog.dismiss();
                            break;
                        case 2:
                            // Recording a video needs storage, camera and microphone permissions.
                            AndPermission.with(getContext())
                                    .runtime()
                                    .permission(
                                            Permission.Group.STORAGE,
                                            Permission.Group.CAMERA,
                                            Permission.Group.MICROPHONE
                                    )
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            getPicFromVideo();
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                        }
                                    })
                                    .start();
                            suredialog.dismiss();
                            break;
                    }
                }
            });

        } else {
            // Images are already present, so only the photo and album options are offered.
            final String[] stringItems = {"拍照", "从相册选取"};
            dialog = new ActionSheetDialog(this, stringItems, null);
            dialog.isTitleShow(false).itemTextSize(16).itemTextColor(Color.parseColor("#333333")).cancelTextSize(16).cancelText(Color.parseColor("#999999")).show();
            suredialog = dialog;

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
                                    .permission(
                                            Permission.Group.CAMERA,
                                            Permission.Group.STORAGE
                                    )
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            getPicFromCamera();
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                        }
                                    })
                                    .start();
                            suredialog.dismiss();
                            break;
                        case 1:
                            AndPermission.with(getContext())
                                    .runtime()
                                    .permission(
                                            Permission.Group.STORAGE
                                    )
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            // Same remaining-slot count as in the first branch:
                                            // ten minus the number of real images.
                                            startSelectImageIntent(maxSize - (mList.size() - 1));
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                        }
                                    })
                                    .start();
                            suredialog.dismiss();
                            break;
                    }
                }
            });
        }
    }

    /**
     * 多选图片
     *
     * @param maxSize
     */
    private void startSelectImageIntent(int maxSize) {
        // Opens Matisse for images only, with numbered selection capped at maxSize; the chosen
        // URIs come back to onActivityResult under ALBUM_REQUEST_CODE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxSize)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(ALBUM_REQUEST_CODE);
    }

    /**
     * 拍照获取图片
     */
    private void getPicFromCamera() {
        // The camera writes into a cache file named after the current time; tempFile is read again
        // in onActivityResult, so it must still point at this file when the result arrives.
        tempFile = new File(AppUtils.getCacheFilePath(), System.currentTimeMillis() + ".jpg");
        Intent intent0 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7.0 on, plain file URIs cannot be passed to another app, so a FileProvider
        // content URI is sent with write permission granted.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            intent0.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.QiXingA.game666.fileprovider", tempFile);
            intent0.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent0.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent0, CAMERA_REQUEST_CODE);
    }

    /**
     * 拍摄获取视频
     */
    private void getPicFromVideo() {
        // The video goes to its own cache file, kept in tempVideoFile for onActivityResult.
        tempVideoFile = new File(AppUtils.getCacheFilePath(), System.currentTimeMillis() + ".mp4");
        Intent intent0 = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            intent0.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.QiXingA.game666.fileprovider", tempVideoFile);
            intent0.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent0.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempVideoFile));
        }
        // Recording stops at 60 seconds.
        intent0.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        startActivityForResult(intent0, VIDEO_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the grid and the counters stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // A camera photo is compressed and uploaded as a single item with code -1.
                    uploadImageCompress(tempFile.getAbsolutePath(), -1);
                    break;
                case VIDEO_REQUEST_CODE:
                    // A recorded video is uploaded as it is, without compression, with code -2.
                    UpLoadReq videoUpLoadReq = new UpLoadReq();
                    videoUpLoadReq.setFile(tempVideoFile.getAbsolutePath());
                    videoUpLoadReq.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getApplication()).getOpenId());
                    mPresenter.onUpLoad(videoUpLoadReq, -2);
                    break;
                case ALBUM_REQUEST_CODE:
                    List<Uri> uris = Matisse.obtainResult(data);
                    // The batch counters are reset before any compression starts, and each image
                    // passes its pick index as the request code so the responses can be put back
                    // in order.
                    uploadFinish = uris.size();
                    contentList.clear();
                    for (int i = 0; i < uris.size(); i++) {
                        String path = AppUtils.getFilePathFromContentUri(uris.get(i),
                                getContentResolver());
                        uploadImageCompress(path, i);
                    }
                    break;
                case TAG_REQUEST_CODE:
                    // The tag list is replaced with the selection the tag screen returns under
                    // "mTagSelected".
                    mTags.clear();
                    mTags.addAll(data.getStringArrayListExtra("mTagSelected"));
                    mSelectedAdapter.notifyDataChanged();
                    break;
            }
        }
    }

    /**
     * Shows the loading state, compresses the image into the LubanHelp folder and uploads the
     * result with the same request code; Luban leaves files under 5 KB uncompressed, and the
     * filter also skips GIFs and empty paths.
     */
    private void uploadImageCompress(String imagePath, final int requestCode) {
        showLoading();
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(5)
                .setTargetDir(LubanHelp.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        UpLoadReq upLoadReq = new UpLoadReq();
                        upLoadReq.setFile(file.getAbsolutePath());
                        upLoadReq.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getApplication()).getOpenId());
                        mPresenter.onUpLoad(upLoadReq, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) { //错误
                        // A negative code marks a single camera upload, so a failure only hides
                        // the loading state.
                        if (requestCode < 0) {
                            hideLoading();
                            return;
                        }
                        // A failed album image lowers the expected count so the batch can still
                        // finish; with three picks and one failure, the flush happens after two
                        // successes, and if the last outstanding item fails, the flush happens
                        // here.
                        uploadFinish--;
                        if (uploadFinish == contentList.size()) {
                            hideLoading();
                            CollectionUtils.sort(contentList);
                            for (UpLoadRep upLoadRep : contentList) {
                                mList.add(mList.size() - 1, upLoadRep.getData().getFile());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }).launch();
    }

    @Override
    public void onUpLoadSuccess(UpLoadRep playerRep, int requestCode) {
        if (requestCode == -1) {
            hideLoading();
            // Inserted just before the placeholder so it stays last.
            mList.add(mList.size() - 1, playerRep.getData().getFile());
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == -2) {
            // The video URL replaces the image grid with the video preview.
            mVideoUrl = playerRep.getData().getFile();
            AppUtils.createVideoThumbnail(mVideoUrl, 1, new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // 显示图片
                    Bitmap bitmap = message.getData().getParcelable("msg");
                    mIvNoteAddVideo.setImageBitmap(bitmap);
                    return false;
                }
            }));
            mRvImage.setVisibility(View.GONE);
            mRlNoteAddVideo.setVisibility(View.VISIBLE);
        } else {
            // The pick index is stored on the response; the batch is sorted with
            // CollectionUtils.sort and appended only when the last expected response has arrived,
            // so for three picks whose responses come back 2, 0, 1 nothing is added until the
            // third.
            playerRep.setPosition(requestCode);
            contentList.add(playerRep);
            if (uploadFinish == contentList.size()) {
                hideLoading();
                CollectionUtils.sort(contentList);
                for (UpLoadRep upLoadRep : contentList) {
                    mList.add(mList.size() - 1, upLoadRep.getData().getFile());
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public void onAddEasySuccess(GroupNoteSaveRep noteSaveRep) {
        showToast("上传成功");
        EventBus.getDefault().post(new EventBusInfo("TYPE_GROUP_ADD_NOTE_REFRESH"));
        finish();
    }

    @OnClick({R.id.iv_note_add_delete, R.id.rl_note_add_video, R.id.ll_note_add_tag, R.id.ll_note_add_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_note_add_delete:
                // Clears the video and shows the image grid again, so the next tap on the
                // placeholder offers video capture once more while no images are present.
                mVideoUrl = "";
                mRvImage.setVisibility(View.VISIBLE);
                mRlNoteAddVideo.setVisibility(View.GONE);
                break;
            case R.id.rl_note_add_video:
                // Plays the video full screen only while a URL is set.
                if (!mVideoUrl.isEmpty()) {
                    VideoInfo videoInfo = new VideoInfo(mVideoUrl);
                    videoInfo.setFullScreenOnly(true);
                    GiraffePlayer.play(this, videoInfo);
                }
                break;
            case R.id.ll_note_add_tag:
                // The tag screen's selection comes back through onActivityResult under
                // TAG_REQUEST_CODE.
                NoteAddTagActivity.start(this, TAG_REQUEST_CODE);
                break;
            case R.id.ll_note_add_type:
                showOptions();
                break;
        }
    }
}
