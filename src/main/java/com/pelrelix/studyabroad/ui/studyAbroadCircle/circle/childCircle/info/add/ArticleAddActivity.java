/*
 * Lets the user compose a circle article (title, body, up to ten images or one video, an optional
 * link, a vote, topic labels and a sync flag) and submit it through ArticleAddPresenter. Picked
 * media goes through onActivityResult, is compressed with Luban when it is an image, and is
 * uploaded by the presenter. The presenter reports back to onUpLoadSuccess with a position code
 * that decides where the returned URL goes. mList always ends with a placeholder entry for the add
 * tile, so uploaded URLs are inserted just before it and the real image count is mList.size() - 1.
 * onAddArticle reads all of this state into one ArticleAddReq.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.pelrelix.studyabroad.data.circle.ArticleAddRep;
import com.pelrelix.studyabroad.data.circle.ArticleAddReq;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.home.note.add.AddImageAdapter;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.add.DynamicTopicAdapter;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create.CreateTopicActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.CollectionUtils;
import com.pelrelix.studyabroad.utils.FileSizeUtil;
import com.pelrelix.studyabroad.utils.GlideCacheUtil;
import com.pelrelix.studyabroad.utils.LubanHelp;
import com.pelrelix.studyabroad.utils.MediaFileUtils;
import com.pelrelix.studyabroad.utils.PictureUploadUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.DynamicAddLinkDialog;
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

/**
 * Implements ArticleAddView so the presenter can call back with upload results, the publish result
 * and sensitive-word rejections.
 */
public class ArticleAddActivity extends BaseActivity implements ArticleAddView {

    /**
     * Request code for CreateTopicActivity; its result replaces mSelectedList in onActivityResult.
     */
    private static final int REQUEST_CODE_TOPIC = 6;
    /**
     * Request code for the picture preview; onActivityResult has no case for it, so its result is
     * ignored.
     */
    private static final int REQUEST_CODE_PICTRUE = 19;

    /**
     * Circle id taken from the "copenid" extra set by start, sent as the request's copenid.
     */
    private String mCopenid;
    private String mOpenId;

    @BindView(R.id.et_article_add_title)
    EditText mEtTitle;
    @BindView(R.id.et_article_add_content)
    EditText mEtAddContent;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.iv_article_add_delete)
    ImageView mIvAddDelete;
    @BindView(R.id.iv_article_add_video)
    RoundImageView mIvAddVideo;
    @BindView(R.id.rl_article_add_video)
    RelativeLayout mRlAddVideo;
    @BindView(R.id.rv_article_add_vote)
    RecyclerView mRvVote;
    @BindView(R.id.iv_article_add_link)
    ImageView mIvLink;
    @BindView(R.id.tv_article_add_link)
    TextView mTvLink;
    @BindView(R.id.ll_article_add_link)
    LinearLayout mLlLink;
    @BindView(R.id.iv_article_add_link_del)
    ImageView mIvLinkDel;
    @BindView(R.id.iv_article_add_label)
    ImageView mIvLabel;
    @BindView(R.id.tfl_article_add_tag)
    TagFlowLayout mTflTag;
    @BindView(R.id.iv_article_add_vote)
    ImageView mIvArticleAddVote;
    @BindView(R.id.iv_article_add_friends)
    ImageView mIvFriends;
    @BindView(R.id.iv_article_add_vote_del)
    ImageView mIvVoteDel;
    @BindView(R.id.ll_article_add_vote)
    LinearLayout mLlVote;
    @BindView(R.id.tv_article_add_vote_add)
    TextView mTvVoteAdd;
    @BindView(R.id.sv_article_add)
    NestedScrollView mSvArticleAdd;
    @BindView(R.id.ll_article_add_sync)
    LinearLayout mLlSync;
    @BindView(R.id.iv_article_add_sync)
    ImageView mIvSync;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.ll_article_add_title)
    LinearLayout mLlTitle;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;

    /**
     * Starts at 1 and is flipped between 1 and 0 by the ll_article_add_sync click, then sent as
     * is_dynamic.
     */
    private int mIsDynamic = 1;//是否同步到动态

    /**
     * Uploaded image URLs followed by one trailing placeholder ("other") added in
     * initRecyclerView; the placeholder must stay last because every insert and slice uses
     * mList.size() - 1.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Number of image uploads expected from the current album batch; onUpLoadSuccess waits until
     * contentList reaches this count.
     */
    public int uploadFinish = 0;
    /**
     * Collects upload results of an album batch until all of them have arrived, so they can be
     * ordered before being shown.
     */
    private ArrayList<UpLoadRep> contentList = new ArrayList<>();
    /**
     * Image limit that also sets the pick count offered and the point where the add tile stops
     * opening the picker.
     */
    public static int maxSize = 10;
    /**
     * Uploaded video URL; set to "" when the video is deleted, and only sent if no image was
     * added.
     */
    private String mVideoUrl;
    private String mUrl;

    private File tempFile;
    private File tempVideoFile;

    private AddImageAdapter mAdapter;
    private ArticleAddPresenter mPresenter;
    private DynamicTopicAdapter mTopicAdapter;
    private ArrayList<String> mSelectedList = new ArrayList<>();
    private ArticleVoteAdapter mVoteAdapter;

    /**
     * Launches the editor for one circle; the id is stored under "copenid" and read back in init.
     */
    public static void start(Context context, String openid) {
        Intent starter = new Intent(context, ArticleAddActivity.class);
        starter.putExtra("copenid", openid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the base class sees the keyboard setting while it is
        // created.
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_add);
        // Views must be bound before init and initRecyclerView, which use the bound fields.
        setUnBinder(ButterKnife.bind(this));

        mPresenter = new ArticleAddPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        initRecyclerView();
    }

    @Override
    protected void init() {
        // Both ids are read here so every later request can reuse them without looking them up
        // again.
        mCopenid = getIntent().getStringExtra("copenid");
        mOpenId = mAppPreferencesHelper.getOpenId();
        mTopicAdapter = new DynamicTopicAdapter(mSelectedList, this);
        mTflTag.setAdapter(mTopicAdapter);

        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                showFinishDialog();
            }

            @Override
            public void rightClick() {
                onAddArticle();
            }
        });

        // Tapping a tag's child view drops that topic from the selection and redraws the tags.
        mTopicAdapter.setOnChildClickListenerr(new DynamicTopicAdapter.OnChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                mSelectedList.remove(position);
                mTopicAdapter.notifyDataChanged();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    private void initRecyclerView() {
        // Placeholder for the add tile; mList.size() - 1 real images follow from this single extra
        // entry.
        mList.add("other");
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRvImage.setLayoutManager(mStaggeredGridLayoutManager);

        mAdapter = new AddImageAdapter(mList);
        mRvImage.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last cell is the add tile while there are at most maxSize entries, so it
                // opens the picker; any other cell opens the preview with the clicked index.
                if (mList.size() <= maxSize && position == mList.size() - 1) {
                    showAvatarOptions();
                } else {
                    // Copies every entry except the trailing placeholder, so the preview only sees
                    // real URLs.
                    ArrayList<String> picList = new ArrayList<>();
                    for (int i = 0; i < mList.size() - 1; i++) {
                        picList.add(mList.get(i));
                    }
                    startActivityForResult(PictureViewActivity.getStartIntent(getContext(), picList, false, position), REQUEST_CODE_PICTRUE);
                }

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon removes an image; the removed index matches mList because
                // the adapter is built on the same list.
                if (view.getId() == R.id.riv_icon) {
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
        mAdapter.setPosition(maxSize);
    }

    /**
     * Built lazily on the first vote-icon tap; starts with two option prompts whose numbers come
     * from the current size + 1, giving 1 and then 2.
     */
    private void initVoteRecyclerView() {
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvVote.setLayoutManager(mLinearLayoutManager);

        mVoteAdapter = new ArticleVoteAdapter();
        mRvVote.setAdapter(mVoteAdapter);

        mVoteAdapter.addData("请输入选项" + (mVoteAdapter.getData().size() + 1));
        mVoteAdapter.addData("请输入选项" + (mVoteAdapter.getData().size() + 1));
        mLlVote.setVisibility(View.VISIBLE);

        // Posted so the scroll runs after the newly visible vote block has been laid out, bringing
        // it into view.
        mSvArticleAdd.post(new Runnable() {
            @Override
            public void run() {
                mSvArticleAdd.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }

    /**
     * Content is checked before the title, so an empty body is reported first; nothing is sent
     * until both are non-empty.
     */
    private void onAddArticle() {
        String content = mEtAddContent.getText().toString();
        String title = mEtTitle.getText().toString();
        if (content.isEmpty()) {
            showToast("说点什么吧");
        } else if (title.isEmpty()) {
            showToast("请输入标题");
        } else {
            ArticleAddReq req = new ArticleAddReq();
            req.setCopenid(mCopenid);
            req.setOpenid(mOpenId);
            req.setTitle(title);
            req.setContent(content);
            req.setIs_dynamic(mIsDynamic);
            // Images win over video: the video fields are set only when mList holds nothing but
            // the placeholder. Example: two images plus placeholder give size 3, so "url1,url2" is
            // sent and the video is ignored.
            if (mList.size() - 1 != 0) {
                req.setImgs(AppUtils.list2string(mList.subList(0, mList.size() - 1), ","));
            } else {
                if (mVideoUrl != null && !mVideoUrl.isEmpty()) {
                    req.setVideo(mVideoUrl);
                    req.setVideo_img("");
                }
            }
            if (mUrl != null && !mUrl.isEmpty()) {
                req.setUrl(mUrl);
                // The link text is sent as both the URL and its title.
                req.setUrl_title(mUrl);
            }
            // A hidden vote block is skipped even if its options still hold text, and a vote with
            // only blank options is not sent.
            if (mLlVote.getVisibility() == View.VISIBLE && getVoteContent().size() > 0) {
                req.setVote(AppUtils.list2string(getVoteContent(), ","));
            }
            if (mSelectedList.size() != 0) {
                req.setLable(AppUtils.list2string(mSelectedList, ","));
            }
            mPresenter.onAddArticle(req);
        }
    }

    /**
     * Reads the typed options from the row views the layout manager currently holds, not from the
     * adapter data, and keeps only non-empty entries.
     */
    private List<String> getVoteContent() {
        List<String> list = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = mRvVote.getLayoutManager();
        for (int i = 0; i < mVoteAdapter.getData().size(); i++) {
            View view = layoutManager.findViewByPosition(i);
            EditText editText = view.findViewById(R.id.et_article_vote);
            String voteString = editText.getText().toString();
            if (!voteString.isEmpty()) {
                list.add(voteString);
            }
        }
        return list;
    }


    /**
     * 显示选择图片/视频对话框
     */
    public void showAvatarOptions() {
        // Both names come from separate currentTimeMillis calls; the camera and video cases of
        // onActivityResult later read these exact files.
        tempFile = new File(AppUtils.getCacheFilePath(), System.currentTimeMillis() + ".jpg");
        tempVideoFile = new File(AppUtils.getCacheFilePath(), System.currentTimeMillis() + ".mp4");
        // Passes the slots left, e.g. 3 images plus placeholder gives 10 - 4 = 6, and a flag that
        // is true only when no image has been added yet.
        PictureUploadUtils.showAvatarOptions(this, tempFile,tempVideoFile, maxSize - mList.size(), mList.size() - 1 == 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureUploadUtils.CAMERA_REQUEST_CODE:
                    // Position -1 marks a single camera shot, which onUpLoadSuccess adds directly
                    // without batching.
                    uploadImageCompress(tempFile.getAbsolutePath(), -1);
                    break;
                case PictureUploadUtils.ALBUM_REQUEST_CODE:
                    List<String> result = Matisse.obtainPathResult(data);
                    // Every picked file starts out counted as an expected image upload; the loop
                    // then takes out videos and oversized files.
                    uploadFinish = result.size();
                    contentList.clear();
                    for (int i = 0; i < result.size(); i++) {
                        File file = new File(result.get(i));
                        if (FileSizeUtil.getFileOrFilesSize(file.getPath(), FileSizeUtil.SIZETYPE_MB) > 100) {
                            showToast("上传的视频文件过大，请重新上传小于100M的视频!");
                            // Removes this file and all later ones from the expected count, since
                            // the loop stops here. Example: 4 picks with index 1 too large gives 4
                            // - 3 = 1, so only the already started upload at index 0 is awaited.
                            uploadFinish -= result.size() - i;
                            return;
                        }
                        if (MediaFileUtils.isVideoFileType(file.getPath())) {
                                // Videos are uploaded with code -2 and do not join the batch, so
                                // they are taken out of the expected count. Example: 3 picks with
                                // a video at index 1 leave images 0 and 2 and an expected count of
                                // 2.
                                uploadFinish--;
                                UpLoadReq upLoadReq = new UpLoadReq();
                                upLoadReq.setFile(file.getAbsolutePath());
                                upLoadReq.setOpenid(mOpenId);
                                mPresenter.onUpLoad(upLoadReq, -2);
                            } else {
                                // The pick index travels with the upload so the batch can be
                                // reordered once all results are in.
                                uploadImageCompress(result.get(i), i);
                            }
                    }
                    break;
                case PictureUploadUtils.VIDEO_REQUEST_CODE:
                    UpLoadReq upLoadReq = new UpLoadReq();
                    upLoadReq.setFile(tempVideoFile.getAbsolutePath());
                    upLoadReq.setOpenid(mOpenId);
                    mPresenter.onUpLoad(upLoadReq, -2);
                    break;
                case REQUEST_CODE_TOPIC:
                    mSelectedList.clear();
                    // The topic screen returns the full new selection, so the old list is replaced
                    // rather than merged.
                    mSelectedList.addAll(data.getStringArrayListExtra("mSelectedList"));
                    mTopicAdapter.notifyDataChanged();
                    break;
            }
        }

    }

    /**
     * Shows the loading state, which onUpLoadSuccess hides, then compresses with Luban; files
     * under 5 KB are left as they are, and empty paths or GIFs are filtered out of compression.
     */
    private void uploadImageCompress(final String imgUrl, final int position) {
        showLoading();
        Luban.with(this)
                .load(imgUrl)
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
                        // 压缩成功后调用，返回压缩后的图片文件
                        UpLoadReq req = new UpLoadReq();
                        req.setFile(file.getAbsolutePath());
                        req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getApplication()).getOpenId());
                        // Uploads the compressed copy with the same position code the caller
                        // passed.
                        mPresenter.onUpLoad(req, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        UpLoadReq req = new UpLoadReq();
                        // On compression failure the original file is uploaded instead, so the
                        // batch count in uploadFinish can still be reached.
                        req.setFile(imgUrl);
                        req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getApplication()).getOpenId());
                        mPresenter.onUpLoad(req, position);
                    }
                }).launch();
    }

    /**
     * Routes by the code given when the upload started: -1 for a camera image, -2 for a video, and
     * any other value for an album image with that pick index.
     */
    @Override
    public void onUpLoadSuccess(UpLoadRep rep, int position) {
        if(position == -1){
            hideLoading();
            // Inserted at size - 1 so the placeholder stays last.
            mList.add(mList.size() - 1, rep.getData().getFile());
            mAdapter.notifyDataSetChanged();
        }else if(position == -2){
            mVideoUrl =rep.getData().getFile();
            // The thumbnail is built from the uploaded URL and delivered through the Handler as a
            // Bitmap under the key "msg", then shown in the video box.
            AppUtils.createVideoThumbnail(mVideoUrl, 1, new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Bitmap bitmap = msg.getData().getParcelable("msg");
                    mIvAddVideo.setImageBitmap(bitmap);
                    return false;
                }
            }));
            // A video replaces the image grid; deleting it brings the grid back.
            mRvImage.setVisibility(View.GONE);
            mRlAddVideo.setVisibility(View.VISIBLE);
        }else{
            // Tags each result with its pick index, because uploads may finish in any order.
            rep.setPosition(position);
            contentList.add(rep);
            // Nothing is shown until the last expected upload arrives; then CollectionUtils.sort
            // orders the batch and each URL is inserted before the placeholder in turn.
            if (uploadFinish == contentList.size()) {
                hideLoading();
                CollectionUtils.sort(contentList);
                for (UpLoadRep up : contentList) {
                    mList.add(mList.size() - 1, up.getData().getFile());
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAddArticleSuccess(ArticleAddRep rep) {
        showToast("上传成功");
        // Broadcasts a refresh event so other screens can reload their article lists before this
        // one closes.
        EventBus.getDefault().post(new EventBusInfo("TYPE_ADD_ARTICLE_REFRESH"));
        finish();
        StatisticsUtils.onStatisticsAdd("circle_article_add");
    }

    @Override
    public void onShowSensitiveWord(ArticleAddRep rep) {
        // Shows the server message for content the server rejected for sensitive words; the form
        // stays open so it can be edited.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }

    @OnClick({R.id.rl_article_add_video, R.id.tv_article_add_vote_add, R.id.iv_article_add_delete, R.id.iv_article_add_link, R.id.ll_article_add_link, R.id.iv_article_add_link_del, R.id.iv_article_add_label, R.id.iv_article_add_vote, R.id.iv_article_add_friends, R.id.iv_article_add_vote_del, R.id.ll_article_add_sync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_article_add_delete:
                // Clearing to "" rather than null lets the rl_article_add_video case call isEmpty
                // without a null check.
                mVideoUrl = "";
                mRvImage.setVisibility(View.VISIBLE);
                mRlAddVideo.setVisibility(View.GONE);
                break;
            case R.id.iv_article_add_link:{
                // The link icon only opens the dialog while no link is set; removing it first
                // needs the delete icon.
                if(mUrl == null || mUrl.isEmpty()) {
                    showLinkDialog();
                }
                break;
            }
            case R.id.ll_article_add_link:
                WebActivity.start(this,mUrl);
                break;
            case R.id.iv_article_add_link_del:
                // Clears the stored link and label so onAddArticle skips the URL fields.
                mUrl = "";
                mLlLink.setVisibility(View.GONE);
                mTvLink.setText(mUrl);
                break;
            case R.id.iv_article_add_label:
                CreateTopicActivity.start(this, REQUEST_CODE_TOPIC, mSelectedList);
                break;
            case R.id.iv_article_add_friends:
                // Collects the vote options only once the vote list exists; the result is not
                // kept.
                if (mVoteAdapter != null) {
                    getVoteContent();
                }
                break;
            case R.id.iv_article_add_vote:
                // The first tap creates the list with its two prompts; later taps only show it
                // again and scroll it into view.
                if (mVoteAdapter == null) {
                    initVoteRecyclerView();
                } else {
                    mLlVote.setVisibility(View.VISIBLE);
                    mSvArticleAdd.post(new Runnable() {
                        @Override
                        public void run() {
                            mSvArticleAdd.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                break;
            case R.id.iv_article_add_vote_del:
                mLlVote.setVisibility(View.GONE);
                // Hiding the vote also resets it to two fresh prompts, numbered 1 and 2 because
                // the list is cleared first.
                mVoteAdapter.getData().clear();
                mVoteAdapter.addData("请输入选项" + (mVoteAdapter.getData().size() + 1));
                mVoteAdapter.addData("请输入选项" + (mVoteAdapter.getData().size() + 1));
                break;
            case R.id.tv_article_add_vote_add:
                // New options are numbered from the current count, up to five.
                if (mVoteAdapter.getData().size() == 5) {
                    showToast("最多五个选项");
                } else {
                    mVoteAdapter.addData("请输入选项" + (mVoteAdapter.getData().size() + 1));
                }
                break;
            case R.id.ll_article_add_sync:
                if (mIsDynamic == 1) {
                    mIsDynamic = 0;
                    mIvSync.setImageResource(R.mipmap.choose);
                } else {
                    mIsDynamic = 1;
                    mIvSync.setImageResource(R.mipmap.choose_h);
                }
                break;
            case R.id.rl_article_add_video:
                // Plays the uploaded video full screen, and only when a URL is present.
                if(!mVideoUrl.isEmpty()) {
                    VideoInfo videoInfo = new VideoInfo(mVideoUrl);
                    videoInfo.setFullScreenOnly(true);
                    GiraffePlayer.play(ArticleAddActivity.this, videoInfo);
                }
                break;
        }
    }

    /**
     * The entered URL is shown in the link row; the dialog's callback is the only place mUrl gets
     * a non-empty value.
     */
    private void showLinkDialog() {
        final DynamicAddLinkDialog dialog = new DynamicAddLinkDialog(this);
        dialog.setOnClickListener(new DynamicAddLinkDialog.OnClickListener() {
            @Override
            public void onClick(String url) {
                mUrl = url;
                mLlLink.setVisibility(View.VISIBLE);
                mTvLink.setText(mUrl);
            }
        });
        dialog.show();
    }

    /**
     * The dialog has two buttons: the first only closes it, and the second clears Glide's disk
     * cache and closes the editor, dropping the draft.
     */
    private void showFinishDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("是否取消发布帖子？").show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        GlideCacheUtil.getInstance().clearCacheDiskSelf();
                        finish();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Bound to the same vote icon as the switch above, and has an empty body, so it adds no
     * behavior.
     */
    @OnClick(R.id.iv_article_add_vote)
    public void onViewClicked() {


    }
}
