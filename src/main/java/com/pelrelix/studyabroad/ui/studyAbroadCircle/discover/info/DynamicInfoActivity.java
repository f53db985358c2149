/*
 * Shows one feed post with its paged comments and nested replies, and lets the user like, comment,
 * reply, delete, share or report. onCreate binds the views, reads the intent extras in init,
 * inflates a header for the post body and sets up the list, then getData asks the presenter for
 * the post; the presenter calls back showData, which stores mInfoBean and fills the header through
 * initViewData. Reply mode is state shared by mReplyName, mDcopenid and mUopenid: a non-empty
 * mReplyName makes the send button post a reply instead of a comment, and the edit text's key and
 * selection listeners protect that prefix. Like and delete results are applied to the local data
 * and broadcast on EventBus, while a new comment or reply reloads the whole screen.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.CommentAddRep;
import com.pelrelix.studyabroad.data.dynamic.CommentAddReq;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddRep;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelCommentReplyReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelCommentReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoCommentRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoCommentReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.data.share.ShareInfo;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.add.DynamicAddActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.DiscoverTagAdapter;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.TopicActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;
import com.pelrelix.studyabroad.utils.constants.AppConstants;
import com.pelrelix.studyabroad.view.CommentEditText;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.MultiImageView;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.CompleteDataDialog;
import com.pelrelix.studyabroad.view.dialog.NoteReportInfoDialog;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;
import com.pelrelix.studyabroad.view.dialog.ShareDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.plugin.location.AMapPreviewActivity;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * @Description: 动态详情
 */
public class DynamicInfoActivity extends BaseActivity implements DynamicInfoView {

    /**
     * Bound by ButterKnife in onCreate. The header widgets declared further down are not bound
     * here, because they live in the separately inflated header layout and are looked up in
     * initHeadView.
     */
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_dynamic_comment)
    CommentEditText mEtComment;
    @BindView(R.id.tv_dynamic_comment_add)
    SuperTextView mTvCommentAdd;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * mHeadView holds the post content and is added once as the first adapter header.
     * mHeadNoComment is a placeholder header that is added while the comment list is empty and
     * removed when comments arrive.
     */
    private View mHeadView, mHeadNoComment;

    private DynamicInfoPresenter mPresenter;
    private DynamicInfoAdapter mAdapter;

    /**
     * Post details from the last successful showData, and null until then. Only the title bar's
     * right button checks it for null; the header click handlers, getMoreData and the menu actions
     * read it directly.
     */
    private DynamicInfoRep.DataBean.InfoBean mInfoBean;

    RoundImageView mIvIcon;
    WebView mWvContent;
    ProgressBar mPbContent;
    TextView mTvName;
    TextView mTvLikeNum;
    TextView mTvCommentNum;
    TextView mTvForwardNum;
    TextView mTvAddTime;
    TextView mTvSchool;
    ImageView mIvLike;
    ImageView mIvMarketing;
    TextView mTvDescribe;
    TextView mTvLink;
    MultiImageView mBaImage;
    LinearLayout mLlFrom;
    VideoView mVvVideo;
    RoundImageView mIvFromImage;
    TextView mTvFromDescribe;
    RoundImageView mIvFromIcon;
    TextView mTvFromName;
    TextView mTvAddress;
    TagFlowLayout mFlowLayout;
    TextView mTvCircle;
    View mLlLink;
    ImageView mIvForward;

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;

    /**
     * Current user's id from preferences, sent as the openid of every request built here and
     * compared with the post owner's id to decide whether the menu offers delete or report.
     */
    private String mOpenId;
    /**
     * mDopenid is the post id from the first start overload and mInteracDcopenid the comment id
     * from the second. mIsInterac picks which one goes into the detail request.
     */
    private String mDopenid;
    private String mInteracDcopenid;
    /**
     * Targets of a pending reply: mDcopenid is the comment that the reply attaches to, and
     * mUopenid is the author of the nested reply being answered, left empty when answering the
     * comment itself. Both are set by the reply click handlers and cleared when the prefix is
     * deleted.
     */
    private String mDcopenid;
    private String mUopenid;
    /**
     * Reply prefix currently shown at the start of the edit box; the empty string means plain
     * comment mode. It starts as "" so that the length checks in the key and selection listeners
     * work before any reply is chosen.
     */
    private String mReplyName = "";
    private boolean mIsInterac;

    /**
     * mPageOn is the 1-based comment page: getData resets it to 1, getMoreData increments it and
     * showMoreDataFailed steps it back. mPageSize is both the requested page size and the
     * threshold below which paging stops.
     */
    private int mPageOn = 1;
    private int mPageSize = 10;

    private ShareDialog shareDialog;

    /**
     * Opens the screen by post id. The isInterac extra is not set, so init reads it as false and
     * the detail request carries this dopenid.
     */
    public static void start(Context context, String dopenid) {
        Intent intent = new Intent(context, DynamicInfoActivity.class);
        intent.putExtra("dopenid", dopenid);
        context.startActivity(intent);
    }

    /**
     * Opens the screen by comment id. With isInterac true, getData puts this dcopenid into the
     * detail request instead of a post id.
     */
    public static void start(Context context, String dcopenid, boolean isInterac) {
        Intent intent = new Intent(context, DynamicInfoActivity.class);
        intent.putExtra("dcopenid", dcopenid);
        intent.putExtra("isInterac", isInterac);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_info);
        // Order matters: views must be bound before init touches them, the presenter must be
        // attached before getData, init must set mOpenId before initRecyclerView builds the
        // adapter with it, and initHeadView must create mHeadView before the adapter adds it as a
        // header.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new DynamicInfoPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        initHeadView();
        initRecyclerView();
        getData();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mDopenid = getIntent().getStringExtra("dopenid");
        mInteracDcopenid = getIntent().getStringExtra("dcopenid");
        mIsInterac = getIntent().getBooleanExtra("isInterac", false);

        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Does nothing until the first load fills mInfoBean. The second argument is true
                // when the current user owns the post, which turns the menu's second item into
                // delete.
                if (mInfoBean == null) return;
                showPopupWindow(mTbTitle, mOpenId.equals(mInfoBean.getUopenid()));
            }
        });
        //----------------屏蔽输入框删除键---------------------------
        mEtComment.setOnKeyListener(new View.OnKeyListener() {
            // Handles the delete key so that backspacing cannot partly erase the reply prefix.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //禁用删除键
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Acts only when the caret sits right after the prefix. If more text follows,
                    // the key is swallowed by returning true, so the prefix survives. If the box
                    // holds only the prefix, reply mode is left: every reply flag is cleared, the
                    // text is emptied and both target ids reset. Example: with a 7-character
                    // prefix and the text "prefix"+"ok" (length 9), the caret at 7 swallows the
                    // key, while the caret at 9 skips this block and deletes normally.
                    if (mEtComment.getSelectionStart() == mReplyName.length()) {
                        if (mEtComment.getText().length() != mReplyName.length()) {
                            return true;
                        }
                        // Clears the highlight flag on every comment and on every nested reply, so
                        // no row still shows as the reply target once reply mode ends.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            /*--------删除时把回复状态去掉------------*/
                            mAdapter.getItem(i).setReply(false);
                            for (int j = 0; j < mAdapter.getItem(i).getComment_reply().size(); j++) {
                                mAdapter.getItem(i).getComment_reply().get(j).setReply(false);
                            }
                        }
                        mEtComment.setText("");
                        mAdapter.notifyDataSetChanged();
                        mReplyName = "";
                        mUopenid = "";
                        mDcopenid = "";
                    }
                }
                // Any other key, and a delete with the caret anywhere else, goes on to the default
                // handling.
                return false;
            }
        });
        mEtComment.setOnSelectionChangedListener(new CommentEditText.onSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selStart, int selEnd) {
                // Keeps the caret out of the prefix: a selection that starts inside it is moved to
                // the end of the text. While mReplyName is empty the test can never hold, because
                // selStart is never negative.
                if (selStart < mReplyName.length()) {
                    mEtComment.setSelection(mEtComment.getText().length());
                }
            }
        });
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // A retry repeats the full load from page 1.
                getData();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Gives the placeholder view at the top exactly the status bar's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    /**
     * 初始化头部视图
     */
    private void initHeadView() {
        // Inflated without a parent because the adapter attaches them as header views.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_dynamic_info, null);
        mHeadNoComment = LayoutInflater.from(this).inflate(R.layout.head_no_comment, null);
        mWvContent = mHeadView.findViewById(R.id.wv_dynamic_content);
        mPbContent = mHeadView.findViewById(R.id.pb_dynamic_content);
        mIvIcon = mHeadView.findViewById(R.id.iv_dynamic_icon);
        mIvMarketing = mHeadView.findViewById(R.id.iv_dynamic_marketing);
        mTvName = mHeadView.findViewById(R.id.tv_dynamic_name);
        mTvAddTime = mHeadView.findViewById(R.id.tv_dynamic_add_time);
        mTvDescribe = mHeadView.findViewById(R.id.tv_dynamic_describe);
        mBaImage = mHeadView.findViewById(R.id.ban_dynamic_image);
        mVvVideo = mHeadView.findViewById(R.id.vv_dynamic_video);
        mIvFromImage = mHeadView.findViewById(R.id.iv_dynamic_from_image);
        mTvFromDescribe = mHeadView.findViewById(R.id.tv_dynamic_from_describe);
        mIvFromIcon = mHeadView.findViewById(R.id.iv_dynamic_from_icon);
        mTvFromName = mHeadView.findViewById(R.id.tv_dynamic_from_name);
        mLlFrom = mHeadView.findViewById(R.id.ll_dynamic_from);
        mTvAddress = mHeadView.findViewById(R.id.tv_dynamic_address);
        mIvLike = mHeadView.findViewById(R.id.iv_dynamic_like);
        mTvLikeNum = mHeadView.findViewById(R.id.tv_dynamic_like_num);
        mTvCommentNum = mHeadView.findViewById(R.id.tv_dynamic_comment_num);
        mIvForward = mHeadView.findViewById(R.id.iv_dynamic_forward);
        mTvForwardNum = mHeadView.findViewById(R.id.tv_dynamic_forward_num);
        mTvSchool = mHeadView.findViewById(R.id.tv_dynamic_school);
        mTvCircle = mHeadView.findViewById(R.id.tv_dynamic_circle);
        mFlowLayout = mHeadView.findViewById(R.id.tfl_dynamic_tag);
        mLlLink = mHeadView.findViewById(R.id.ll_dynamic_link);
        mTvLink = mHeadView.findViewById(R.id.tv_dynamic_link);

        // 启用JavaScript
        mWvContent.getSettings().setJavaScriptEnabled(true);
        // Mixed-content mode only exists from API 21, so older versions keep the WebView default.
        // The WebView is only filled for rich-text posts.
        if (Build.VERSION.SDK_INT >= 21) {
            mWvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 允许加载网页图片
        mWvContent.getSettings().setBlockNetworkImage(false);
        // 加载进度更新
        mWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar hides once loading passes 90 and shows again for any lower
                // value, for example when a new page starts loading.
                if (newProgress > 90) {
                    mPbContent.setVisibility(View.GONE);
                } else {
                    mPbContent.setVisibility(View.VISIBLE);
                }
            }
        });

        mIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likes the post itself. The pair (-1, -1) tells showSuccess to update the header
                // rather than a list row.
                LikeChoiceReq req = new LikeChoiceReq();
                req.setDopenid(mInfoBean.getDopenid());
                req.setType(LikeChoiceReq.TYPE_DYNAMIC);
                req.setOpenid(mOpenId);
                mPresenter.onLikeChoice(req, -1, -1);
            }
        });
        mLlFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the forwarded original post in a new instance of this screen, keyed by
                // from_openid.
                DynamicInfoActivity.start(getContext(), mInfoBean.getFrom_openid());
            }
        });
        mIvForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the post into a feed list bean so the compose screen can forward it. The
                // nickname for the original author is taken from forward_nick_name.
                SquareListRep.DataBean.ListsBean bean = new SquareListRep.DataBean.ListsBean();
                bean.setDopenid(mInfoBean.getDopenid());
                bean.setFrom_head_img(mInfoBean.getFrom_head_img());
                bean.setFrom_describe(mInfoBean.getFrom_describe());
                bean.setFrom_imgs(mInfoBean.getFrom_imgs());
                bean.setFrom_nick_name(mInfoBean.getForward_nick_name());
                bean.setFrom_openid(mInfoBean.getFrom_openid());
                bean.setNick_name(mInfoBean.getNick_name());
                bean.setDescribe(mInfoBean.getDescribe());
                bean.setImgs(mInfoBean.getImgs());
                bean.setHead_img(mInfoBean.getHead_img());
                DynamicAddActivity.start(getContext(), bean);
            }
        });
        mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomeActivity.start(getContext(), mInfoBean.getUopenid());
            }
        });
        mLlLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(getContext(), mInfoBean.getUrl());
            }
        });
        mTvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleInfoActivity.start(DynamicInfoActivity.this, mInfoBean.getCopenid());
            }
        });
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map preview opens only when a longitude is present. Latitude and longitude
                // are parsed with Double.parseDouble, which throws NumberFormatException for a
                // non-numeric string.
                if (mInfoBean.getLongitude() == null || mInfoBean.getLongitude().isEmpty())
                    return;
                LocationMessage locationMessage = LocationMessage.obtain(Double.parseDouble(mInfoBean.getLatitude()), Double.parseDouble(mInfoBean.getLongitude()), mInfoBean.getAddress(), null);
                Intent intent = new Intent(getContext(), AMapPreviewActivity.class);
                intent.putExtra("location", locationMessage);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(manager);
        // The adapter takes the current user id, so mOpenId must already be set by init.
        mAdapter = new DynamicInfoAdapter(mOpenId);
        // The header takes list position 0, so adapter positions are data indexes plus
        // getHeaderLayoutCount, which is why later notifyItemChanged calls add it.
        mAdapter.addHeaderView(mHeadView);
        mRvList.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the post and the first comment page.
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is an index into the adapter's data, excluding headers, so
                // getItem(position) returns the tapped comment.
                switch (view.getId()) {
                    case R.id.iv_dynamic_comment_icon:
                        UserHomeActivity.start(getContext(), mAdapter.getItem(position).getUopenid());
                        break;
                    case R.id.iv_dynamic_comment_like:
                        // Likes a comment. The pair (position, -1) routes showSuccess to the
                        // comment branch.
                        LikeChoiceReq req = new LikeChoiceReq();
                        req.setDopenid(mAdapter.getItem(position).getDcopenid());
                        req.setType(LikeChoiceReq.TYPE_COMMENT);
                        req.setOpenid(mOpenId);
                        mPresenter.onLikeChoice(req, position, -1);
                        break;
                    case R.id.tv_dynamic_comment_reply:
                        // Keeps a single reply target: the flags on all comments and all their
                        // replies are cleared before the tapped comment is flagged, and one
                        // notifyDataSetChanged rebinds every row.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            /*--------回复一条评论时把其它评论回复状态去掉------------*/
                            mAdapter.getItem(i).setReply(false);
                            for (int j = 0; j < mAdapter.getItem(i).getComment_reply().size(); j++) {
                                mAdapter.getItem(i).getComment_reply().get(j).setReply(false);
                            }
                        }
                        mAdapter.getItem(position).setReply(true);
                        mAdapter.notifyDataSetChanged();

                        // The prefix is the reply label, the commenter's nickname and a full-width
                        // colon. For nickname "Ann" it is 7 characters long, and the caret is
                        // placed right after it.
                        mReplyName = "回复 " + mAdapter.getItem(position).getNick_name() + "：";
                        mEtComment.setText(mReplyName);
                        mEtComment.setSelection(mReplyName.length());
                        mDcopenid = mAdapter.getItem(position).getDcopenid();
                        // Replying directly to a comment names no reply author, so omReply leaves
                        // uopenid unset.
                        mUopenid = "";
                        // Focus and keyboard let the user type the reply at once.
                        mEtComment.setFocusable(true);
                        mEtComment.setFocusableInTouchMode(true);
                        mEtComment.requestFocus();
                        showKeyboard();
                        break;
                    case R.id.tv_dynamic_comment_delete:
                        // The data index is passed along so showCommentDelSuccess can remove the
                        // same row.
                        onCommentDel(mAdapter.getItem(position).getDcopenid(), position);
                        break;
                }
            }
        });
        // Clicks inside a comment's nested reply list: groupPosition is the comment's data index
        // and childPosition the index within that comment's replies.
        mAdapter.setOnReplyChildClickListener(new DynamicInfoAdapter.OnReplyChildClickListener() {
            @Override
            public void onItemChildClick(DynamicInfoAdapter.DynamicReplyAdapter
                                                 adapter, View view, int groupPosition, int childPosition) {
                switch (view.getId()) {
                    case R.id.iv_dynamic_comment_icon:
                        UserHomeActivity.start(getContext(), adapter.getItem(childPosition).getUopenid());
                        break;
                    case R.id.iv_dynamic_comment_like:
                        LikeChoiceReq req = new LikeChoiceReq();
                        req.setDopenid(adapter.getItem(childPosition).getDcopenid());
                        // Likes a nested reply. Here the second argument to onLikeChoice is the
                        // comment index and the third the reply index, and showSuccess reads them
                        // in that order.
                        req.setType(LikeChoiceReq.TYPE_REPLY);
                        req.setOpenid(mOpenId);
                        mPresenter.onLikeChoice(req, groupPosition, childPosition);
                        break;
                    case R.id.tv_dynamic_comment_reply:

                        // A reply inside a comment clears flags on all comments and all their
                        // replies, then flags the tapped reply.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            /*--------回复一条评论时把其它评论回复状态去掉------------*/
                            mAdapter.getItem(i).setReply(false);
                            for (int j = 0; j < mAdapter.getItem(i).getComment_reply().size(); j++) {
                                mAdapter.getItem(i).getComment_reply().get(j).setReply(false);
                            }
                        }
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            /*--------回复一条评论时把其它评论回复状态去掉------------*/
                            adapter.getItem(i).setReply(false);
                        }
                        // Only the tapped reply stays flagged. The single notifyDataSetChanged on
                        // the outer adapter rebinds the comment rows together with their reply
                        // lists.
                        adapter.getItem(childPosition).setReply(true);
                        mAdapter.notifyDataSetChanged();

                        mReplyName = "回复 " + adapter.getItem(childPosition).getNick_name() + "：";
                        mEtComment.setText(mReplyName);
                        mEtComment.setSelection(mReplyName.length());
                        // A nested reply still attaches to the parent comment's id, while mUopenid
                        // names the author of the reply being answered.
                        mDcopenid = mAdapter.getItem(groupPosition).getDcopenid();
                        mUopenid = adapter.getItem(childPosition).getUopenid();
                        mEtComment.setFocusable(true);
                        mEtComment.setFocusableInTouchMode(true);
                        mEtComment.requestFocus();
                        showKeyboard();
                        break;
                    case R.id.tv_dynamic_comment_reply_delete:
                        // Passes the reply's own id with the comment index and the reply index.
                        // onReplyDel forwards them to the presenter in that order.
                        onReplyDel(adapter.getItem(childPosition).getDccopenid(), groupPosition, childPosition);
                        break;
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Resets paging so that a later load-more continues from page 2.
        mPageOn = 1;

        DynamicInfoReq req = new DynamicInfoReq();
        // The detail request carries either the comment id or the post id, chosen by the isInterac
        // extra.
        if (mIsInterac) {
            req.setDcopenid(mInteracDcopenid);
        } else {
            req.setDopenid(mDopenid);
        }
        req.setOpenid(mOpenId);
        mPresenter.getData(req, mEmptyLayout);
        // Counted on every load, including pull-to-refresh, retries and the reload after posting.
        StatisticsUtils.onStatisticsAdd("dynamic_read");
    }

    /**
     * 获取更多数据
     */
    private void getMoreData() {
        // The page is advanced before the request and stepped back in showMoreDataFailed. Example:
        // after the first load mPageOn is 1, load-more asks for page 2, and on failure it returns
        // to 1.
        mPageOn++;

        DynamicInfoCommentReq req = new DynamicInfoCommentReq();
        // Further comment pages are always asked for by the post id from mInfoBean, even when the
        // screen was opened by comment id.
        req.setDopenid(mInfoBean.getDopenid());
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }

    /**
     * 评论
     */
    private void omComment() {
        // In comment mode mReplyName is "", and replace("", "") returns the text unchanged. Only a
        // completely empty string is rejected, so whitespace still passes.
        String comment = mEtComment.getText().toString().replace(mReplyName, "");
        if (comment.isEmpty()) {
            showToast("请输入你的看法");
            return;
        }

        CommentAddReq req = new CommentAddReq();
        req.setComment(comment);
        req.setDopenid(mInfoBean.getDopenid());
        req.setOpenid(mOpenId);
        mPresenter.onCommentAdd(req);
    }

    /**
     * 回复
     */
    private void omReply() {
        // replace removes every occurrence of the prefix, not only the leading one.
        String comment = mEtComment.getText().toString().replace(mReplyName, "");
        if (comment.isEmpty()) {
            showToast("请输入你的看法");
            return;
        }

        CommentReplyAddReq req = new CommentReplyAddReq();
        req.setComment(comment);
        req.setDcopenid(mDcopenid);
        req.setOpenid(mOpenId);
        // mUopenid is never null by this point, because both reply click handlers assign it before
        // mReplyName becomes non-empty. It is empty only for a direct reply to a comment.
        if (!mUopenid.isEmpty()) {
            req.setUopenid(mUopenid);
        }
        mPresenter.onCommentReplyAdd(req);
    }

    /**
     * 显示右上角弹出框
     *
     * @param anchor     参照控件
     */
    private void showPopupWindow(View anchor, boolean isOneself) {

        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_dynamic, null);
        // The position is computed before the window exists, from the measured size of the content
        // view.
        int[] location = calculatePopWindowPos(anchor, popView);
        // Focusable, with outside touch enabled and a background drawable set, so a tap outside
        // dismisses the menu; PopupWindow needs a background for outside dismissal on older
        // platform versions.
        final PopupWindow popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 控制弹出位置偏移量
        location[0] += -ScreenUtils.dip2px(getContext(), 10.0f);
        location[1] += ScreenUtils.dip2px(getContext(), -10.0f);

        // The menu items are wired before showing, and each one dismisses the window before it
        // acts.
        findPopView(popView, popupWindow, isOneself);
        popupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0], location[1]);

    }

    /**
     * Returns the top-left screen position for the popup: aligned to the right screen edge, and
     * placed below the anchor unless the space under it is too small, in which case it sits above.
     * Example: with a screen of 1080×2000, an anchor at y=100 and 150 high, and a popup of
     * 400×300, the space below is 1750, so the result is (680, 250).
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * 查找View
     */
    private void findPopView(View view, final PopupWindow popupWindow, final boolean isOneself) {
        TextView tvShare = view.findViewById(R.id.tv_pop_window_dynamic_share);
        TextView tvReport = view.findViewById(R.id.tv_pop_window_dynamic_report);
        TextView tvNotRecommend = view.findViewById(R.id.tv_pop_window_dynamic_not_recommend);
        // The not-recommend item is always hidden on this screen. The report slot doubles as
        // delete when the post is the user's own.
        tvNotRecommend.setVisibility(View.GONE);
        tvReport.setText(isOneself ? "删除" : "举报");
        // 分享
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onShowShare();
            }
        });
        // 举报
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (isOneself) {
                    onDel();
                } else {
                    showOptions();
                }
            }
        });
    }

    /**
     * Report reasons: the last entry opens a free-text dialog, and each other entry sends its own
     * label as the reason. Both paths send type 4 with the post id.
     */
    public void showOptions() {
        final String[] stringItems = {"色情低俗", "垃圾广告", "违规内容", "内容引起不适", "其他"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), stringItems, null);
        dialog.title("请选择你要举报的理由").isTitleShow(true).itemTextSize(16.0f).itemTextColor(Color.parseColor("#333333")).cancelTextSize(16.0f).cancelText(Color.parseColor("#999999")).
                show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Depends on the free-text option being the last element of stringItems.
                if (position == stringItems.length - 1) {
                    onShowReportInfoDialog();
                } else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(stringItems[position]);
                    req.setType(4);
                    req.setType_openid(mInfoBean.getDopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                }
                // The sheet is dismissed after either path, including after the free-text dialog
                // has been opened.
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示举报理由
     */
    private void onShowReportInfoDialog() {
        final NoteReportInfoDialog reportInfoDialog = new NoteReportInfoDialog(getContext());
        reportInfoDialog.show();
        reportInfoDialog.setOnClickListener(new NoteReportInfoDialog.OnClickListener() {
            @Override
            public void onClick(String info) {
                // An empty reason shows a toast and keeps the dialog open. Only the exact empty
                // string is rejected.
                if (info.isEmpty()) {
                    showToast("举报理由不能为空");
                    return;
                }

                ReportIndexReq req = new ReportIndexReq();
                req.setInfo(info);
                req.setType(4);
                req.setType_openid(mInfoBean.getDopenid());
                req.setOpenid(mOpenId);
                mPresenter.onReport(req);

                reportInfoDialog.dismiss();
            }
        });
    }

    /**
     * 删除动态
     */
    private void onDel() {
        // On success showDelSuccess broadcasts the deletion and closes the screen.
        DynamicDelReq req = new DynamicDelReq();
        req.setDopenid(mInfoBean.getDopenid());
        req.setOpenid(mOpenId);
        mPresenter.onDynamicDel(req);
    }

    /**
     * 删除评论
     */
    private void onCommentDel(String dcopenid, int position) {
        DynamicDelCommentReq req = new DynamicDelCommentReq();
        req.setDcopenid(dcopenid);
        req.setOpenid(mOpenId);
        mPresenter.onCommentDel(req, position);
    }

    /**
     * 删除回复
     */
    private void onReplyDel(String dccopenid, int position, int groupPosition) {
        DynamicDelCommentReplyReq req = new DynamicDelCommentReplyReq();
        req.setDccopenid(dccopenid);
        req.setOpenid(mOpenId);
        mPresenter.onReplyDel(req, position, groupPosition);
    }

    /**
     * 分享
     */
    private void onShowShare() {
        // The share URL is the shared-detail constant followed by the post id. The path string
        // embeds a Gson JSON of an object holding only the post id as its query value.
        ShareInfo.FindDetail detail = new ShareInfo.FindDetail();
        detail.setDopenid(mInfoBean.getDopenid());
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(AppConstants.SHARE_DYNAMIC_DETAIL + mInfoBean.getDopenid());
        shareInfo.setTitle(mInfoBean.getDescribe());
        shareInfo.setNickName(mInfoBean.getNick_name());
        shareInfo.setUserid(mInfoBean.getUopenid());
        shareInfo.setResId(AppUtils.getShareImgRes());
        shareInfo.setDescription(mInfoBean.getDescribe());
        shareInfo.setPath("/pages/findDetail/findDetail?item=" + new Gson().toJson(detail));
        shareInfo.setStatisticsType("dynamic_share");
        // Image choice: the first thumbnail when the post has images, otherwise the forwarded
        // post's image string when it is a forward, and no image in any other case.
        if (!mInfoBean.getImgs().isEmpty()) {       // 是图片时
            // Checks imgs but takes the image from thum_imgs, so both fields are expected to be
            // filled together.
            String imgUrl = AppUtils.StringToList(mInfoBean.getThum_imgs(), ",").get(0);
            shareInfo.setImgUrl(imgUrl);
        } else if (mInfoBean.getFrom_openid() != null && !mInfoBean.getFrom_openid().isEmpty()) {        // 是转发时
            shareInfo.setImgUrl(mInfoBean.getFrom_imgs());
        }
        shareDialog = new ShareDialog(this, shareInfo);
        shareDialog.show();
        StatisticsUtils.onStatisticsAdd("dynamic_share");
    }

    @OnClick(R.id.tv_dynamic_comment_add)
    public void onViewClicked() {
        if (mReplyName.isEmpty()) {
            omComment();
        } else {
            omReply();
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
    }

    @Override
    public void showData(DynamicInfoRep rep) {
        // Converts the raw data object into a typed DataBean by serializing it with Gson and
        // parsing it back.
        Gson gson = new Gson();
        rep.setDataBean(gson.fromJson(gson.toJson(rep.getData()), DynamicInfoRep.DataBean.class));

        mInfoBean = rep.getDataBean().getInfo();
        // With no comments, the placeholder header is added only if it is not already attached (a
        // null parent), and load-more is switched off. Otherwise the placeholder is removed and
        // the list replaced with page 1.
        if (rep.getDataBean().getComment_list().size() == 0) {
            if (mHeadNoComment.getParent() == null)
                mAdapter.addHeaderView(mHeadNoComment);
            mRefreshLayout.setNoMoreData(true);
        } else {
            mAdapter.removeHeaderView(mHeadNoComment);
            mAdapter.setNewData(rep.getDataBean().getComment_list());
        }

        mRefreshLayout.finishRefresh();

        // The header is filled last, after mInfoBean and the list are updated.
        initViewData();
    }

    @Override
    public void showDataFailed() {
        // Only stops the refresh spinner, and whatever was shown before stays.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(DynamicInfoCommentRep rep) {
        mRefreshLayout.finishLoadMore();
        // An empty page adds nothing. A page shorter than mPageSize ends paging: with 10 per page,
        // 7 results stop load-more, while exactly 10 allows one more request, which may come back
        // empty.
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showSuccess(LikeChoiceRep rep, int position, int groupPosition) {
        // Routing by the index pair: (-1, -1) is the post, (n, -1) is comment n, and (n, m) is
        // reply m of comment n. The like flag flips locally between 0 and 1, while the count comes
        // from the response.
        if (position == -1 && groupPosition == -1) {
            mInfoBean.setIs_like(mInfoBean.getIs_like() == 0 ? 1 : 0);
            mInfoBean.setLike_num(rep.getData().getNum());

            mIvLike.setSelected(mInfoBean.getIs_like() == 1);
            mTvLikeNum.setText("" + mInfoBean.getLike_num());

            // Broadcasts the post's new like state and count, keyed by post id, for other
            // subscribers.
            EventBusInfo eventBusInfo = new EventBusInfo("TYPE_DYNAMIC_LIKE_REFRESH");
            eventBusInfo.setDopenid(mInfoBean.getDopenid());
            eventBusInfo.setIs_like(mInfoBean.getIs_like());
            eventBusInfo.setLike_num(mInfoBean.getLike_num());
            EventBus.getDefault().post(eventBusInfo);
        } else if (position != -1 && groupPosition == -1) {
            mAdapter.getItem(position).setIs_like(mAdapter.getItem(position).getIs_like() == 0 ? 1 : 0);
            mAdapter.getItem(position).setLike_num(rep.getData().getNum());

            // Adapter positions include the header views, so the header count is added to the data
            // index.
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        } else {
            mAdapter.getItem(position).getComment_reply().get(groupPosition).setIs_like(mAdapter.getItem(position).getComment_reply().get(groupPosition).getIs_like() == 0 ? 1 : 0);
            mAdapter.getItem(position).getComment_reply().get(groupPosition).setLike_num(rep.getData().getNum());

            // A reply is drawn inside its comment's row, so the whole comment row is refreshed.
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void showCommentSuccess(CommentAddRep rep) {
        // Instead of inserting the new comment locally, the screen reloads from page 1 so it shows
        // as the server returns it.
        hideKeyboard();
        mEtComment.setText("");
        getData();
        StatisticsUtils.onStatisticsAdd("dynamic_comment");
        CompleteDataDialog.showDialog(this);
    }

    @Override
    public void showCommentSuccess(CommentReplyAddRep rep) {
        hideKeyboard();
        mEtComment.setText("");
        // Clearing mReplyName returns the screen to comment mode. mDcopenid and mUopenid keep
        // their old values but are read only while mReplyName is non-empty, and the reload
        // rebuilds the reply flags.
        mReplyName = "";
        getData();
        StatisticsUtils.onStatisticsAdd("dynamic_comment_reply");
        CompleteDataDialog.showDialog(this);
    }

    @Override
    public void onShowSensitiveWord(RepCode rep) {
        // Shown when the server's reply to a comment or reply carries a sensitive-word message.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }

    @Override
    public void showDelSuccess(RepCode rep) {
        showToast("删除成功");
        // Broadcasts the deleted post id so other subscribers can drop it, then closes this
        // screen.
        EventBusInfo eventBusInfo = new EventBusInfo("TYPE_DYNAMIC_DEL_REFRESH");
        eventBusInfo.setDopenid(mInfoBean.getDopenid());
        EventBus.getDefault().post(eventBusInfo);

        finish();
    }

    @Override
    public void showReportSuccess(ReportIndexRep rep) {
        showToast("举报成功");
    }

    @Override
    public void showCommentDelSuccess(RepCode rep, int position) {
        // Removes the row by data index. The comment count drops but never below zero, and when
        // the last comment is gone the placeholder header returns and load-more is switched off.
        mAdapter.remove(position);
        if (mInfoBean.getComment_num() != 0) {
            mInfoBean.setComment_num(mInfoBean.getComment_num() - 1);
            mTvCommentNum.setText("" + mInfoBean.getComment_num());
        }
        if (mAdapter.getData().size() == 0) {
            mAdapter.addHeaderView(mHeadNoComment);
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showReplyDelSuccess(RepCode rep, int position, int groupPosition) {
        // Removes the reply from its comment's list in place, then rebinds that comment row.
        // Deleting a reply also lowers the post's comment count.
        mAdapter.getItem(position).getComment_reply().remove(groupPosition);
        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        if (mInfoBean.getComment_num() != 0) {
            mInfoBean.setComment_num(mInfoBean.getComment_num() - 1);
            mTvCommentNum.setText("" + mInfoBean.getComment_num());
        }
    }

    /**
     * Fills the header from mInfoBean after every successful load, so each block sets its
     * visibility explicitly to override the previous state. Content type is decided in order: rich
     * text (is_img_text 1), then images, then a forward, then video, otherwise none.
     */
    private void initViewData() {
        GlideUtils.loadCenterCrop(this, mInfoBean.getHead_img(), mIvIcon);
        mTvName.setText(mInfoBean.getNick_name());
        mTvLikeNum.setText("" + mInfoBean.getLike_num());
        mTvCommentNum.setText("" + mInfoBean.getComment_num());
        mTvForwardNum.setText("" + mInfoBean.getForward_num());
        mTvAddTime.setText(DateUtils.formatDateTime(mInfoBean.getAdd_time()));
        mTvSchool.setText(mInfoBean.getSchool_name());
        mIvLike.setSelected(mInfoBean.getIs_like() == 1);
        mIvMarketing.setVisibility(mInfoBean.getIs_marketing() == 1 ? View.VISIBLE : View.GONE);
        // 图文
        if (mInfoBean.getIs_img_text() == 1) {
            // Rich-text posts load html_url into the WebView and hide the description and the
            // image, forward and video blocks.
            mWvContent.loadUrl(mInfoBean.getHtml_url());

            mTvDescribe.setVisibility(View.GONE);
            mVvVideo.setVisibility(View.GONE);
            mLlFrom.setVisibility(View.GONE);
            mBaImage.setVisibility(View.GONE);
        } else {            // 普通条目

            mTvDescribe.setVisibility(View.VISIBLE);
            // 代发
            if (mInfoBean.getForward_uopenid() != null &&
                    !mInfoBean.getForward_uopenid().isEmpty()) {
                onInitTextView();
            } else {    // 自己发的
                mTvDescribe.setText(mInfoBean.getDescribe());
            }
            // 图片
            if (!mInfoBean.getImgs().isEmpty()) {
                mBaImage.setVisibility(View.VISIBLE);
                mLlFrom.setVisibility(View.GONE);
                mVvVideo.setVisibility(View.GONE);

                // Shows thumbnails. A tap opens the picture viewer at the tapped index, with the
                // full images and the thumbnails both split on commas.
                final List<String> thumbImgs = AppUtils.StringToList(mInfoBean.getThum_imgs(), ",");
                mBaImage.setList(thumbImgs);
                mBaImage.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ArrayList<String> imgList = new ArrayList<String>(AppUtils.StringToList(mInfoBean.getImgs(), ","));
                        ArrayList<String> thumbList = new ArrayList<>(thumbImgs);
                        startActivity(PictureViewActivity.getStartIntent(getContext(), imgList, thumbList, false, position));
                    }
                });
            } else if (mInfoBean.getFrom_openid() != null &&
                    !mInfoBean.getFrom_openid().isEmpty()) { // 转发
                mLlFrom.setVisibility(View.VISIBLE);
                mBaImage.setVisibility(View.GONE);
                mVvVideo.setVisibility(View.GONE);

                // Uses the first comma-separated image of the original post, or the whole string
                // if the split returns nothing.
                if (mInfoBean.getFrom_imgs().isEmpty()) {
                    mIvFromImage.setVisibility(View.GONE);
                } else {
                    mIvFromImage.setVisibility(View.VISIBLE);
                    List<String> imgs = AppUtils.StringToList(mInfoBean.getFrom_imgs(), ",");
                    if (imgs.size() != 0) {
                        GlideUtils.loadCenterCrop(this, imgs.get(0), mIvFromImage);
                    } else {
                        GlideUtils.loadCenterCrop(this, mInfoBean.getFrom_imgs(), mIvFromImage);
                    }
                }
                GlideUtils.loadCenterCrop(getContext(), mInfoBean.getFrom_head_img(), mIvFromIcon);
                mTvFromDescribe.setText(mInfoBean.getFrom_describe());
                mTvFromName.setText(mInfoBean.getFrom_nick_name());
            } else if (!mInfoBean.getVideo().isEmpty()) {  // 视频
                mVvVideo.setVisibility(View.VISIBLE);
                mLlFrom.setVisibility(View.GONE);
                mBaImage.setVisibility(View.GONE);
                // The cover image is loaded only when video_img is present. The player is set to
                // aspect ratio 1 with a black background and does not switch to portrait in full
                // screen.
                if (mInfoBean.getVideo_img() != null && !mInfoBean.getVideo_img().isEmpty()) {
                    mVvVideo.getCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadCenterCrop(this, mInfoBean.getVideo_img(), mVvVideo.getCoverView());
                }
                mVvVideo.getVideoInfo().setPortraitWhenFullScreen(false)
                        .setAspectRatio(1)
                        .setBgColor(Color.parseColor("#000000"));
                mVvVideo.setVideoPath(mInfoBean.getVideo());
            } else {
                mVvVideo.setVisibility(View.GONE);
                mLlFrom.setVisibility(View.GONE);
                mBaImage.setVisibility(View.GONE);
            }
        }

        // 链接
        if (mInfoBean.getUrl() != null && !mInfoBean.getUrl().isEmpty()) {
            mTvLink.setText(mInfoBean.getUrl());
            mLlLink.setVisibility(View.VISIBLE);
        } else {
            mLlLink.setVisibility(View.GONE);
        }
        // 话题
        if (mInfoBean.getLable_arr() == null || mInfoBean.getLable_arr().size() <= 0) {
            mFlowLayout.setVisibility(View.GONE);
        } else {
            DiscoverTagAdapter adapter = new DiscoverTagAdapter(mInfoBean.getLable_arr(), this);
            mFlowLayout.setAdapter(adapter);
            mFlowLayout.setVisibility(View.VISIBLE);
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    TopicActivity.start(getContext(), mInfoBean.getLable_arr().get(position));
                    return false;
                }
            });
        }

        if (mInfoBean.getCopenid().isEmpty()) {
            mTvCircle.setVisibility(View.GONE);
        } else {
            mTvCircle.setVisibility(View.VISIBLE);
            // A non-empty circle id shows the circle title, and tapping it opens that circle.
            mTvCircle.setText("来自「" + mInfoBean.getCircle_title() + "」");
        }

        // A non-empty address shows the address row, whose tap opens the map preview when
        // coordinates exist.
        if (mInfoBean.getAddress().isEmpty()) {
            mTvAddress.setVisibility(View.GONE);
        } else {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(mInfoBean.getAddress());
        }
        mIvLike.setSelected(mInfoBean.getIs_like() == 1);
    }

    private void onInitTextView() {
        // Combined text: the poster's description, a space, "@" with the forwarded nickname, a
        // full-width colon and the forwarded description.
        String describe = mInfoBean.getDescribe() + " @" + mInfoBean.getForward_nick_name() + "：" + mInfoBean.getForward_describe();
        SpannableStringBuilder builder = new SpannableStringBuilder(describe);

        // The span starts at the "@" placed after the describe text and covers the "@" plus the
        // nickname. Example: describe "hi", nick "Ann" gives "hi @Ann：…", so the span runs from 3
        // to 7 and covers "@Ann".
        int nickStart = String.valueOf(mInfoBean.getDescribe()).length() + 1;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                UserHomeActivity.start(getContext(), mInfoBean.getForward_uopenid());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_blue_color));
                ds.setUnderlineText(false);
            }
        };
        // The end index is exclusive, so adding 1 to the nickname length covers the "@" and the
        // full nickname.
        builder.setSpan(clickableSpan, nickStart, nickStart + mInfoBean.getForward_nick_name().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // A transparent highlight stops the tapped span from being painted. LinkMovementMethod is
        // what delivers taps to the ClickableSpan.
        mTvDescribe.setHighlightColor(Color.TRANSPARENT);
        mTvDescribe.setText(builder);
        mTvDescribe.setFocusable(false);
        mTvDescribe.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
