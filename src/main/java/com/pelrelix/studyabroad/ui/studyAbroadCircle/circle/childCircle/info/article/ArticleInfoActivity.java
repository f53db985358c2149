/*
 * Shows one article with its comment thread. The activity reads the article ids from the launch
 * intent and asks ArticleInfoPresenter for data. The presenter reports back through the
 * ArticleInfoView callbacks (showData, showMoreData, showSuccess and the others), which update the
 * screen. The article is drawn in a header view inflated once and placed above the comment rows; a
 * second header is shown only while there are no comments. A single input box serves for both
 * comments and replies: mReplyName, mCacopenid and mUopenid hold the current reply target, and the
 * send button chooses comment or reply by whether mReplyName is empty. mInfoBean is filled by
 * showData and read by the later actions (share, report, delete, vote, send, load more).
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelrelix.studyabroad.data.circle.ArticleDelReq;
import com.pelrelix.studyabroad.data.circle.ArticleInfoRep;
import com.pelrelix.studyabroad.data.circle.ArticleInfoReq;
import com.pelrelix.studyabroad.data.circle.CircleCommentAddRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentAddReq;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddReq;
import com.pelrelix.studyabroad.data.circle.CircleDelCommentReplyReq;
import com.pelrelix.studyabroad.data.circle.CircleDelCommentReq;
import com.pelrelix.studyabroad.data.circle.CircleInfoCommentRep;
import com.pelrelix.studyabroad.data.circle.CircleInfoCommentReq;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceRep;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceReq;
import com.pelrelix.studyabroad.data.circle.VoteChoiceRep;
import com.pelrelix.studyabroad.data.circle.VoteChoiceReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.data.share.ShareInfo;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.pictureview.PictureViewActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.DiscoverTagAdapter;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.TopicActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.PopWindowPosUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * @desc    文章详情
 */
public class ArticleInfoActivity extends BaseActivity implements ArticleInfoView {
    /**
     * Title bar whose left button closes the screen and whose right button opens the
     * share/report/delete popup once the article has loaded.
     */
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_article_comment_add)
    SuperTextView mTvCommentAdd;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    /**
     * Shared editor for new comments and replies; while replying, its text starts with the
     * mReplyName prefix, which the key and selection listeners in init protect.
     */
    @BindView(R.id.et_article_comment)
    CommentEditText mEtComment;
    /**
     * Pull-to-refresh reloads page 1 through getData; load-more fetches the next comment page
     * through getMoreData.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;


    /**
     * Created and attached in onCreate before any request is made, and detached in onDestroy.
     */
    private ArticleInfoPresenter mPresenter;
    /**
     * Comment list adapter; row positions passed to its listeners index its data, while
     * notifyItemChanged calls add getHeaderLayoutCount to skip the header rows.
     */
    private ArticleInfoAdapter mAdapter;

    /**
     * mHeadView holds the article body and is always the first header; mHeadNoComment is added
     * only while the comment list is empty.
     */
    private View mHeadView, mHeadNoComment;
    private ProgressBar mPbContent;
    /**
     * Views of the article header, looked up from mHeadView in initHeadView and filled in
     * initViewData.
     */
    TextView mTvTitle, mTvName, mTvAddTime, mTvDescribe, mTvSchool, mTvCircle, mTvLink, mTvVoteNum;
    RoundImageView mIvIcon;
    ImageView mIvMarketing;
    View mLlLink, mLlVote;
    MultiImageView mBaImage;
    VideoView mVvVideo;
    RecyclerView mRvVote;
    /**
     * Shows the HTML body of image-text articles; its loading progress drives mPbContent.
     */
    private WebView mWvContent;
    TagFlowLayout mFlowLayout;


    /**
     * Reply prefix placed at the start of the input box, or empty when the next send is a
     * top-level comment; onViewClicked uses its emptiness to choose between omComment and omReply.
     */
    private String mReplyName = "";//回复的人名称，前端拼接传递
    /**
     * mOpenId is the signed-in user's id sent with every request; mCaopenid and mSkipopenid come
     * from the intent; mCacopenid is the comment being replied to; mUopenid is the user of a reply
     * being answered, or empty when answering the comment itself.
     */
    private String mOpenId, mCaopenid, mSkipopenid, mUopenid, mCacopenid;
    /**
     * Comment page number; getData resets it to 1 and getMoreData advances it before each request.
     */
    private int mPageOn = 1;
    /**
     * Comments per page; a load-more result shorter than this ends paging.
     */
    private int mPageSize = 10;


    /**
     * Article loaded by the last showData; null until then, so the handlers that use it either
     * check for null first or are reached only after a load.
     */
    private ArticleInfoRep.DataBean.InfoBean mInfoBean;
    private ShareDialog shareDialog;
    /**
     * Created in initVoteRecyclerView only when the article has vote options;
     * showVoteChoiceSuccess uses it afterwards.
     */
    private ArticleInfoVoteAdapter mVoteAdapter;


    /**
     * Opens the article. init reads the "caopenid" extra into mCaopenid and "cacopenid" into
     * mSkipopenid. getData uses caopenid when it is non-empty and falls back to cacopenid
     * otherwise. Because getData calls isEmpty on the caopenid value, pass an empty string rather
     * than null when opening by cacopenid.
     */
    public static void start(Context context, String caopenid, String cacopenid) {
        Intent intent = new Intent(context, ArticleInfoActivity.class);
        intent.putExtra("caopenid", caopenid);
        intent.putExtra("cacopenid", cacopenid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_info);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new ArticleInfoPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        // The order of these calls matters. init must run first because initRecyclerView passes
        // mOpenId to the adapter. initHeadView must come before initRecyclerView because the
        // header is added to the adapter there. getData comes last, after the presenter is
        // attached and the views exist.
        init();
        initHeadView();
        initRecyclerView();
        getData();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mCaopenid = getIntent().getStringExtra("caopenid");
        mSkipopenid = getIntent().getStringExtra("cacopenid");

        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The popup is unavailable until the article has loaded. The author sees a delete
                // item, and anyone else sees a report item.
                if (mInfoBean == null) return;
                showPopupWindow(mTbTitle, mOpenId.equals(mInfoBean.getUopenid()));
            }
        });

        //监听键盘删除事件
        mEtComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles delete presses while the cursor sits right after the reply prefix. If
                // text follows the cursor, returning true swallows the key so the prefix can't be
                // partly erased. For example, with prefix "回复 Ann：" (7 characters) and text "回复
                // Ann：hi", a cursor at 7 ignores delete. If the box holds only the prefix, reply
                // mode is cancelled instead. In every other case, returning false lets normal
                // deletion go ahead.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && mEtComment.getSelectionStart() == mReplyName.length()) {
                        if (mEtComment.getText().length() != mReplyName.length()) {
                            return true;
                        }
                        // Cancelling reply mode clears every comment's and nested reply's reply
                        // flag, redraws the list, and empties the prefix and both target ids, so
                        // the next send is a top-level comment.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getItem(i).setReply(false);
                            for (int j = 0; j < mAdapter.getItem(i).getComment_reply().size(); j++) {
                                mAdapter.getItem(i).getComment_reply().get(j).setReply(false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        mReplyName = "";
                        mUopenid = "";
                        mCacopenid = "";
                        mEtComment.setText("");
                    }
                }
                return false;
            }
        });
        //监听光标位置，如果在@谁的位置上，就把光标移动到最后面去
        mEtComment.setOnSelectionChangedListener(new CommentEditText.onSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selStart, int selEnd) {
                // Keeps the cursor out of the prefix by moving it to the end whenever it lands
                // inside; with no prefix, selStart is never below 0, so this does nothing.
                if (selStart < mReplyName.length()) {
                    mEtComment.setSelection(mEtComment.getText().length());
                }
            }
        });
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retrying reloads the article and its first comment page.
                getData();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the status bar height, so the layout below starts under
        // the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    private void initHeadView() {
        // Both headers are inflated without a parent and stay detached until addHeaderView;
        // showData relies on mHeadNoComment's parent being null to tell whether that header is
        // already shown.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_article_info, null);
        mHeadNoComment = LayoutInflater.from(this).inflate(R.layout.head_no_comment, null);
        mWvContent = mHeadView.findViewById(R.id.wv_article_content);
        mPbContent = mHeadView.findViewById(R.id.pb_article_content);

        mTvTitle = mHeadView.findViewById(R.id.tv_article_title);
        mIvIcon = mHeadView.findViewById(R.id.iv_article_icon);
        mIvMarketing = mHeadView.findViewById(R.id.iv_article_marketing);
        mTvName = mHeadView.findViewById(R.id.tv_article_name);
        mTvAddTime = mHeadView.findViewById(R.id.tv_article_add_time);
        mTvDescribe = mHeadView.findViewById(R.id.tv_article_describe);
        mBaImage = mHeadView.findViewById(R.id.ban_article_image);
        mVvVideo = mHeadView.findViewById(R.id.vv_article_video);
        mTvSchool = mHeadView.findViewById(R.id.tv_article_school);
        mTvCircle = mHeadView.findViewById(R.id.tv_article_circle);
        mFlowLayout = mHeadView.findViewById(R.id.tfl_article_tag);
        mRvVote = mHeadView.findViewById(R.id.rv_article_vote);
        mLlVote = mHeadView.findViewById(R.id.ll_article_vote);
        mTvVoteNum = mHeadView.findViewById(R.id.tv_article_vote_num);
        mLlLink = mHeadView.findViewById(R.id.ll_article_link);
        mTvLink = mHeadView.findViewById(R.id.tv_article_link);

        // JavaScript is enabled for the article HTML; mixed-content mode only exists from API 21,
        // so it is set only on those versions.
        mWvContent.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            mWvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWvContent.getSettings().setBlockNetworkImage(false);
        mWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once loading passes 90 percent and shown again below that, so
                // reloads bring it back.
                if (newProgress > 90) {
                    mPbContent.setVisibility(View.GONE);
                } else {
                    mPbContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        // The adapter receives the current user's id; init has already filled it.
        mAdapter = new ArticleInfoAdapter(mOpenId);
        // The article header is added before any comments, so it always sits at position 0 above
        // the comment rows.
        mAdapter.addHeaderView(mHeadView);
        mRvList.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes through getData, which resets paging to page 1 and reloads the
                // article as well as the comments.
                getData();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreData();
            }
        });
        // Handles taps inside a top-level comment row; position indexes the adapter data directly.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_dynamic_comment_icon:
                        //跳转用户中心
                        UserHomeActivity.start(getContext(), mAdapter.getItem(position).getUopenid());
                        break;
                    case R.id.iv_dynamic_comment_like:
                        CircleLikeChoiceReq likeChoiceReq = new CircleLikeChoiceReq();
                        likeChoiceReq.setDopenid(mAdapter.getItem(position).getCacopenid());
                        // Type 2 marks a comment like, while reply likes use type 3. The
                        // replyPosition of -1 tells showSuccess to update the comment itself
                        // rather than one of its replies.
                        likeChoiceReq.setType(2);
                        likeChoiceReq.setOpenid(mOpenId);
                        mPresenter.onLikeChoice(likeChoiceReq, position,-1);
                        break;
                    case R.id.tv_dynamic_comment_reply:
                        //先把所有的评论和回复都设置成不可编辑状态
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getItem(i).setReply(false);
                            for (int j = 0; j < mAdapter.getItem(i).getComment_reply().size(); j++) {
                                mAdapter.getItem(i).getComment_reply().get(j).setReply(false);
                            }
                        }
                        mAdapter.getItem(position).setReply(true);
                        mAdapter.notifyDataSetChanged();
                        // The prefix is written into the box with the cursor placed after it.
                        // mCacopenid targets this comment, and mUopenid is emptied so omReply
                        // sends no uopenid.
                        mReplyName = "回复 " + mAdapter.getItem(position).getNick_name() + "：";
                        mEtComment.setText(mReplyName);
                        mEtComment.setSelection(mReplyName.length());
                        mCacopenid = mAdapter.getItem(position).getCacopenid();
                        mUopenid = "";
                        // Focus is forced onto the editor before the keyboard is shown, so typing
                        // goes straight into the reply.
                        mEtComment.setFocusable(true);
                        mEtComment.setFocusableInTouchMode(true);
                        mEtComment.requestFocus();
                        showKeyboard();
                        break;
                    case R.id.tv_dynamic_comment_delete:
                        onCommentDel(mAdapter.getItem(position).getCacopenid(), position);
                        break;
                }
            }
        });


        // Handles taps inside a nested reply row. adapterPosition is the parent comment's index;
        // replyPosition is the reply's index in that comment's reply list.
        mAdapter.setOnReplyChildClickListener(new ArticleInfoAdapter.OnReplyChildClickListener() {
            @Override
            public void onItemChildClick(ArticleInfoAdapter.ArticleReplyAdapter adapter, View view, int adapterPosition, int replyPosition) {
                switch (view.getId()) {
                    case R.id.iv_dynamic_comment_icon:
                        //跳转用户中心
                        UserHomeActivity.start(getContext(), adapter.getItem(replyPosition).getUopenid());
                        break;
                    case R.id.iv_dynamic_comment_like:
                        CircleLikeChoiceReq likeChoiceReq = new CircleLikeChoiceReq();
                        // Reply likes use the reply's dcopenid with type 3; both positions travel
                        // to showSuccess so the right nested item is toggled.
                        likeChoiceReq.setDopenid(adapter.getItem(replyPosition).getDcopenid());
                        likeChoiceReq.setType(3);
                        likeChoiceReq.setOpenid(mOpenId);
                        mPresenter.onLikeChoice(likeChoiceReq, adapterPosition,replyPosition);
                        break;
                    case R.id.tv_dynamic_comment_reply:
                        //先把所有的评论和回复都设置成不可编辑状态
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getItem(i).setReply(false);
                            for (int j = 0; j < mAdapter.getItem(i).getComment_reply().size(); j++) {
                                mAdapter.getItem(i).getComment_reply().get(j).setReply(false);
                            }
                        }
                        // The nested adapter's own items are cleared as well before the tapped
                        // reply is flagged, then the whole list is redrawn.
                        for (int j = 0; j < adapter.getData().size(); j++) {
                            adapter.getItem(j).setReply(false);
                        }
                        adapter.getItem(replyPosition).setReply(true);
                        mAdapter.notifyDataSetChanged();
                        mReplyName = "回复 " + adapter.getItem(replyPosition).getNick_name() + "：";
                        mEtComment.setText(mReplyName);
                        mEtComment.setSelection(mReplyName.length());
                        // A reply to a reply still goes to the parent comment's cacopenid, and
                        // mUopenid names the user being answered.
                        mCacopenid = mAdapter.getItem(adapterPosition).getCacopenid();
                        mUopenid = adapter.getItem(replyPosition).getUopenid();
                        mEtComment.setFocusable(true);
                        mEtComment.setFocusableInTouchMode(true);
                        mEtComment.requestFocus();
                        showKeyboard();
                        break;
                    case R.id.tv_dynamic_comment_reply_delete:
                        // Deletion identifies the reply by its dccopenid, not the dcopenid used
                        // for likes; both positions are carried to showReplyDelSuccess.
                        onReplyDel(adapter.getItem(replyPosition).getDccopenid(), adapterPosition, replyPosition);
                        break;
                }
            }
        });
    }

    /**
     * 获取信息
     */
    private void getData() {
        // The response to this request carries the article and the first comment page, so paging
        // restarts at 1. The read statistic is recorded on every call, including pull-to-refresh
        // and the reload after a posted comment.
        mPageOn = 1;
        ArticleInfoReq req = new ArticleInfoReq();
        if (!mCaopenid.isEmpty()) {
            req.setCaopenid(mCaopenid);
        } else {
            req.setCacopenid(mSkipopenid);
        }
        req.setOpenid(mOpenId);
        mPresenter.getData(req, mEmptyLayout);
        StatisticsUtils.onStatisticsAdd("circle_article_read");
    }

    /**
     * 获取评论
     */
    private void getMoreData() {
        // The page number is advanced before the request; showMoreDataFailed steps it back.
        mPageOn++;
        CircleInfoCommentReq req = new CircleInfoCommentReq();
        // When the screen was opened by comment id, the article id is taken from mInfoBean, so
        // this depends on showData having run first.
        if (!mCaopenid.isEmpty()) {
            req.setCaopenid(mCaopenid);
        } else {
            req.setCaopenid(mInfoBean.getCaopenid());
            req.setCacopenid(mSkipopenid);
        }
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }

    /**
     * 发布评论
     */
    private void omComment() {

        // The reply prefix is removed from the text before checking it. If nothing is left, a
        // toast is shown and no request is sent.
        String s = mEtComment.getText().toString().replace(mReplyName, "");
        if (s.isEmpty()) {
            showToast("请输入你的看法");
            return;
        }
        CircleCommentAddReq req = new CircleCommentAddReq();
        req.setComment(s);
        // A top-level comment attaches to the loaded article's caopenid.
        req.setCaopenid(mInfoBean.getCaopenid());
        req.setOpenid(mOpenId);
        mPresenter.onCommentAdd(req);
    }

    /**
     * 发布回复
     */
    private void omReply() {

        String s = mEtComment.getText().toString().replace(mReplyName, "");
        if (s.isEmpty()) {
            showToast("请输入你的看法");
            return;
        }
        CircleCommentReplyAddReq req = new CircleCommentReplyAddReq();
        req.setComment(s);
        req.setCacopenid(mCacopenid);
        req.setOpenid(mOpenId);
        // uopenid is sent only when answering a reply; a reply to the comment itself leaves it
        // unset.
        if (!mUopenid.isEmpty()) {
            req.setUopenid(mUopenid);
        }
        mPresenter.onCommentReplyAdd(req);
    }

    /**
     * 删除评论
     */
    private void onCommentDel(String cacopenid, int position) {
        CircleDelCommentReq req = new CircleDelCommentReq();
        req.setCacopenid(cacopenid);
        req.setOpenid(mOpenId);
        // The row position is passed through so showCommentDelSuccess can remove that row.
        mPresenter.onCommentDel(req, position);
    }

    /**
     * 删除回复
     */
    private void onReplyDel(String dccopenid, int position, int replyPosition) {
        CircleDelCommentReplyReq req = new CircleDelCommentReplyReq();
        req.setDccopenid(dccopenid);
        req.setOpenid(mOpenId);
        // Both positions are passed through so showReplyDelSuccess can drop the reply from the
        // right comment.
        mPresenter.onReplyDel(req, position, replyPosition);
    }

    /**
     * 弹窗
     */
    private void showPopupWindow(View anchor, boolean isOneself) {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_dynamic, null);
        // The popup position is computed from the anchor and the popup view, then moved 10dp left
        // and 10dp up before showing.
        int[] viewXY = PopWindowPosUtils.calculatePopWindowPos(anchor, popView);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background is set together with outside-touchable, so taps outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        viewXY[0] -= ScreenUtils.dip2px(getContext(), 10);
        viewXY[1] += ScreenUtils.dip2px(getContext(), -10);
        findPopView(popView, popupWindow, isOneself);
        //设置好参数之后再show
        popupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, viewXY[0], viewXY[1]);
    }

    private void findPopView(View view, PopupWindow popupWindow, boolean isOneself) {
        TextView tv_share = view.findViewById(R.id.tv_pop_window_dynamic_share);
        TextView tv_not_interested = view.findViewById(R.id.tv_pop_window_dynamic_not_recommend);
        TextView tv_report = view.findViewById(R.id.tv_pop_window_dynamic_report);
        // The not-interested item is always hidden here; the third item reads delete for the
        // author and report for everyone else.
        tv_not_interested.setVisibility(View.GONE);
        tv_report.setText(isOneself ? "删除" : "举报");

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onShowShare();
            }
        });
        tv_report.setOnClickListener(new View.OnClickListener() {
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
     * 显示举报理由
     */
    public void showOptions() {
        // Report reasons. The last entry ("其他") opens a free-text dialog instead of sending its
        // own label.
        final String[] stringItems = {
                "色情低俗",
                "垃圾广告",
                "违规内容",
                "内容引起不适",
                "其他"};

        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), stringItems, null);
        dialog.title("请选择你要举报的理由").isTitleShow(true)
                .itemTextSize(16)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16)
                .cancelText(Color.parseColor("#999999"))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With five entries, position 4 opens the text dialog. Any other position sends
                // that entry's text as the report reason under type 8 against the article's
                // caopenid.
                if (position == stringItems.length - 1) {
                    onShowReportInfoDialog();
                } else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(stringItems[position]);
                    req.setType(8);
                    req.setType_openid(mInfoBean.getCaopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);

                }
                dialog.dismiss();
            }
        });
    }


    /**
     * 展示举报 理由
     */
    private void onShowReportInfoDialog() {
        NoteReportInfoDialog dialog = new NoteReportInfoDialog(getContext());
        dialog.show();
        dialog.setOnClickListener(new NoteReportInfoDialog.OnClickListener() {
            @Override
            public void onClick(String s) {
                // An empty reason keeps the dialog open and shows a toast; only a non-empty reason
                // is sent, and the dialog is then closed.
                if (s.isEmpty()) {
                    showToast("举报理由不能为空");
                } else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(s);
                    req.setType(8);
                    req.setType_openid(mInfoBean.getCaopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 删除文章
     */
    private void onDel() {
        // On success, showDelSuccess broadcasts the deletion and closes the screen.
        ArticleDelReq req = new ArticleDelReq();
        req.setCaopenid(mInfoBean.getCaopenid());
        req.setOpenid(mOpenId);
        mPresenter.onArticleDel(req);
    }


    private void onShowShare() {
        ShareInfo.PostDetail postDetail = new ShareInfo.PostDetail();
        postDetail.setCaopenid(mInfoBean.getCaopenid());
        ShareInfo shareInfo = new ShareInfo();
        // The share link is AppConstants.SHARE_ARTICLE_DETAIL followed by the article's caopenid.
        // The path embeds a Gson-serialized PostDetail that carries only that caopenid.
        shareInfo.setUrl(AppConstants.SHARE_ARTICLE_DETAIL + mInfoBean.getCaopenid());
        shareInfo.setTitle(mInfoBean.getTitle());
        shareInfo.setNickName(mInfoBean.getNick_name());
        shareInfo.setUserid(mInfoBean.getUopenid());
        shareInfo.setResId(AppUtils.getShareImgRes());
        shareInfo.setDescription(mInfoBean.getContent());
        shareInfo.setPath("/pages/postDetail/postDetail?item=" + new Gson().toJson(postDetail));
        shareInfo.setStatisticsType("circle_article_share");
        // The emptiness check is on imgs, but the share image comes from thum_imgs, split on
        // commas, taking the first entry; for example, "a.jpg,b.jpg" yields "a.jpg".
        if (!mInfoBean.getImgs().isEmpty()) {
            shareInfo.setImgUrl(AppUtils.StringToList(mInfoBean.getThum_imgs(), ",").get(0));
        }

        shareDialog = new ShareDialog(this, shareInfo);
        shareDialog.show();
        StatisticsUtils.onStatisticsAdd("circle_article_share");
    }

    private void onVoteChoice(String value) {
        VoteChoiceReq req = new VoteChoiceReq();
        // Sends the chosen option's name as the vote value for the article's vote_id.
        req.setVopenid(mInfoBean.getVote_id());
        req.setValue(value);
        req.setOpenid(mOpenId);
        mPresenter.onVoteChoice(req);
    }


    /**
     * 点击发送
     */
    @OnClick(R.id.tv_article_comment_add)
    public void onViewClicked() {
        // Sending does nothing before the article loads, and users whose is_join is 0 only get a
        // toast.
        if (mInfoBean == null) return;
        if (mInfoBean.getIs_join() == 0) {
            showToast("你还未加入圈子，暂不能发布评论。");
            return;
        }
        // A non-empty reply prefix means the user chose a comment or reply to answer, so the text
        // goes out as a reply.
        if (mReplyName.isEmpty()) {
            omComment();
        } else {
            omReply();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into a destroyed view.
        mPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void showData(ArticleInfoRep rep) {
        Gson gson = new Gson();
        // Re-serializes rep.getData() to JSON and parses it as DataBean, so whatever form getData
        // holds becomes the typed bean that the rest of this method reads.
        ArticleInfoRep.DataBean dataBean = gson.fromJson(gson.toJson(rep.getData()), ArticleInfoRep.DataBean.class);
        rep.setDataBean(dataBean);
        mInfoBean = rep.getDataBean().getInfo();
        // With no comments, the no-comment header is added only if it isn't already attached, so
        // repeated refreshes don't stack it, and load-more is switched off. Otherwise the header
        // is removed and the list is replaced with the first page.
        if (rep.getDataBean().getComment_lists().size() == 0) {
            mAdapter.getHeaderLayoutCount();
            if (mHeadNoComment.getParent() == null) {
                mAdapter.addHeaderView(mHeadNoComment);
            }
            mRefreshLayout.setNoMoreData(true);
        } else {
            mAdapter.removeHeaderView(mHeadNoComment);
            mAdapter.setNewData(rep.getDataBean().getComment_lists());
        }

        // Refresh is finished before the header views are filled, and initViewData needs mInfoBean
        // set above.
        mRefreshLayout.finishRefresh();
        initViewData();
        // The vote list and its adapter are rebuilt on each load that has vote options; articles
        // without options leave the vote block as it was.
        if (dataBean.getVote_lists().size() > 0) {
            initVoteRecyclerView();
            mVoteAdapter.setNewData(rep.getDataBean().getVote_lists());
        }
    }

    @Override
    public void showDataFailed() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(CircleInfoCommentRep rep) {
        // New comments are appended after the existing ones.
        mRefreshLayout.finishLoadMore();
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }
        // A short page means the end was reached; for example, with a page size of 10, a reply of
        // 7 comments switches load-more off.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showSuccess(CircleLikeChoiceRep rep, int adapterPosition,int replyPosition) {
        // is_like toggles between 0 and 1: a value of 0 becomes 1, and any other value becomes 0.
        // The like count is taken from the server response, not computed locally.
        int buf = 0;
        if (adapterPosition!=-1 && replyPosition==-1) {
            mAdapter.getItem(adapterPosition).setIs_like(mAdapter.getItem(adapterPosition).getIs_like() == buf ? 1 : buf);
            mAdapter.getItem(adapterPosition).setLike_num(rep.getData().getNum());
            // The header count is added because notifyItemChanged uses adapter positions, which
            // include the header rows.
            mAdapter.notifyItemChanged(adapterPosition + mAdapter.getHeaderLayoutCount());
        }else {
            // A reply like toggles the nested item and redraws the whole parent comment row.
            mAdapter.getItem(adapterPosition).getComment_reply().get(replyPosition).setIs_like(mAdapter.getItem(adapterPosition).getComment_reply().get(replyPosition).getIs_like() == buf ? 1 : buf);
            mAdapter.getItem(adapterPosition).getComment_reply().get(replyPosition).setLike_num(rep.getData().getNum());
            mAdapter.notifyItemChanged(adapterPosition + mAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void showCommentSuccess(CircleCommentAddRep rep) {
        // After posting, the page is reloaded from page 1 instead of inserting the new comment
        // locally; the completion dialog follows.
        hideKeyboard();
        mEtComment.setText("");
        getData();
        StatisticsUtils.onStatisticsAdd("circle_article_comment");
        CompleteDataDialog.showDialog(this);
    }

    @Override
    public void showCommentSuccess(CircleCommentReplyAddRep rep) {
        hideKeyboard();
        mEtComment.setText("");
        // Clearing the prefix makes the next send a top-level comment again.
        mReplyName = "";
        getData();
        StatisticsUtils.onStatisticsAdd("circle_article_reply");
        CompleteDataDialog.showDialog(this);
    }

    @Override
    public void showDelSuccess(RepCode rep) {
        showToast("删除成功");
        // Posts a TYPE_ARTICLE_DEL_REFRESH event carrying the deleted article's caopenid to
        // EventBus subscribers, then closes the screen.
        EventBusInfo msg = new EventBusInfo("TYPE_ARTICLE_DEL_REFRESH");
        msg.setCaopenid(mInfoBean.getCaopenid());
        EventBus.getDefault().post(msg);
        finish();
    }

    @Override
    public void showReportSuccess(ReportIndexRep rep) {
        showToast("举报成功");
    }

    @Override
    public void showVoteChoiceSuccess(VoteChoiceRep rep) {
        // The vote count is stored as a string, and the voter field is handed to the adapter. Once
        // that field is non-empty, taps on options no longer send votes (see
        // initVoteRecyclerView).
        mInfoBean.setVote_num(rep.getData().getVote_num()+"");
        mInfoBean.setVote_user(rep.getData().getVote_user());
        mVoteAdapter.setVote_user(mInfoBean.getVote_user());
        mVoteAdapter.setNewData(rep.getData().getVote_lists());
        mTvVoteNum.setText(mInfoBean.getVote_num());
    }

    @Override
    public void showCommentDelSuccess(RepCode rep, int position) {
        // Removes the comment row by data index and lowers the article's comment count without
        // letting it go below zero. When the last comment is gone, the no-comment header is shown
        // and paging stops.
        mAdapter.remove(position);
        if (mInfoBean.getComment_num() != 0) {
            mInfoBean.setComment_num(mInfoBean.getComment_num() - 1);
        }
        if (mAdapter.getData().size() == 0) {
            mAdapter.addHeaderView(mHeadNoComment);
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showReplyDelSuccess(RepCode rep, int adapterPosition, int replyPosition) {
        // The reply is removed from its parent's list in place, and the parent row is redrawn with
        // the header offset.
        mAdapter.getItem(adapterPosition).getComment_reply().remove(replyPosition);
        mAdapter.notifyItemChanged(adapterPosition + mAdapter.getHeaderLayoutCount());
        if (mInfoBean.getComment_num() != 0) {
            mInfoBean.setComment_num(mInfoBean.getComment_num() - 1);
        }
    }

    @Override
    public void onShowSensitiveWord(RepCode rep) {
        // Shows the server's message for text the server rejected.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }

    /**
     * 初始化数据
     */
    private void initViewData() {
        // Fills the article header from mInfoBean; it runs after every showData, so each branch
        // sets visibility both ways.
        GlideUtils.loadCenterCrop(this, mInfoBean.getHead_img(), mIvIcon);
        mTvName.setText(mInfoBean.getNick_name());
        mTvTitle.setText(mInfoBean.getTitle());
        mTvAddTime.setText(DateUtils.formatDateTime(mInfoBean.getAdd_time()));
        mTvSchool.setText(mInfoBean.getSchool_name());
        mIvMarketing.setVisibility(mInfoBean.getIs_marketing() == 1 ? View.VISIBLE : View.GONE);

        //是否是图文文章
        if (mInfoBean.getIs_img_text() == 1) {

            // Image-text articles load their HTML page into the WebView and hide the plain
            // description, video and image grid.
            mWvContent.loadUrl(mInfoBean.getHtml_url());
            mTvDescribe.setVisibility(View.GONE);
            mVvVideo.setVisibility(View.GONE);
            mBaImage.setVisibility(View.GONE);
        } else {
            mTvDescribe.setText(mInfoBean.getContent());
            // Images take precedence over video: the video branch is reached only when imgs is
            // empty.
            if (!mInfoBean.getImgs().isEmpty()) {
                //是否有图
                mBaImage.setVisibility(View.VISIBLE);
                mVvVideo.setVisibility(View.GONE);
                // The grid shows the thumbnails; a tap opens the picture viewer with the full
                // images from imgs, the thumbnail list and the tapped index.
                List<String> imags = AppUtils.StringToList(mInfoBean.getThum_imgs(), ",");
                mBaImage.setList(imags);
                mBaImage.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ArrayList<String> imgList = new ArrayList<>(AppUtils.StringToList(mInfoBean.getImgs(), ","));
                        ArrayList<String> thumbList = new ArrayList<>(imags);
                        startActivity(PictureViewActivity.getStartIntent(getContext(), imgList, thumbList, false, position));
                    }
                });

            } else if (!mInfoBean.getVideo().isEmpty()) {
                //是否有视频
                mVvVideo.setVisibility(View.VISIBLE);
                mBaImage.setVisibility(View.GONE);
                // The cover is loaded only when video_img is non-null and non-empty.
                if (mInfoBean.getVideo_img() != null && !mInfoBean.getVideo_img().isEmpty()) {
                    //视频封面
                    mVvVideo.getCoverView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadCenterCrop(this, mInfoBean.getVideo_img(), mVvVideo.getCoverView());
                }
                //视频
                mVvVideo.getVideoInfo()
                        .setPortraitWhenFullScreen(false)
                        .setAspectRatio(1)
                        .setBgColor(Color.parseColor("#000000"));
                mVvVideo.setVideoPath(mInfoBean.getVideo());
            } else {
                //没有图片和视频
                mVvVideo.setVisibility(View.GONE);
                mBaImage.setVisibility(View.GONE);
            }
        }
        //投票
        if (!mInfoBean.getVote_num().isEmpty()) {
            // vote_num may hold a decimal string and is truncated for display; for example, "12.0"
            // shows as 12.
            int i = (int) Double.parseDouble(mInfoBean.getVote_num());
            mTvVoteNum.setText(i + "");
        }

        //是否有标签
        if (mInfoBean.getLable_arr() != null && mInfoBean.getLable_arr().size() > 0) {
            // Tags are shown in a flow layout; tapping one opens that topic's page.
            DiscoverTagAdapter adapter = new DiscoverTagAdapter(mInfoBean.getLable_arr(), this);
            mFlowLayout.setAdapter(adapter);
            mFlowLayout.setVisibility(View.VISIBLE);
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    TopicActivity.start(getContext(), mInfoBean.getLable_arr().get(position));
                    // Returning false leaves the tag layout's own click handling in place.
                    return false;
                }
            });
        } else {
            mFlowLayout.setVisibility(View.GONE);
        }

        //是否显示链接
        if (mInfoBean.getUrl() != null && !mInfoBean.getUrl().isEmpty()) {
            mTvLink.setText(mInfoBean.getUrl());
            mLlLink.setVisibility(View.VISIBLE);
        } else {
            mLlLink.setVisibility(View.GONE);
        }

        //是否是圈子文章
        if (mInfoBean.getCopenid().isEmpty()) {
            mTvCircle.setVisibility(View.GONE);
        } else {
            mTvCircle.setVisibility(View.VISIBLE);
            mTvCircle.setText("来自「" + mInfoBean.getC_title() + "」");
        }


        // These listeners are set again on each load and read mInfoBean when tapped, so they
        // always use the latest article.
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
    }

    /**
     * 初始化投票列表数据
     */
    private void initVoteRecyclerView() {
        // Builds the vote list and shows the vote block. A tap sends a vote only while the
        // article's vote_user is null or empty, so a user who has already voted can't vote again
        // from this list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvVote.setLayoutManager(layoutManager);
        mVoteAdapter = new ArticleInfoVoteAdapter();
        mRvVote.setAdapter(mVoteAdapter);
        mVoteAdapter.setVote_user(mInfoBean.getVote_user());
        mLlVote.setVisibility(View.VISIBLE);
        mVoteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mInfoBean.getVote_user() == null || mInfoBean.getVote_user().isEmpty()) {
                    onVoteChoice(mVoteAdapter.getItem(position).getName());
                }
            }
        });
    }
}
