/*
 * Builds and submits a new post ("dynamic") made of text, up to nine images or one video, an
 * optional location, link, topic labels, visibility and circle, or reshares an existing square
 * item passed in the Intent. Pickers for location, topics, circle, camera, album and video run
 * through startActivityForResult, and onActivityResult feeds their results into fields and the
 * image list. Media are uploaded one by one through DynamicAddPresenter, which calls back
 * onUpLoadSuccess with a position code: -1 for a camera image, -2 for a video, or an album index.
 * onAddDynamic gathers all of the state into a DynamicAddReq, and a successful submit posts a
 * refresh event and closes the screen.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.circle.CircleListsRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicAddRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicAddReq;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.home.note.add.AddImageAdapter;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.choice.ChoiceCircleActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create.CreateTopicActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.CollectionUtils;
import com.pelrelix.studyabroad.utils.FileSizeUtil;
import com.pelrelix.studyabroad.utils.GlideCacheUtil;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.LubanHelp;
import com.pelrelix.studyabroad.utils.MediaFileUtils;
import com.pelrelix.studyabroad.utils.PictureUploadUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.DynamicAddLinkDialog;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.plugin.location.AMapLocationActivity;
import io.rong.imkit.plugin.location.LocationManager;
import io.rong.imlib.model.Conversation;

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
 * Screen that composes and submits a post; it acts as the view for DynamicAddPresenter, receiving
 * upload results, submit results and sensitive-word replies through the DynamicAddView callbacks.
 */
public class DynamicAddActivity extends BaseActivity implements DynamicAddView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.et_dynamic_add_content)
    EditText mEtAddContent;
    @BindView(R.id.tv_dynamic_add_address)
    TextView mTvAddress;
    @BindView(R.id.tv_dynamic_add_link)
    TextView mTvLink;
    @BindView(R.id.iv_dynamic_add_link)
    ImageView mIvLink;
    @BindView(R.id.tv_dynamic_add_square)
    TextView mTvSquare;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.iv_dynamic_add_circle)
    ImageView mIvCircle;
    @BindView(R.id.tfl_dynamic_add_tag)
    TagFlowLayout mTflTag;
    @BindView(R.id.iv_dynamic_add_label)
    ImageView mIvLabel;
    @BindView(R.id.ll_dynamic_add_circle)
    LinearLayout mLlCircle;
    @BindView(R.id.tv_dynamic_add_circle)
    TextView mTvCircle;
    @BindView(R.id.iv_dynamic_add_square)
    ImageView mIvSquare;
    @BindView(R.id.ll_dynamic_add_link)
    LinearLayout mLlLink;
    @BindView(R.id.iv_dynamic_add_friends)
    ImageView mIvFriends;
    @BindView(R.id.iv_dynamic_add_link_del)
    ImageView mIvLinkDel;
    @BindView(R.id.ll_dynamic_add_square)
    LinearLayout mLlDynamicAddSquare;
    @BindView(R.id.iv_dynamic_add_video)
    RoundImageView mIvAddVideo;
    @BindView(R.id.rl_dynamic_add_video)
    RelativeLayout mRlAddVideo;
    @BindView(R.id.iv_dynamic_add_delete)
    ImageView mIvAddDelete;
    @BindView(R.id.ll_dynamic_add_title)
    LinearLayout mLlTitle;
    @BindView(R.id.et_dynamic_add_title)
    EditText mEtTitle;
    @BindView(R.id.iv_dynamic_add_from_image)
    RoundImageView mIvFromImage;
    @BindView(R.id.iv_dynamic_add_from_icon)
    RoundImageView mIvFromIcon;
    @BindView(R.id.tv_dynamic_add_from_describe)
    TextView mTvFromDescribe;
    @BindView(R.id.tv_dynamic_add_from_name)
    TextView mTvFromName;
    @BindView(R.id.ll_dynamic_add_from)
    LinearLayout mLlFrom;

    /**
     * Request codes that route picker results in onActivityResult; camera, album and video codes
     * come from PictureUploadUtils and must not clash with these.
     */
    private static final int MAP_LOCATION_REQUEST_CODE = 5;
    private static final int REQUEST_CODE_TOPIC = 6;
    private static final int REQUEST_CODE_CIRCLE = 7;
    private static final int REQUEST_CODE_PICTRUE = 19;
    //是否公开 为0表示自己可见 1公开
    private int mIsPublic = 1;

    /**
     * Uploaded image URLs followed by one trailing "other" placeholder that the adapter shows as
     * the add button, so the image count is always mList.size() - 1 and new URLs are inserted just
     * before the last slot.
     */
    private List<String> mList = new ArrayList<>();
    private AddImageAdapter mAdapter;
    /**
     * Counts the placeholder slot, so at most nine real images fit; with 3 images the list holds 4
     * entries and the picker is offered 10 - 4 = 6 more.
     */
    public static int maxSize = 10;
    /**
     * Number of album uploads still expected in the current batch; the batch is flushed into mList
     * once contentList.size() reaches it, and it is lowered for videos, oversized files and
     * compression failures.
     */
    public int uploadFinish = 0;
    private DynamicAddPresenter mPresenter;
    private String mAddress;
    private String mLongitude;
    private String mLatitude;
    private String mOpenId;
    /**
     * Album upload results collected out of order during one batch, each tagged with its album
     * index, before they are sorted and moved into mList.
     */
    private ArrayList<UpLoadRep> contentList = new ArrayList<>();
    /**
     * Camera and video capture targets; they are kept in saved state so a recreated activity can
     * still find the captured file when the result arrives.
     */
    private File tempFile;
    private File tempVideoFile;
    /**
     * Circle chosen in ChoiceCircleActivity; when set, a title becomes mandatory and the post is
     * sent with the circle's id.
     */
    private CircleListsRep.DataBean mCircleBean;
    /**
     * Attached link; an empty string or null means no link, and only then does the link icon open
     * the input dialog.
     */
    private String mUrl;
    // 分享
    private SquareListRep.DataBean.ListsBean mListBean;
    // 话题标签
    private ArrayList<String> mSelectedList = new ArrayList<>();
    //话题
    private DynamicTopicAdapter mTopicAdapter;


    /**
     * Opens the composer with one topic label already selected; init adds it to mSelectedList.
     */
    public static void start(Context context, String lable) {
        Intent intent = new Intent(context, DynamicAddActivity.class);
        intent.putExtra("Lable", lable);
        context.startActivity(intent);
    }

    /**
     * Opens the composer in reshare mode; the item must be Serializable because init reads it back
     * with getSerializableExtra.
     */
    public static void start(Context context, SquareListRep.DataBean.ListsBean listsBean) {
        Intent intent = new Intent(context, DynamicAddActivity.class);
        intent.putExtra("listsBean", listsBean);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DynamicAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        // Capture files are restored before setContentView and init so that a camera or video
        // result delivered after recreation still finds tempFile and tempVideoFile.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
        if (savedInstanceState != null && savedInstanceState.getString("tempVideoFile") != null) {
            tempVideoFile = new File(savedInstanceState.getString("tempVideoFile"));
        }
        setContentView(R.layout.activity_dynamic_add);
        setUnBinder(ButterKnife.bind(this));
        // The presenter is attached before init and initRecyclerView, since both register
        // listeners that end up calling it; onDestroy detaches it.
        mPresenter = new DynamicAddPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        initRecyclerView();
    }

    /**
     * Server URL of the uploaded video; set only by a -2 upload result and cleared to an empty
     * string by the delete button.
     */
    private String mVideoUrl;
    private String mLable;

    @Override
    protected void init() {
        // Either extra may be absent; null leaves the screen in plain compose mode, and a null
        // label adds nothing to the topic list.
        mListBean = (SquareListRep.DataBean.ListsBean) getIntent().getSerializableExtra("listsBean");
        mLable = getIntent().getStringExtra("Lable");
        mOpenId = mAppPreferencesHelper.getOpenId();
        mTopicAdapter = new DynamicTopicAdapter(mSelectedList, this);
        mTflTag.setAdapter(mTopicAdapter);
        // Back in the title bar asks for confirmation instead of closing, and the right button
        // runs validation and submission.
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                showFinishDialog();
            }

            @Override
            public void rightClick() {
                onAddDynamic();
            }
        });

        initFrom();
        // Tapping a topic chip's child view removes that label by position and redraws the flow
        // layout.
        mTopicAdapter.setOnChildClickListenerr(new DynamicTopicAdapter.OnChildClickListener() {
            @Override
            public void onItemChildClick(View view, int pos) {
                mSelectedList.remove(pos);
                mTopicAdapter.notifyDataChanged();
            }
        });

        if (mLable != null) {
            mSelectedList.add(mLable);
            mTopicAdapter.notifyDataChanged();
        }
    }

    /**
     * Fills the quoted-post card in reshare mode. An empty from_openid means the item is an
     * original post, so its own images, avatar, text and name are shown; otherwise the item is
     * itself a reshare and the from_ fields describing the original author are shown.
     */
    private void initFrom() {
        if (mListBean == null) return;
        mRvImage.setVisibility(View.GONE);
        mRlAddVideo.setVisibility(View.GONE);
        mLlFrom.setVisibility(View.VISIBLE);
        if (mListBean.getFrom_openid().isEmpty()) {
            if (mListBean.getImgs().isEmpty()) {
                mIvFromImage.setVisibility(View.GONE);
            } else {
                mIvFromImage.setVisibility(View.VISIBLE);
                // imgs holds comma-separated URLs and only the first is shown; if splitting yields
                // an empty list, the raw string is loaded as a single URL instead.
                List<String> list = AppUtils.StringToList(mListBean.getImgs(), ",");
                if (list.size() == 0) {
                    GlideUtils.loadCenterCrop(this, mListBean.getImgs(), mIvFromImage);
                } else {
                    GlideUtils.loadCenterCrop(this, list.get(0), mIvFromImage);
                }
            }
            GlideUtils.loadCenterCrop(this, mListBean.getHead_img(), mIvFromIcon);
            mTvFromDescribe.setText(mListBean.getDescribe());
            mTvFromName.setText(mListBean.getNick_name());
        } else {
            if (mListBean.getFrom_imgs().isEmpty()) {
                mIvFromImage.setVisibility(View.GONE);
            } else {
                mIvFromImage.setVisibility(View.VISIBLE);
                GlideUtils.loadCenterCrop(this, mListBean.getFrom_imgs(), mIvFromImage);
            }
            GlideUtils.loadCenterCrop(this, mListBean.getFrom_head_img(), mIvFromIcon);
            mTvFromDescribe.setText(mListBean.getFrom_describe());
            mTvFromName.setText(mListBean.getFrom_nick_name());
        }
    }


    @Override
    protected void initStatusBar() {
        // The placeholder view is sized to the real status bar height so the content starts below
        // it.
        LinearLayout.LayoutParams paramsStatusBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(paramsStatusBar);
    }

    private void initRecyclerView() {
        // The placeholder must be added before the adapter is created, because every insertion and
        // the tap logic rely on it being the last element.
        mList.add("other");
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRvImage.setLayoutManager(manager);
        mAdapter = new AddImageAdapter(mList);
        mRvImage.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the last slot while the list is within maxSize opens the media picker;
                // any other tap previews the real images, and the placeholder is dropped before
                // being passed on.
                if (mList.size() <= maxSize && (mList.size() - 1) == position) {
                    showAvatarOptions();
                } else {
                    ArrayList<String> imgesList = new ArrayList();
                    for (int i = 0; i < mList.size() - 1; i++) {
                        imgesList.add(mList.get(i));
                    }
                    startActivityForResult(PictureViewActivity.getStartIntent(getContext(), imgesList, false, position),
                            REQUEST_CODE_PICTRUE);
                }

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The riv_icon child removes that image by position; the placeholder stays
                    // last because removals only hit real images.
                    case R.id.riv_icon:
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }

            }
        });

        mAdapter.setPosition(maxSize);

    }

    /**
     * Content text is required. Images take priority over video: the video is sent only when no
     * image is present, and then with an empty thumbnail field. Location, labels and link are each
     * sent only when non-empty, and visibility is always sent. A chosen circle also requires a
     * non-empty title, otherwise submission stops with a toast.
     */
    private void onAddDynamic() {
        String content = mEtAddContent.getText().toString();
        if (content.isEmpty()) {
            showToast(R.string.note_add_content);
        } else {
            DynamicAddReq req = new DynamicAddReq();
            req.setOpenid(mOpenId);
            req.setDescribe(content);
            // A non-zero count means real images exist; they are joined with commas, leaving out
            // the trailing placeholder.
            if ((mList.size() - 1) != 0)
                req.setImgs(AppUtils.list2string(mList.subList(0, mList.size() - 1), ","));
            else {
                if (mVideoUrl != null && !mVideoUrl.isEmpty()) {
                    req.setVideo(mVideoUrl);
                    req.setVideo_img("");
                }
            }


            if (mAddress != null && !mAddress.isEmpty()) {
                req.setAddress(mAddress);
                req.setLatitude(mLatitude);
                req.setLongitude(mLongitude);
            }
            req.setIs_public(mIsPublic);
            if (mListBean != null)
                req.setFrom_id(mListBean.getDopenid());
            if (mSelectedList.size() != 0) {
                req.setLable(AppUtils.list2string(mSelectedList, ","));
            }
            if (mUrl != null && !mUrl.isEmpty()) {
                req.setUrl(mUrl);
                // The link itself is also used as its title.
                req.setUrl_title(mUrl);
            }
            if (mCircleBean != null) {
                String title = mEtTitle.getText().toString();
                if (title.isEmpty()) {
                    showToast("请输入标题");
                    return;
                }
                req.setCopenid(mCircleBean.getCopenid());
                req.setTitle(title);
            }
            mPresenter.onAddDynamic(req);
        }
    }

    /**
     * New timestamp-named capture files are created on every open so that earlier captures are not
     * overwritten. The remaining count, maxSize - mList.size(), and a flag that is true only when
     * no image is present yet, are passed to the picker.
     */
    public void showAvatarOptions() {

        tempFile = new File(AppUtils.getCacheFilePath(), System.currentTimeMillis() + ".jpg");
        tempVideoFile = new File(AppUtils.getCacheFilePath(), System.currentTimeMillis() + ".mp4");

        PictureUploadUtils.showAvatarOptions(this, tempFile, tempVideoFile, maxSize - mList.size(), mList.size() - 1 == 0);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only paths are saved; onCreate rebuilds the File objects from them.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
        if (tempVideoFile != null) {
            outState.putString("tempVideoFile", tempVideoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed pickers are ignored entirely, so data is assumed non-null in every
        // branch below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MAP_LOCATION_REQUEST_CODE://定位
                    // Coordinates default to 0 when missing and are kept as strings, for example
                    // 31.2 becomes "31.2", because the request takes string values.
                    mLatitude = data.getDoubleExtra("lat", 0) + "";
                    mLongitude = data.getDoubleExtra("lng", 0) + "";
                    mAddress = data.getStringExtra("poi");
                    mTvAddress.setText(mAddress);
                    break;
                case PictureUploadUtils.CAMERA_REQUEST_CODE://图片
                    // A camera photo uses position -1, so its upload result is appended straight
                    // to mList without batching.
                    uploadImageCompress(tempFile.getAbsolutePath(), -1);
                    break;

                case PictureUploadUtils.ALBUM_REQUEST_CODE://相册
                    // Starts a new batch: the expected count is set to the number of selections
                    // and earlier partial results are discarded.
                    List<String> mSelected = Matisse.obtainPathResult(data);
                    uploadFinish = mSelected.size();
                    contentList.clear();
                    for (int i = 0; i < mSelected.size(); i++) {
                        File mFile = new File(mSelected.get(i));
                        double sizeMb = FileSizeUtil.getFileOrFilesSize(mFile.getPath(), FileSizeUtil.SIZETYPE_MB);
                        // An oversize file stops the loop and returns from onActivityResult. The
                        // expected count drops by that file and every later one: with 3 selections
                        // and the second over 100 MB, 3 - (3 - 1) = 1 result is still awaited,
                        // namely the first image, whose compression has already started.
                        if (sizeMb > 100) {
                            showToast("上传的视频文件过大，请重新上传小于100M的视频!");
                            uploadFinish -= mSelected.size() - i;
                            return;
                        }

                        // Videos leave the image batch, so they are removed from the expected
                        // count and uploaded under code -2, which replaces the image grid with the
                        // video preview.
                        if (MediaFileUtils.isVideoFileType(mFile.getPath())) {
                            uploadFinish--;
                            UpLoadReq req = new UpLoadReq();
                            req.setFile(mFile.getAbsolutePath());
                            req.setOpenid(mOpenId);
                            mPresenter.onUpLoad(req, -2);
                        } else {
                            uploadImageCompress(mSelected.get(i), i);
                        }
                    }
                    break;
                case PictureUploadUtils.VIDEO_REQUEST_CODE://视频
                    UpLoadReq upLoadReq = new UpLoadReq();
                    upLoadReq.setFile(tempVideoFile.getAbsolutePath());
                    upLoadReq.setOpenid(mOpenId);
                    mPresenter.onUpLoad(upLoadReq, -2);
                    break;
                case REQUEST_CODE_TOPIC:
                    mSelectedList.clear();
                    // The topic screen returns the whole selection, so it replaces the current
                    // list rather than being merged into it.
                    mSelectedList.addAll(data.getStringArrayListExtra("mSelectedList"));
                    mTopicAdapter.notifyDataChanged();
                    break;
                case REQUEST_CODE_CIRCLE:
                    // A null circle result resets the row to its unselected look and hides the
                    // title input, which also turns off the title check in onAddDynamic.
                    mCircleBean = (CircleListsRep.DataBean) data.getSerializableExtra("circle");
                    if (mCircleBean != null) {
                        mLlTitle.setVisibility(View.VISIBLE);
                        mIvCircle.setImageResource(R.mipmap.choose_h);
                        mTvCircle.setText(mCircleBean.getTitle());
                    } else {
                        mLlTitle.setVisibility(View.GONE);
                        mIvCircle.setImageResource(R.mipmap.choose);
                        mTvCircle.setText("发布到圈子");
                    }
                    break;
            }
        }

    }

    /**
     * Compresses one image with Luban and then uploads it under the given position code (-1 for
     * camera, album index otherwise). The filter returns false for empty paths and .gif paths, so
     * those are not compressed, and files under the ignoreBy threshold are also left as they are.
     */
    private void uploadImageCompress(String path, int pos) {
        showLoading();
        Luban.with(this).load(path).ignoreBy(5).setTargetDir(LubanHelp.getPath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {

                UpLoadReq req = new UpLoadReq();
                req.setFile(file.getAbsolutePath());
                // The open id is read again from preferences here instead of from mOpenId; both
                // come from the app preferences helper.
                req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getApplication()).getOpenId());
                mPresenter.onUpLoad(req, pos);
            }

            @Override
            public void onError(Throwable e) {
                // A failed album image is removed from the expected count, so the batch can still
                // complete: if it was the last outstanding one, the results already collected are
                // sorted and inserted now. A failed camera image only hides the loading state.
                if (pos >= 0) {
                    uploadFinish--;
                    if (uploadFinish == contentList.size()) {
                        hideLoading();
                        CollectionUtils.sort(contentList);
                        for (UpLoadRep resultBean : contentList) {
                            // Each insertion goes just before the placeholder, so the sorted order
                            // is kept and the add slot stays last.
                            mList.add(mList.size() - 1, resultBean.getData().getFile());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    hideLoading();
                }
            }
        }).launch();


    }

    /**
     * Completes an upload according to its position code: -1 appends one image at once; -2 stores
     * the video URL, builds a thumbnail through a Handler callback and swaps the image grid for
     * the video preview; any other value is an album index, kept until every expected upload of
     * the batch has arrived.
     */
    @Override
    public void onUpLoadSuccess(UpLoadRep rep, int pos) {
        if (pos == -1) {
            hideLoading();
            mList.add(mList.size() - 1, rep.getData().getFile());
            mAdapter.notifyDataSetChanged();

        } else if (pos == -2) {
            hideLoading();
            mVideoUrl = rep.getData().getFile();
            AppUtils.createVideoThumbnail(mVideoUrl, MediaStore.Video.Thumbnails.MINI_KIND, new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // The thumbnail Bitmap comes back in the message data under the key "msg".
                    Bitmap bitmap = msg.getData().getParcelable("msg");
                    mIvAddVideo.setImageBitmap(bitmap);
                    return false;
                }
            }));
            mRvImage.setVisibility(View.GONE);
            mRlAddVideo.setVisibility(View.VISIBLE);
        } else {
            // The album index is stored on the result so the batch can be put back into selection
            // order after uploads finish in any order.
            rep.setPosition(pos);
            contentList.add(rep);
            if (uploadFinish == contentList.size()) {
                hideLoading();
                CollectionUtils.sort(contentList);
                for (UpLoadRep resultBean : contentList) {
                    mList.add(mList.size() - 1, resultBean.getData().getFile());
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAddDynamicSuccess(DynamicAddRep rep) {
        showToast("上传成功");
        StatisticsUtils.onStatisticsAdd("dynamic_add");
        // The refresh event lets other screens reload their lists once the post exists.
        EventBus.getDefault().post(new EventBusInfo("TYPE_ADD_DYNAMIC_REFRESH"));
        finish();
    }

    @Override
    public void onShowSensitiveWord(DynamicAddRep rep) {
        // The server rejected the text; the dialog shows the message it returned.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }

    @OnClick({R.id.iv_dynamic_add_delete, R.id.tv_dynamic_add_address, R.id.rl_dynamic_add_video, R.id.ll_dynamic_add_link, R.id.iv_dynamic_add_link_del, R.id.iv_dynamic_add_link, R.id.iv_dynamic_add_label, R.id.ll_dynamic_add_circle, R.id.ll_dynamic_add_square, R.id.iv_dynamic_add_friends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dynamic_add_delete:
                // Removing the video clears its URL, so onAddDynamic no longer sends it, and the
                // image grid returns.
                mVideoUrl = "";
                mRvImage.setVisibility(View.VISIBLE);
                mRlAddVideo.setVisibility(View.GONE);
                break;
            case R.id.tv_dynamic_add_address:
                // The map picker opens only after location permission is granted; a denial does
                // nothing.
                AndPermission.with(getContext())
                        .runtime()
                        .permission(Permission.Group.LOCATION)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {

                                // The location helper is bound to a private conversation before
                                // AMapLocationActivity starts; its result comes back under
                                // MAP_LOCATION_REQUEST_CODE.
                                LocationManager.getInstance().bindConversation(getContext(), Conversation.ConversationType.PRIVATE, "1111");
                                Intent it = new Intent(getContext(), AMapLocationActivity.class);
                                startActivityForResult(it, MAP_LOCATION_REQUEST_CODE);
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {

                            }
                        })
                        .start();
                break;
            case R.id.rl_dynamic_add_video:
                // The preview plays only when a video URL is present, in full screen only.
                if (!mVideoUrl.isEmpty()) {
                    VideoInfo videoInfo = new VideoInfo(mVideoUrl);
                    videoInfo.setFullScreenOnly(true);
                    GiraffePlayer.play(this, videoInfo);
                }
                break;
            case R.id.ll_dynamic_add_link:
                WebActivity.start(this, mUrl);
                break;
            case R.id.iv_dynamic_add_link:
                // The dialog is offered only when no link is attached yet; an existing link must
                // be deleted first with the delete icon.
                if (mUrl == null || mUrl.isEmpty()) {
                    showLinkDialog();
                }
                break;
            case R.id.iv_dynamic_add_link_del:
                // An empty string, not null, marks the link as removed; onAddDynamic treats both
                // the same way.
                mUrl = "";
                mLlLink.setVisibility(View.GONE);
                mTvLink.setText(mUrl);
                break;
            case R.id.iv_dynamic_add_label:
                // The current labels are passed so the topic screen can show them as already
                // selected.
                CreateTopicActivity.start(this, REQUEST_CODE_TOPIC, mSelectedList);
                break;
            case R.id.ll_dynamic_add_circle:
                ChoiceCircleActivity.start(this, REQUEST_CODE_CIRCLE);
                break;
            case R.id.ll_dynamic_add_square:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    private void showLinkDialog() {
        DynamicAddLinkDialog dialog = new DynamicAddLinkDialog(this);
        dialog.setOnClickListener(new DynamicAddLinkDialog.OnClickListener() {
            @Override
            public void onClick(String text) {
                mUrl = text;
                mLlLink.setVisibility(View.VISIBLE);
                mTvLink.setText(mUrl);
            }
        });
        dialog.show();

    }

    /**
     * Shows the public / only-me menu next to the visibility row. The position comes from
     * calculatePopWindowPos and is then shifted 10 dp left and 5 dp up before showing.
     */
    private void showPopupWindow() {

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_add_dynamic, null);

        int[] positions = calculatePopWindowPos(mTvSquare, contentView);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        // A background drawable is set together with outside-touchable so that a tap outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOutsideTouchable(true);

        popupWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        positions[0] -= ScreenUtils.dip2px(getContext(), 10);
        positions[1] += ScreenUtils.dip2px(getContext(), -5);
        findPopView(contentView, popupWindow);

        popupWindow.showAtLocation(mTvSquare, Gravity.TOP | Gravity.START, positions[0], positions[1]);

    }

    /**
     * Right-aligns the popup to the screen and puts it below the anchor, or above it when the
     * space below is shorter than the popup. Example: screen height 1920, anchor top 1800, anchor
     * height 60 and popup height 200 give 1920 - 1800 - 60 = 60 < 200, so y = 1800 - 200 = 1600.
     */
    private static int[] calculatePopWindowPos(View anchorView, View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLocation[] = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // The content has not been laid out yet, so it is measured unconstrained to get its
        // natural size.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        boolean isNeedShowUp = (screenHeight - anchorLocation[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLocation[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLocation[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * Wires the two menu items. The checkmarks first reflect the current mIsPublic, and each
     * choice updates mIsPublic, the row's text and icon and the checkmarks before closing the
     * popup.
     */
    private void findPopView(View view, PopupWindow popupWindow) {
        View publicItem = view.findViewById(R.id.ll_pop_window_dynamic_public);
        ImageView mIvPublic = view.findViewById(R.id.iv_pop_window_dynamic_public);
        View noPublicItem = view.findViewById(R.id.ll_pop_window_dynamic_nopublic);
        ImageView mIvNoPublic = view.findViewById(R.id.iv_pop_window_dynamic_nopublic);
        if (mIsPublic == 1) {
            mIvPublic.setVisibility(View.VISIBLE);
            mIvNoPublic.setVisibility(View.GONE);
        } else {
            mIvPublic.setVisibility(View.GONE);
            mIvNoPublic.setVisibility(View.VISIBLE);
        }
        publicItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsPublic = 1;
                mTvSquare.setText("公开");
                mIvSquare.setImageResource(R.mipmap.ic_public);
                mIvPublic.setVisibility(View.VISIBLE);
                mIvNoPublic.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });

        noPublicItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsPublic = 0;
                mTvSquare.setText("自己可见");
                mIvSquare.setImageResource(R.mipmap.public_h);
                mIvPublic.setVisibility(View.GONE);
                mIvNoPublic.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Confirmation before leaving; confirming clears Glide's disk cache and finishes without
     * saving the draft, while cancelling only closes the dialog.
     */
    private void showFinishDialog() {
        final NormalDialog dialog = new NormalDialog(DynamicAddActivity.this);
        dialog.content("是否取消发布动态？").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {//取消按钮
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {//确定按钮
            @Override
            public void onBtnClick() {
                GlideCacheUtil.getInstance().clearCacheDiskSelf();
                finish();
                dialog.dismiss();
            }
        });
    }
}
