/*
 * Shows one article comment with its replies and lets the user like and reply to them. onCreate
 * binds the views, reads the user id and the comment id, builds a header from the parent comment
 * and a paged list of replies, then asks the presenter for page 1. The presenter answers through
 * showData, showMoreData, showSuccess and showCommentSuccess. mDataBean, filled by showData, feeds
 * the header and supplies the id that new replies are posted under, so posting and header likes
 * need a successful first load. mUopenid and the adapter items' reply flags together record
 * whether the next reply targets one replier or the parent comment.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.pelrelix.studyabroad.data.circle.CircleCommentIndexRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentIndexReq;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddReq;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceRep;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceReq;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.ArticleInfoActivity;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

public class ArticleCommentActivity extends BaseActivity implements ArticleCommentView {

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

    private View mHeadView;


    /**
     * Created and attached in onCreate and detached in onDestroy; every network request goes
     * through it.
     */
    private ArticleCommentPresenter mPresenter;
    private String mOpenId;
    private String mDccopenid;//文章评论id

    private ArticleCommentAdapter mAdapter;

    /**
     * One-based page counter. getData resets it to 1, getMoreData raises it before each load-more,
     * and showMoreDataFailed lowers it again.
     */
    private int mPageOn = 1;
    private int mPageSize = 10;
    private String mUopenid;//回复谁的openid

    /**
     * Entry point for other screens; the id passed here is the one init reads back as mDccopenid.
     */
    public static void start(Context context, String dccopenid) {
        Intent intent = new Intent(context, ArticleCommentActivity.class);
        intent.putExtra("dccopenid", dccopenid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_comment);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new ArticleCommentPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        // The order matters: init reads the ids, initHeadView must inflate mHeadView before
        // initRecyclerView adds it as the adapter header, and getData comes last because it needs
        // mDccopenid, mOpenId and the refresh layout.
        init();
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
                // mDataBean stays null until the first page arrives, so the right title button
                // does nothing before then; after that it opens the article that owns this
                // comment.
                if (mDataBean != null) {
                    ArticleInfoActivity.start(getContext(), mDataBean.getCaopenid(), "");
                }
            }
        });

        //输入框为空时按删除键，取消回复某人
        mEtComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && !mTvReplyName.getText().toString().isEmpty() && mEtComment.getText().toString().isEmpty()) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getItem(i).setReply(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    mTvReplyName.setText("");
                    mUopenid = "";
                    mTvReply.setTextColor(getResources().getColor(R.color.golden_yellow));
                }
                // Returning false lets the EditText still handle the key after the reply state has
                // been cleared.
                return false;
            }
        });

        // The retry button on the empty layout reloads from page 1.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });

    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    private void initHeadView() {
        // These header views are looked up by hand from the inflated header, not bound through the
        // field annotations, because they live outside the activity's own layout.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        mAdapter = new ArticleCommentAdapter();
        mAdapter.addHeaderView(mHeadView);
        mRvList.setAdapter(mAdapter);
        // Pull-to-refresh is turned off, so new pages come only from load-more at the bottom; a
        // full reload happens only through getData.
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
                // position indexes the adapter's data list, which is why showSuccess adds the
                // header count before notifying the RecyclerView.
                switch (view.getId()) {
                    case R.id.iv_dynamic_comment_icon:
                        UserHomeActivity.start(getContext(), mAdapter.getItem(position).getUopenid());
                        break;
                    case R.id.iv_dynamic_comment_like:
                        CircleLikeChoiceReq circleLikeChoiceReq = new CircleLikeChoiceReq();
                        circleLikeChoiceReq.setDopenid(mAdapter.getItem(position).getDcopenid());
                        // A reply in the list is liked with type 3 and its dcopenid, while the
                        // header comment uses type 2 and its cacopenid; showSuccess tells them
                        // apart by the position passed here.
                        circleLikeChoiceReq.setType(3);
                        circleLikeChoiceReq.setOpenid(mOpenId);
                        mPresenter.onLikeChoice(circleLikeChoiceReq, position);
                        break;
                    case R.id.tv_dynamic_comment_reply:
                        // Clearing every flag first keeps at most one reply marked; the adapter
                        // paints that item's reply link golden, and the header's reply link turns
                        // grey to show the parent is no longer the target.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getItem(i).setReply(false);
                        }
                        mAdapter.getItem(position).setReply(true);
                        mAdapter.notifyDataSetChanged();
                        mTvReplyName.setText("回复 " + mAdapter.getItem(position).getNick_name() + "：");
                        mEtComment.setText("");
                        // Remembered so omReply sends it as the person being answered; the key
                        // listener, the header reply link and showCommentSuccess clear it again.
                        mUopenid = mAdapter.getItem(position).getUopenid();
                        mTvReply.setTextColor(getResources().getColor(R.color.black_666));
                        mEtComment.setFocusable(true);
                        mEtComment.setFocusableInTouchMode(true);
                        mEtComment.requestFocus();
                        showKeyboard();
                        break;
                }
            }
        });
    }

    private void getData() {
        mPageOn = 1;
        // A fresh load turns load-more back on, for example after a posted reply reloads the list.
        mRefreshLayout.setNoMoreData(false);
        CircleCommentIndexReq circleCommentIndexReq = new CircleCommentIndexReq();
        circleCommentIndexReq.setDccopenid(mDccopenid);
        circleCommentIndexReq.setPage(mPageOn);
        circleCommentIndexReq.setPer_page(mPageSize);
        circleCommentIndexReq.setOpenid(mOpenId);
        mPresenter.getData(circleCommentIndexReq, mEmptyLayout);
    }

    private void getMoreData() {
        mPageOn++;
        CircleCommentIndexReq circleCommentIndexReq = new CircleCommentIndexReq();
        circleCommentIndexReq.setOpenid(mOpenId);
        circleCommentIndexReq.setDccopenid(mDccopenid);
        circleCommentIndexReq.setPage(mPageOn);
        circleCommentIndexReq.setPer_page(mPageSize);
        mPresenter.getMoreData(circleCommentIndexReq);
    }


    /**
     * Posts the typed text as a reply under the parent comment. Empty input only shows a toast,
     * and without a loaded mDataBean the request is skipped because its cacopenid is required.
     * uopenid is added only when a particular replier was picked; otherwise the reply goes to the
     * parent comment.
     */
    private void omReply() {
        String comment = mEtComment.getText().toString();
        if (comment.isEmpty()) {
            showToast("请输入你的看法");
            return;
        }

        if (mDataBean == null) {
            return;
        }
        CircleCommentReplyAddReq circleCommentReplyAddReq = new CircleCommentReplyAddReq();
        circleCommentReplyAddReq.setComment(comment);
        circleCommentReplyAddReq.setCacopenid(mDataBean.getCacopenid());
        circleCommentReplyAddReq.setOpenid(mOpenId);
        if (mUopenid != null && !mUopenid.isEmpty()) {
            circleCommentReplyAddReq.setUopenid(mUopenid);
        }
        mPresenter.onCommentReplyAdd(circleCommentReplyAddReq);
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
    public void showData(CircleCommentIndexRep circleCommentIndexRep) {
        Gson gson = new Gson();
        // Converts the payload from getData() into a typed DataBean by writing it to JSON and
        // reading it back, then keeps it as the parent comment for the header, replies and likes.
        CircleCommentIndexRep.DataBean dataBean = gson.fromJson(gson.toJson(circleCommentIndexRep.getData()), CircleCommentIndexRep.DataBean.class);
        circleCommentIndexRep.setDataBean(dataBean);
        mDataBean = dataBean;

        // An empty first page only sets the no-more-data state; the adapter's data is replaced
        // only when the list has items.
        if (circleCommentIndexRep.getDataBean().getComment_reply().size() == 0) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            mAdapter.setNewData(circleCommentIndexRep.getDataBean().getComment_reply());
        }

        // The header is refilled on every first-page load, so it follows the latest like count and
        // text.
        initViewData();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(CircleCommentIndexRep circleCommentIndexRep) {
        // Load-more is finished before the page is handled, so the spinner stops even when the
        // page is empty.
        mRefreshLayout.finishLoadMore();
        Gson gson = new Gson();
        CircleCommentIndexRep.DataBean dataBean = gson.fromJson(gson.toJson(circleCommentIndexRep.getData()), CircleCommentIndexRep.DataBean.class);
        circleCommentIndexRep.setDataBean(dataBean);

        if (circleCommentIndexRep.getDataBean().getComment_reply().size() != 0) {
            mAdapter.addData(circleCommentIndexRep.getDataBean().getComment_reply());
        }

        // A short page ends paging. With mPageSize 10, a page of 7 sets no more data, while a full
        // page of 10 allows one more request; if that one is empty, it sets no more data then.
        if (circleCommentIndexRep.getDataBean().getComment_reply().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showSuccess(CircleLikeChoiceRep circleLikeChoiceRep, int position) {
        // -1 marks the header comment, as sent by initViewData; any other value is an index into
        // the reply list. The like flag is flipped locally between 0 and 1, and the count is taken
        // from the server's reply.
        if (position != -1) {
            mAdapter.getItem(position).setIs_like(mAdapter.getItem(position).getIs_like() == 0 ? 1 : 0);
            mAdapter.getItem(position).setLike_num(circleLikeChoiceRep.getData().getNum());
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        } else {
            mDataBean.setIs_like(mDataBean.getIs_like() == 0 ? 1 : 0);
            mDataBean.setLike_num(circleLikeChoiceRep.getData().getNum());
            mIvLike.setSelected(mDataBean.getIs_like() == 1);
            mTvLikeNum.setText("" + mDataBean.getLike_num());
        }
    }

    @Override
    public void showCommentSuccess(CircleCommentReplyAddRep circleCommentReplyAddRep) {
        // After a successful post the input and the reply target are cleared and page 1 is
        // reloaded, so the new reply shows up in the list.
        hideKeyboard();
        mEtComment.setText("");
        mTvReplyName.setText("");
        mUopenid = "";
        getData();
        StatisticsUtils.onStatisticsAdd("circle_article_reply");

    }

    @Override
    public void onShowSensitiveWord(RepCode repCode) {
        // The server's message for a blocked post is shown in a dialog instead of a toast.
        SensitiveWordDialog.showDialog(this, repCode.getMsg());
    }


    /**
     * The parent comment from the latest showData; it is null until then.
     */
    CircleCommentIndexRep.DataBean mDataBean;

    RoundImageView mIvIcon;
    ImageView mIvMarketing;
    TextView mTvName;
    ImageView mIvLike;
    TextView mTvLikeNum;
    TextView mTvContent;
    TextView mTvTime;
    TextView mTvReply;

    /**
     * Fills the header from mDataBean, so it must run only after showData has set it. The click
     * listeners are set again on every load and read mDataBean when clicked, so they always use
     * the latest parent comment.
     */
    private void initViewData() {
        GlideUtils.loadCenterCrop(this, mDataBean.getHead_img(), mIvIcon);
        mTvName.setText(mDataBean.getNick_name());
        mTvContent.setText(mDataBean.getComment());
        mTvLikeNum.setText("" + mDataBean.getLike_num());
        mTvTime.setText(DateUtils.formatDateTime(mDataBean.getAdd_time()));
        // The marketing badge is shown only when is_marketing is exactly 1.
        mIvMarketing.setVisibility(mDataBean.getIs_marketing() == 1 ? View.VISIBLE : View.GONE);

        mIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleLikeChoiceReq circleLikeChoiceReq = new CircleLikeChoiceReq();
                circleLikeChoiceReq.setDopenid(mDataBean.getCacopenid());
                circleLikeChoiceReq.setType(2);
                circleLikeChoiceReq.setOpenid(mOpenId);
                mPresenter.onLikeChoice(circleLikeChoiceReq, -1);
            }
        });
        mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header's reply link cancels any reply to a single person, so the
                // next post goes to the parent comment. The header link turns golden to mark it as
                // the target.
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
