/*
 * Shows one comment on a post with its paged replies below it, and lets the user like either one,
 * reply to the comment, or reply to a chosen reply. onCreate wires the presenter, the header view
 * and the list, then getData loads page 1. The presenter answers through the DynamicCommentView
 * callbacks: showData fills the header from mDataBean and fills the list, and showMoreData appends
 * later pages. Choosing a reply stores its user id in mUopenid and its name in mTvReplyName, and
 * omReply sends the input with that id, so both are cleared together to go back to replying to the
 * head comment. Like results come back with the row position, or -1 for the head comment.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddRep;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicCommentIndexRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicCommentIndexReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.DynamicInfoActivity;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

public class DynamicCommentActivity extends BaseActivity implements DynamicCommentView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_dynamic_comment)
    EditText mEtComment;
    @BindView(R.id.tv_dynamic_comment_add)
    SuperTextView mTvCommentAdd;
    @BindView(R.id.tv_dynamic_reply_name)
    TextView mTvReplyName;
    RoundImageView mIvIcon;
    ImageView mIvMarketing;
    TextView mTvName;
    ImageView mIvLike;
    TextView mTvLikeNum;
    TextView mTvContent;
    TextView mTvReply;
    TextView mTvTime;

    private String mOpenId;
    private String mDccopenid;
    /**
     * User id of the reply row chosen as the reply target; empty or null means the reply goes to
     * the head comment itself.
     */
    private String mUopenid;

    private DynamicCommentPresenter mPresenter;
    /**
     * Page numbers start at 1; getMoreData raises this before it asks, and showMoreDataFailed
     * takes it back.
     */
    private int mPageOn = 1;
    private int mPageSize = 10;

    private View mHeadView;
    private DynamicCommentAdapter mAdapter;
    /**
     * Head comment from the last page-1 load; it is null until then, so the title bar's right
     * button and omReply do nothing before it arrives.
     */
    DynamicCommentIndexRep.DataBean mDataBean;

    /**
     * The id passed here is read back in init under the same "dccopenid" key, and it names the
     * comment whose replies are loaded.
     */
    public static void start(Context context, String dccopenid) {
        Intent intent = new Intent(context, DynamicCommentActivity.class);
        intent.putExtra("dccopenid", dccopenid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_comment);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new DynamicCommentPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        // The header must be inflated before initRecyclerView adds it to the adapter, and getData
        // comes last because its callbacks use the adapter, the refresh layout and the header
        // views.
        initHeadView();
        initRecyclerView();
        getData();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mDccopenid = getIntent().getStringExtra("dccopenid");
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                if (mDataBean != null)
                    DynamicInfoActivity.start(getContext(), mDataBean.getDopenid());
            }
        });
        mEtComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Delete on an empty input drops the reply target and returns to replying to the
                // head comment. This runs on key down only, while the input still holds the text
                // from before the delete.
                if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mTvReplyName.getText().toString().isEmpty() && mEtComment.getText().toString().isEmpty()) {
                        // Every row flag is cleared, not just one, because the adapter tells which
                        // row is the target only by these flags; the head's reply text turns
                        // golden again to mark the head comment as the target.
                        for (int j = 0; j < mAdapter.getData().size(); j++) {
                            mAdapter.getItem(j).setReply(false);
                        }
                        mAdapter.notifyDataSetChanged();
                        mTvReplyName.setText("");
                        mUopenid = "";
                        mTvReply.setTextColor(getResources().getColor(R.color.golden_yellow));
                    }
                }
                // Returning false leaves the key unconsumed, so the EditText still handles the
                // delete itself.
                return false;
            }
        });
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // A retry reloads from page 1, just like the first load.
                getData();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(linearParams);
    }

    private void initHeadView() {
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_dynamic_comment, null);
        mIvIcon = mHeadView.findViewById(R.id.iv_dynamic_comment_icon);
        mIvMarketing = mHeadView.findViewById(R.id.iv_dynamic_comment_marketing);
        mTvName = mHeadView.findViewById(R.id.tv_dynamic_comment_name);
        mIvLike = mHeadView.findViewById(R.id.iv_dynamic_comment_like);
        mTvLikeNum = mHeadView.findViewById(R.id.tv_dynamic_comment_like_num);
        mTvContent = mHeadView.findViewById(R.id.tv_dynamic_comment_content);
        mTvTime = mHeadView.findViewById(R.id.tv_dynamic_comment_time);
        mTvReply = mHeadView.findViewById(R.id.tv_dynamic_comment_reply);
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(linearLayoutManager);
        mAdapter = new DynamicCommentAdapter();
        mAdapter.addHeaderView(mHeadView);
        mRvList.setAdapter(mAdapter);
        // Pull-to-refresh is off, so only load-more paging is used, and getData is the only way
        // back to page 1.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The data position is passed through the presenter so that showSuccess can
                    // patch that row; -1 is kept for the head comment.
                    case R.id.iv_dynamic_comment_like:
                        LikeChoiceReq req = new LikeChoiceReq();
                        req.setDopenid(mAdapter.getItem(position).getDcopenid());
                        req.setType(LikeChoiceReq.TYPE_REPLY);
                        req.setOpenid(mOpenId);
                        mPresenter.onLikeChoice(req, position);
                        break;
                    case R.id.tv_dynamic_comment_reply:
                        // Only the tapped reply is marked as the target; the adapter paints a
                        // row's reply text golden when its flag is set, while the head's reply
                        // text turns gray to show the head comment is no longer the target.
                        for (int j = 0; j < mAdapter.getData().size(); j++) {
                            mAdapter.getItem(j).setReply(false);
                        }
                        mAdapter.getItem(position).setReply(true);
                        mAdapter.notifyDataSetChanged();
                        // The delete-key listener reads this label to tell whether a reply target
                        // is set, so it must be cleared whenever mUopenid is.
                        mTvReplyName.setText("回复 "+mAdapter.getItem(position).getNick_name()+"：");
                        mEtComment.setText("");
                        mUopenid = mAdapter.getItem(position).getUopenid();
                        mTvReply.setTextColor(getResources().getColor(R.color.black_666));
                        mEtComment.setFocusable(true);
                        mEtComment.setFocusableInTouchMode(true);
                        mEtComment.requestFocus();
                        showKeyboard();
                        break;
                    case R.id.iv_dynamic_comment_icon:
                        UserHomeActivity.start(getContext(), mAdapter.getItem(position).getUopenid());
                        break;
                }
            }
        });
    }

    /**
     * 获取最新的list
     */
    private void getData() {
        // A reload always starts over at page 1 and turns load-more back on, which an earlier
        // short page may have switched off.
        mPageOn = 1;
        mRefreshLayout.setNoMoreData(false);
        DynamicCommentIndexReq req = new DynamicCommentIndexReq();
        req.setDccopenid(mDccopenid);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setOpenid(mOpenId);
        mPresenter.getData(req, mEmptyLayout);
    }

    /**
     * 获取更多的list
     */
    private void getMoreData() {
        // The page is advanced before the request. If it fails, showMoreDataFailed steps it back,
        // so a failed call for page 3 leaves page 2 as the last one loaded.
        mPageOn += 1;
        DynamicCommentIndexReq req = new DynamicCommentIndexReq();
        req.setOpenid(mOpenId);
        req.setDccopenid(mDccopenid);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }

    /**
     * 回复
     */
    private void omReply() {
        String str = mEtComment.getText().toString();
        // Empty input is refused with a toast before anything else; after that, a missing head
        // comment drops the send without any message.
        if (str.isEmpty()) {
            showToast("请输入你的看法");
            return;
        }
        if (mDataBean == null) {
            return;
        }
        CommentReplyAddReq req = new CommentReplyAddReq();
        req.setComment(str);
        // Replies always attach to the head comment's id. The target user id is sent only when a
        // reply row was chosen, so an empty or null mUopenid makes this a reply to the head
        // comment itself.
        req.setDcopenid(mDataBean.getDcopenid());
        req.setOpenid(mOpenId);
        if (mUopenid != null && !mUopenid.isEmpty()){
            req.setUopenid(mUopenid);
        }
        mPresenter.onCommentReplyAdd(req);
    }

    @OnClick(R.id.tv_dynamic_comment_add)
    public void onViewClicked() {
        omReply();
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
    public void showData(DynamicCommentIndexRep rep) {
        // The payload from getData() becomes a DataBean by writing it to JSON and reading it back;
        // the bean is also stored on rep for the checks below.
        Gson gson = new Gson();
        DynamicCommentIndexRep.DataBean dataBean = gson.fromJson(gson.toJson(rep.getData())
                , DynamicCommentIndexRep.DataBean.class);
        rep.setDataBean(dataBean);
        mDataBean = dataBean;
        // An empty first page only turns load-more off and leaves the list as it was. A non-empty
        // page replaces the list, and load-more stays on even when it holds fewer than mPageSize
        // items.
        if (rep.getDataBean().getComment_reply().size() == 0) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            mAdapter.setNewData(rep.getDataBean().getComment_reply());
        }
        // The header is redrawn on every page-1 load, including the reload after posting a reply.
        initViewData();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(DynamicCommentIndexRep rep) {
        // The load-more spinner is stopped first, so it ends whatever the page holds.
        mRefreshLayout.finishLoadMore();
        Gson gson = new Gson();
        DynamicCommentIndexRep.DataBean dataBean = gson.fromJson(gson.toJson(rep.getData()), DynamicCommentIndexRep.DataBean.class);
        rep.setDataBean(dataBean);
        if (rep.getDataBean().getComment_reply().size() != 0) {
            mAdapter.addData(rep.getDataBean().getComment_reply());
        }
        // A short page ends paging. With mPageSize 10, a page of 7 replies is appended and then
        // load-more turns off, while a page of exactly 10 leaves it on, so the next call may
        // return 0 replies.
        if (rep.getDataBean().getComment_reply().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showSuccess(LikeChoiceRep rep, int position) {
        if (position != -1) {
            // The like state is flipped locally between 0 and 1, while the count comes from the
            // response. The adapter index adds the header count because the header takes the first
            // rows: with one header, data position 0 is adapter row 1.
            mAdapter.getItem(position).setIs_like(mAdapter.getItem(position).getIs_like() == 0 ? 1 : 0);
            mAdapter.getItem(position).setLike_num(rep.getData().getNum());
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        } else {
            // -1 marks the head comment; its views live in the header and are set directly, not
            // through the adapter.
            mDataBean.setIs_like(mDataBean.getIs_like() == 0 ? 1 : 0);
            mDataBean.setLike_num(rep.getData().getNum());
            mIvLike.setSelected(mDataBean.getIs_like() == 1 ? true : false);
            mTvLikeNum.setText("" + mDataBean.getLike_num());
        }

    }

    @Override
    public void onShowSensitiveWord(RepCode code) {
        SensitiveWordDialog.showDialog(this, code.getMsg());
    }

    @Override
    public void showCommentSuccess(CommentReplyAddRep rep) {
        // After a successful post, the input and the reply target are cleared and the list is
        // reloaded from page 1 so the new reply shows up.
        hideKeyboard();
        mEtComment.setText("");
        mTvReplyName.setText("");
        mUopenid = "";
        getData();
        //统计数据
        StatisticsUtils.onStatisticsAdd("dynamic_comment_reply");
    }

    /**
     * Reads mDataBean without a null check, so it is called only from showData, after that field
     * is assigned.
     */
    private void initViewData() {
        GlideUtils.loadCenterCrop(this, mDataBean.getHead_img(), mIvIcon);
        mTvName.setText(mDataBean.getNick_name());
        mTvContent.setText(mDataBean.getComment());
        mTvLikeNum.setText("" + mDataBean.getLike_num());
        mIvLike.setSelected(mDataBean.getIs_like() == 1);
        mTvTime.setText(DateUtils.formatDateTime(mDataBean.getAdd_time()));
        mIvMarketing.setVisibility(mDataBean.getIs_marketing() == 1 ? View.VISIBLE : View.GONE);
        // These listeners are set again on every load, and each call replaces the previous one.
        // They read mDataBean at click time, so they act on the latest head comment.
        mIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LikeChoiceReq req = new LikeChoiceReq();
                req.setDopenid(mDataBean.getDcopenid());
                req.setType(LikeChoiceReq.TYPE_COMMENT);
                req.setOpenid(mOpenId);
                mPresenter.onLikeChoice(req, -1);
            }
        });
        mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the head's reply text resets any chosen reply row, the same reset the
                // delete key does, then opens the keyboard for a reply to the head comment.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getItem(i).setReply(false);
                }
                mAdapter.notifyDataSetChanged();
                mTvReplyName.setText("");
                mUopenid = "";
                mTvReply.setTextColor(getResources().getColor(R.color.golden_yellow));
                mEtComment.setFocusable(true);
                mEtComment.setFocusableInTouchMode(true);
                mEtComment.requestFocus();
                showKeyboard();
            }
        });
    }
}
