/*
 * Screen for writing a new note or editing an existing one, where the user sets a title, content,
 * a public or private type, anonymity, tags, a linked course, and either several images or one
 * video. Media from the camera, album or video recorder returns through onActivityResult. Images
 * are compressed with Luban before upload, while videos are uploaded directly through the
 * presenter. The presenter answers in onUpLoadSuccess with a position code: -1 for a camera image,
 * -2 for a video, and the album index for batch images. The title bar's right button builds the
 * request from the collected state and, when editing, carries the existing note's id.
 */
package com.pelrelix.studyabroad.ui.home.note.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.pelrelix.studyabroad.data.person.NoteAddRep;
import com.pelrelix.studyabroad.data.person.NoteAddReq;
import com.pelrelix.studyabroad.data.person.NoteInfoRep;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.data.user.EasyaTeachSeachRep;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.home.note.add.course.NoteAddCourseActivity;
import com.pelrelix.studyabroad.ui.home.note.add.tag.NoteAddTagActivity;
import com.pelrelix.studyabroad.ui.home.note.add.tag.NoteAddTagSelectedAdapter;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.CollectionUtils;
import com.pelrelix.studyabroad.utils.FileSizeUtil;
import com.pelrelix.studyabroad.utils.LubanHelp;
import com.pelrelix.studyabroad.utils.MediaFileUtils;
import com.pelrelix.studyabroad.utils.PictureUploadUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;
import com.zhihu.matisse.Matisse;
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

public class NoteAddActivity extends BaseActivity implements NoteAddView {
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.et_note_add_title)
    EditText mEtNoteAddTitle;
    @BindView(R.id.et_note_add_content)
    EditText mEtNoteAddContent;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.ll_note_add_type)
    LinearLayout mLlNoteAddType;
    @BindView(R.id.ll_note_add_tag)
    LinearLayout mLlTag;
    @BindView(R.id.ll_note_add_course)
    LinearLayout mLlNoteAddCourse;
    @BindView(R.id.sv_note_add_anonymity)
    SwitchView mSvAnonymity;
    @BindView(R.id.tv_note_add_course)
    TextView mTvNoteAddCourse;
    @BindView(R.id.tfl_note_tag)
    TagFlowLayout mTflTag;
    @BindView(R.id.tv_note_add_type)
    TextView mTvType;
    @BindView(R.id.iv_note_add_video)
    RoundImageView mIvNoteAddVideo;
    @BindView(R.id.rl_note_add_video)
    RelativeLayout mRlNoteAddVideo;
    @BindView(R.id.iv_note_add_delete)
    ImageView mIvNoteAddDelete;


    /**
     * Request codes for the tag and course picker screens; onActivityResult uses them to tell
     * those results apart from the PictureUploadUtils codes.
     */
    private final int TAG_REQUEST_CODE = 1;
    private final int COURSE_REQUEST_CODE = 5;
    private static final int REQUEST_CODE_PICTRUE = 19;


    private String mOpenId;
    private File tempFile;
    private File tempVideoFile;
    private NoteAddTagSelectedAdapter mSelectedAdapter;
    private NoteAddPresenter mPresenter;
    private int mIsAnonymity;
    /**
     * Caps the image grid: the add tile shows while mList, placeholder included, holds at most
     * this many entries, and the picker is offered maxSize minus mList.size() more items.
     */
    public static int maxSize = 10;


    private int mIs_pay;  //0 公开  2 私密

    private ArrayList<String> mTags = new ArrayList<>(); //添加的标签
    private EasyaTeachSeachRep.DataBean mEasyaTeach;  //相关课程

    private NoteInfoRep.DataBean mNoteBean; //点击编辑的笔记
    private AddImageAdapter mAdapter;
    /**
     * The last element is always the "other" placeholder added in initRecyclerView, so the real
     * image count is size minus one and new images are inserted at size minus one.
     */
    private List<String> mList = new ArrayList<>();//添加的图片


    /**
     * Non-empty only while a video is attached; it is sent as the imgs field when the grid holds
     * no images.
     */
    private String mVideoUrl;//选择或者上传的视频

    public int uploadFinish = 0; //批量上传的上传条数
    /**
     * Collects the album-batch upload responses until their count reaches uploadFinish, then they
     * are sorted and flushed into mList together.
     */
    private ArrayList<UpLoadRep> contentList = new ArrayList<>();


    public static void start(Context context) {
        context.startActivity(new Intent(context, NoteAddActivity.class));
    }

    /**
     * The extra keys here and in the overload below are the ones init() reads back, so renaming
     * one side breaks prefill.
     */
    public static void start(Context context, EasyaTeachSeachRep.DataBean bean) {
        Intent intent = new Intent(context, NoteAddActivity.class);
        intent.putExtra("mEasyaTeach", bean);
        context.startActivity(intent);
    }


    public static void start(Context context, NoteInfoRep.DataBean noteBean) {
        Intent intent = new Intent(context, NoteAddActivity.class);
        intent.putExtra("dataBean", noteBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, as the existing note requires, so the base class sees the
        // setting during its own setup.
        setKeyBoard(false);//防止顶起
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_note_add);
        setUnBinder(ButterKnife.bind(this));

        mPresenter = new NoteAddPresenter();
        mPresenter.attachView(this);

        initStatusBar();
        // init() must run first because it reads mNoteBean from the intent, and initRecyclerView
        // must run before initData so the placeholder and mAdapter exist before initData inserts
        // images ahead of them.
        init();
        initRecyclerView();
        initTagFlowLayout();
        if (mNoteBean != null) {
            initData();
        }
    }

    @Override
    protected void init() {
        mNoteBean = (NoteInfoRep.DataBean) getIntent().getSerializableExtra("dataBean");
        mEasyaTeach = (EasyaTeachSeachRep.DataBean) getIntent().getSerializableExtra("mEasyaTeach");

        // Cached once; onAddNote and album video uploads use this value, while the camera and
        // compression paths read the preference again.
        mOpenId = mAppPreferencesHelper.getOpenId();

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

        mSvAnonymity.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                // Stored as 1 or 0 and sent unchanged as is_anonymous.
                mIsAnonymity = 1;
                mSvAnonymity.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                mIsAnonymity = 0;
                mSvAnonymity.toggleSwitch(false);

            }
        });

        // Preselects the course when the screen is opened from a course via the second start
        // overload.
        if (mEasyaTeach != null)
            mTvNoteAddCourse.setText(mEasyaTeach.getEasya_name());

    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(p);
    }

    private void initTagFlowLayout() {
        mSelectedAdapter = new NoteAddTagSelectedAdapter(mTags, this);
        mTflTag.setAdapter(mSelectedAdapter);
    }


    /**
     * 修改笔记数据初始化
     */
    private void initData() {
        // Prefills every field from the note being edited so that saving resends the full state
        // along with its nopenid.
        mEtNoteAddTitle.setText(mNoteBean.getTitle());
        mEtNoteAddContent.setText(mNoteBean.getContent());
        // 判断是否是视频 显示视频
        if (mNoteBean.getImgs().contains(".mp4")) {
            mVideoUrl = mNoteBean.getImgs();
            // The thumbnail arrives as a Bitmap under the bundle key "msg". The Handler is built
            // here on the main thread, so the callback runs on the UI thread where setImageBitmap
            // is allowed.
            AppUtils.createVideoThumbnail(mVideoUrl,1,new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                      Bitmap bitmap = msg.getData().getParcelable("msg");
                      mIvNoteAddVideo.setImageBitmap(bitmap);
                      return false;
                }
            }));

            mRvImage.setVisibility(View.GONE);
            mRlNoteAddVideo.setVisibility(View.VISIBLE);
        } else {
            if (!mNoteBean.getImgs().isEmpty()) {
                mRvImage.setVisibility(View.VISIBLE);
                mRlNoteAddVideo.setVisibility(View.GONE);
                // Inserting at index 0 keeps the placeholder last; for example "a.jpg,b.jpg" gives
                // [a.jpg, b.jpg, other].
                mList.addAll(0, AppUtils.StringToList(mNoteBean.getImgs(), ","));
                mAdapter.notifyDataSetChanged();
            }
        }


        // 添加标签
        if (mNoteBean.getLabel() != null && !mNoteBean.getLabel().isEmpty()) {
            mTags.addAll(AppUtils.StringToList(mNoteBean.getLabel(), ","));
            mSelectedAdapter.notifyDataChanged();
        }

        if (mNoteBean.getEasya_name() != null && !mNoteBean.getEasya_name().isEmpty()) {
            mEasyaTeach = new EasyaTeachSeachRep.DataBean();
            mEasyaTeach.setEasya_name(mNoteBean.getEasya_name());
            mEasyaTeach.setEtopenid(mNoteBean.getEtopenid());
            mEasyaTeach.setTeach_name(mNoteBean.getTeach_name());
            mTvNoteAddCourse.setText(mEasyaTeach.getEasya_name());
        }
        // 2 私密，其余按下标显示
        String[] stringItems = new String[]{"公开笔记", "私密笔记"};
        // Stored values are 0 for public and 2 for private, while the labels are indexed 0 and 1,
        // so 2 is mapped to label 1 and other values index the array directly.
        mIs_pay = mNoteBean.getIs_pay();
        if (mIs_pay == 2) {
            mTvType.setText(stringItems[1]);
        } else {
            mTvType.setText(stringItems[mIs_pay]);
        }

        //是否匿名
        mIsAnonymity = mNoteBean.getIs_anonymous();
        if (mIsAnonymity == 1)
            mSvAnonymity.setOpened(true);
        else
            mSvAnonymity.setOpened(false);
    }


    /**
     * Lets the user choose the note type; the picked row is translated into the stored is_pay
     * value.
     */
    public void showOptions() {
        final String[] stringItems = new String[]{"公开笔记", "私密笔记"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false)
                .itemTextSize(16)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16)
                .cancelText(Color.parseColor("#999999")).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvType.setText(stringItems[position]);
                // Row 1 ("私密笔记") stores 2, matching the encoding initData decodes; row 0 stores 0.
                if (position == 1)
                    mIs_pay = 2;
                else
                    mIs_pay = position;
                dialog.dismiss();
            }
        });
    }


    /**
     * 加载Recycler
     */
    private void initRecyclerView() {
        // Placeholder that AddImageAdapter renders as the add tile; it must stay the last element
        // for the size minus one arithmetic used throughout.
        mList.add("other");

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRvImage.setLayoutManager(layoutManager);
        mAdapter = new AddImageAdapter(mList);
        mRvImage.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With maxSize 10, nine images plus the placeholder give size 10, so tapping
                // position 9 opens the picker. Any other tap opens the preview at that position.
                if (mList.size() <= maxSize && mList.size() - 1 == position) {
                    showAvatarOptions();
                } else {
                    ArrayList<String> mPaths = new ArrayList<>();
                    // Copies every entry except the last so the placeholder never reaches the
                    // preview screen.
                    for (int i = 0; i < mList.size() - 1; i++) {
                        mPaths.add(mList.get(i));
                    }
                    startActivityForResult(PictureViewActivity.getStartIntent(getContext(), mPaths, false, position), REQUEST_CODE_PICTRUE);

                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.riv_icon:
                        // The delete icon removes the tapped entry by adapter position, which
                        // matches its mList index because the adapter was built on this same list.
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                        break;

                }
            }
        });
        mAdapter.setPosition(maxSize);
    }


    /**
     * Validates title, content and course in that order, stopping with a toast at the first that
     * is missing, then fills the request from the current screen state.
     */
    private void onAddNote() {
        NoteAddReq noteAddReq = new NoteAddReq();

        String title = mEtNoteAddTitle.getText().toString();
        String content = mEtNoteAddContent.getText().toString();

        if (title.isEmpty()) {
            showToast(R.string.note_add_title);
            return;
        }

        if (content.isEmpty()) {
            showToast(R.string.note_add_content);
            return;
        }

        if (mEasyaTeach == null) {
            showToast(R.string.note_add_relevancy_course);
            return;
        }

        noteAddReq.setOpenid(mOpenId);
        noteAddReq.setTitle(title);
        noteAddReq.setContent(content);
        noteAddReq.setIs_pay(mIs_pay);
        noteAddReq.setIs_anonymous(mIsAnonymity);
        noteAddReq.setEtopenid(mEasyaTeach.getEtopenid());

        // The label is sent only when tags exist, joined with commas such as "a,b".
        if (mTags.size() != 0)
            noteAddReq.setLabel(AppUtils.list2string(mTags, ","));

        // Images take precedence over a video: [a.jpg, b.jpg, other] sends "a.jpg,b.jpg", and the
        // video URL is sent only when the grid holds nothing but the placeholder.
        if (mList.size() - 1 != 0)
            noteAddReq.setImgs(AppUtils.list2string(mList.subList(0, mList.size() - 1), ","));
        else if (mVideoUrl != null && !mVideoUrl.isEmpty()) {
            noteAddReq.setImgs(mVideoUrl);
        }

        // A nopenid turns the request into an edit of that note; a new note leaves it unset.
        if (mNoteBean != null) {
            noteAddReq.setNopenid(mNoteBean.getNopenid());
        }


        mPresenter.onAddNote(noteAddReq);
    }




    public  void showAvatarOptions() {
        // Both temp files are kept in fields because onActivityResult reads them by path once the
        // camera or recorder returns.
        tempFile = new File(AppUtils.getCacheFilePath(), System.currentTimeMillis() + ".jpg");
        tempVideoFile = new File(AppUtils.getCacheFilePath(), System.currentTimeMillis() + ".mp4");
        // For example, three images give size 4, so up to 6 more may be chosen; the last flag is
        // true only when no image has been added yet.
        PictureUploadUtils.showAvatarOptions(this, tempFile,tempVideoFile,maxSize-mList.size(),mList.size() -1 == 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled results are ignored entirely, so no state changes and no loading indicator is
        // shown.
        if (resultCode == RESULT_OK) {

            UpLoadReq upLoadReq;
            switch (requestCode) {
                case PictureUploadUtils.CAMERA_REQUEST_CODE:
                    // Position -1 marks a single camera image, which onUpLoadSuccess and onError
                    // handle without batch counting.
                    uploadImageCompress(tempFile.getAbsolutePath(),-1);
                    break;
                case PictureUploadUtils.VIDEO_REQUEST_CODE:
                    upLoadReq = new UpLoadReq();
                    upLoadReq.setFile(tempVideoFile.getAbsolutePath());
                    upLoadReq.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getApplication()).getOpenId());
                    // Position -2 routes the response to the video branch of onUpLoadSuccess.
                    mPresenter.onUpLoad(upLoadReq,-2);
                    break;

                case PictureUploadUtils.ALBUM_REQUEST_CODE: // Matisse 选择结果
                    List<String> selectList = Matisse.obtainPathResult(data);
                    // Set before any upload starts, so onUpLoadSuccess knows how many batch
                    // responses to wait for.
                    uploadFinish = selectList.size();

                    contentList.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        File file = new File(selectList.get(i));
                        // A file over 100 MB aborts the loop; uploadFinish becomes i because only
                        // files 0 to i-1 were dispatched. For example, with 4 files and file 2 too
                        // large, 2 responses are awaited.
                        if(FileSizeUtil.getFileOrFilesSize(file.getPath(), FileSizeUtil.SIZETYPE_MB) > 100){
                            showToast("上传的视频文件过大，请重新上传小于100M的视频!");
                            uploadFinish = i;
                            return;
                        }
                        if(MediaFileUtils.isVideoFileType(file.getPath())){
                            UpLoadReq upLoadReq1 = new UpLoadReq();
                            upLoadReq1.setFile(file.getAbsolutePath());
                            upLoadReq1.setOpenid(mOpenId);
                            mPresenter.onUpLoad(upLoadReq1,-2);
                        } else {
                            // The loop index becomes the position, so the batch can later be put
                            // back in selection order.
                            uploadImageCompress(selectList.get(i),i);
                        }
                    }
                    break;

                case REQUEST_CODE_PICTRUE:
                    break;

                // Replaces the shown tags with the picker's full selection rather than appending
                // to it.
                case TAG_REQUEST_CODE:
                    mTags.clear();
                    mTags.addAll(data.getStringArrayListExtra("mTagSelected"));
                    mSelectedAdapter.notifyDataChanged();
                    break;

                case COURSE_REQUEST_CODE:
                    // Replaces any course that was preset from the intent or from the edited note.
                    mEasyaTeach = (EasyaTeachSeachRep.DataBean) data.getSerializableExtra("Course");
                    mTvNoteAddCourse.setText(mEasyaTeach.getEasya_name());
                    break;
            }
        }
    }


    /**
     * Compresses one image and uploads the result, passing position through so the upload response
     * lands in the matching branch of onUpLoadSuccess.
     */
    private void uploadImageCompress(String url,int position){
        showLoading();
        Luban.with(this)
                .load(url)
                .ignoreBy(5)
                .setTargetDir(LubanHelp.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false for empty paths and .gif files tells Luban not to
                        // compress them.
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
                        // The presenter receives the same position code that the caller passed in.
                        mPresenter.onUpLoad(upLoadReq,position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed batch image is dropped from the count; the rest of the batch
                        // is still added once every remaining result has arrived.
                        if (position >= 0 && --uploadFinish > contentList.size()) {
                            return;
                        }
                        // Reached for a camera image (-1), or for a batch once the remaining
                        // responses all arrived; for example, with 3 images and one failure after
                        // 2 arrived, uploadFinish drops to 2 and the batch is flushed.
                        hideLoading();
                        if (position >= 0) {
                            // Each rep carries the index set in onUpLoadSuccess, so sorting before
                            // insertion keeps the selection order.
                            CollectionUtils.sort(contentList);
                            for (UpLoadRep rep:contentList){
                                mList.add(mList.size() - 1,rep.getData().getFile());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }).launch();
    }


    @Override
    public void onUpLoadSuccess(UpLoadRep upLoadRep, int position) {
        // A camera image is inserted just ahead of the placeholder and the loading indicator is
        // cleared at once.
        if (position == -1) {
            hideLoading();
            mList.add(mList.size() - 1, upLoadRep.getData().getFile());
            mAdapter.notifyDataSetChanged();
        }else if (position ==-2){ //选择或者拍摄视频回调
            hideLoading();
            // The uploaded URL replaces any earlier video, and the grid is hidden so only the
            // video tile shows.
            mVideoUrl = upLoadRep.getData().getFile();

            AppUtils.createVideoThumbnail(mVideoUrl,1,new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Bitmap bitmap = msg.getData().getParcelable("msg");
                    mIvNoteAddVideo.setImageBitmap(bitmap);
                    return false;
                }
            }));

            mRvImage.setVisibility(View.GONE);
            mRlNoteAddVideo.setVisibility(View.VISIBLE);

        } else {
            // Tags the response with its selection index so the sort can restore the original
            // order, since responses may arrive out of order.
            upLoadRep.setPosition(position);
            contentList.add(upLoadRep);

            // For example, with uploadFinish 3 and responses arriving for 2, 0 and then 1, nothing
            // is shown until the third, after which all three are inserted before the placeholder.
            if(uploadFinish ==contentList.size()){
                hideLoading();
                CollectionUtils.sort(contentList);
                for (UpLoadRep rep:contentList){
                    mList.add(mList.size() - 1,rep.getData().getFile());
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAddEasySuccess(NoteAddRep rep) {
        showToast("上传成功");
        // Posts the refresh event so subscribed screens can reload their note lists before this
        // one closes.
        EventBus.getDefault().post(new EventBusInfo("TYPE_ADD_NOTE_REFRESH"));
        finish();
    }

    @Override
    public void onShowSensitiveWord(NoteAddRep rep) {
        // A sensitive-word response shows the server message and keeps the screen open so the user
        // can edit the text.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }


    @OnClick({R.id.ll_note_add_type, R.id.ll_note_add_tag, R.id.ll_note_add_course, R.id.rl_note_add_video,R.id.iv_note_add_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_note_add_type:
                showOptions();
                break;
            case R.id.ll_note_add_tag:
                NoteAddTagActivity.start(this, TAG_REQUEST_CODE);
                break;
            case R.id.ll_note_add_course:
                NoteAddCourseActivity.start(this, COURSE_REQUEST_CODE);
                break;
            case R.id.rl_note_add_video:
                // Plays the attached video full-screen, doing nothing once the delete button has
                // emptied the URL.
                if(!mVideoUrl.isEmpty()){
                    VideoInfo vi = new VideoInfo(mVideoUrl);
                    vi.setFullScreenOnly(true);
                    GiraffePlayer.play(this, vi);
                }
                break;
            case R.id.iv_note_add_delete:
                // Clearing the URL both stops playback and keeps onAddNote from sending the video;
                // the grid is shown again for images.
                mVideoUrl = "";
                mRvImage.setVisibility(View.VISIBLE);
                mRlNoteAddVideo.setVisibility(View.GONE);
                break;
        }
    }
}
