/*
 * Shows a paged list of evaluations for one target id and lets the user like or dislike each entry
 * or open the commenter's page. The screen starts in one of two ways. The first passes a data bean
 * and a position, and the id is taken from that teach_list entry. The second passes the id with
 * isInteract set; the id is then sent as ecopenid instead of etopenid, and the write button is
 * hidden. getData and getMoreData build requests for the presenter, which answers through
 * showData, showMoreData, their failure methods, and showSuccess for likes. A
 * TYPE_EASY_EVALUATION_REFRESH event on the default EventBus reloads page one.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.evaluationlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentListRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentListReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoRep;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.evaluation.EasyEvaluationActivity;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class EasyEvaluationListActivity extends BaseActivity implements EasyEvaluationListView {
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_evaluation)
    RecyclerView mRvEvaluation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_evaluation_list_num)
    TextView mTvNum;

    /**
     * mPageOn is the 1-based page last requested, and mPageSize is the per_page value sent with
     * each request. mPageSize also detects the last page: any reply with fewer than 10 rows turns
     * load-more off.
     */
    private int mPageOn = 1;
    private int mPageSize = 10;

    private EasyEvaluationListPresenter mPresenter;
    private EasyEvaluationListAdapter mEasyAdapter;
    private String mOpenId;
    private String mNum;
    /**
     * The id the list is loaded for. It goes out as ecopenid when isInteract is set and as
     * etopenid otherwise.
     */
    private String etopenid;
    private boolean isInteract;
    private EasyaInfoRep.DataBean dataBean;
    private int position;

    @BindView(R.id.tv_evaluation_list_evaluation)
    TextView mTvEvaluation;

    /**
     * Opens the list for the teacher at position in dataBean's teach_list. The same bean and
     * position are later passed on to the write-evaluation screen.
     */
    public static void start(Context context, EasyaInfoRep.DataBean dataBean, int position) {
        Intent starter = new Intent(context, EasyEvaluationListActivity.class);
        starter.putExtra("dataBean", dataBean);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    /**
     * Opens the list in interact mode with no data bean. The write-evaluation button is hidden in
     * this mode, because it would need the bean.
     */
    public static void start(Context context, String etopenid, boolean isInteract) {
        Intent starter = new Intent(context, EasyEvaluationListActivity.class);
        starter.putExtra("etopenid", etopenid);
        starter.putExtra("isInteract", isInteract);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏键盘
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_evaluation_list);
        // Binding has to happen before init and initRecyclerView, because both of them use the
        // bound views.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new EasyEvaluationListPresenter();
        // The presenter is attached before getData, which calls it at the end of onCreate.
        mPresenter.attachView(this);
        initStatusBar();
        init();
        // The adapter is created here, before getData, which reads the adapter's data size.
        initRecyclerView();
        getData();

    }

    @Override
    protected void init() {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        dataBean = (EasyaInfoRep.DataBean) getIntent().getSerializableExtra("dataBean");
        position = getIntent().getIntExtra("position", 0);
        mOpenId = mAppPreferencesHelper.getOpenId();
        isInteract = getIntent().getBooleanExtra("isInteract", false);
        // Outside interact mode, the id comes from the bean and position put in by the first start
        // overload.
        if (isInteract) {
            etopenid = getIntent().getStringExtra("etopenid");
        } else {
            etopenid = dataBean.getTeach_list().get(position).getEtopenid();
        }
        // A format string whose placeholder showData fills with the total count.
        mNum = getResources().getString(R.string.easy_evaluate_list_num);
        //通过点击进入详情进入
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Opens the info page for the eaopenid of the first loaded row. It does nothing
                // while the list is empty, because getItem then returns null.
                if (mEasyAdapter.getItem(0) != null){
                    EasyInfoActivity.start(getContext(), mEasyAdapter.getItem(0).getEaopenid());
                }
            }
        });
        // Hidden in interact mode because onViewClicked forwards dataBean, which only the other
        // start overload supplies.
        mTvEvaluation.setVisibility(isInteract ? View.GONE : View.VISIBLE);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvEvaluation.setLayoutManager(linearLayoutManager);
        mEasyAdapter = new EasyEvaluationListAdapter();
        mRvEvaluation.setAdapter(mEasyAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreData();
            }
        });
        // A like sends type 1 and a dislike sends type 0, together with the user's openid and the
        // row's ecopenid. The row position travels with the request so that showSuccess can update
        // that same row.
        mEasyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点赞和非点赞
                switch (view.getId()) {
                    case R.id.iv_evaluation_like:
                        mPresenter.onCommentLike(new EasyaCommentLikeReq(mOpenId,
                                mEasyAdapter.getItem(position).getEcopenid(), 1), position);
                        break;
                    case R.id.iv_evaluation_dislike:
                        mPresenter.onCommentLike(new EasyaCommentLikeReq(mOpenId,
                                mEasyAdapter.getItem(position).getEcopenid(), 0), position);
                        break;
                    default:
                        break;
                }
            }
        });
        // Tapping a row opens the commenter's user page, identified by the row's usopenid.
        mEasyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHomeActivity.start(getContext(),
                        mEasyAdapter.getItem(position).getUsopenid());
            }
        });
    }

    @Override
    protected void initStatusBar() {
        //修改状态栏高度
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils.getStatusBarHeight(this));
        // Sizes the placeholder view to the real status bar height.
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes attachView from onCreate and the EventBus registration from init.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        // Runs on the main thread and reloads from page one only for this event type; other event
        // types are ignored.
        if (info.getType().equals("TYPE_EASY_EVALUATION_REFRESH")) {
            getData();
        }
    }

    private void getData() {
        // A refresh always restarts at page one. It also clears the no-more-data flag, which an
        // earlier short page may have set, so that load-more works again.
        mPageOn = 1;
        mRefreshLayout.setNoMoreData(false);
        EasyaCommentListReq commentListReq = new EasyaCommentListReq();
        commentListReq.setOpenid(mOpenId);
        commentListReq.setPage(mPageOn);
        commentListReq.setPer_page(mPageSize);
        if (isInteract){
            commentListReq.setEcopenid(etopenid);
        }else {
            commentListReq.setEtopenid(etopenid);
        }
        mPresenter.getData(commentListReq, mEmptyLayout);
        // The loading state appears only while the list is empty, so a pull-to-refresh on a filled
        // list keeps the existing rows visible.
        if (mEasyAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    private void getMoreData() {
        // The counter moves up before the request is sent. If the request fails,
        // showMoreDataFailed moves it back, so after a failed request for page 3 the counter
        // returns to 2 and the next load-more asks for page 3 again.
        mPageOn++;
        EasyaCommentListReq commentListReq = new EasyaCommentListReq();
        commentListReq.setOpenid(mOpenId);
        commentListReq.setPage(mPageOn);
        commentListReq.setPer_page(mPageSize);
        if (isInteract){
            commentListReq.setEcopenid(etopenid);
        }else {
            commentListReq.setEtopenid(etopenid);
        }
        mPresenter.getMoreData(commentListReq);
    }

    @Override
    public void showData(EasyaCommentListRep easyaCommentListRep) {
        // A non-empty first page replaces all rows. An empty reply keeps whatever rows were there
        // and switches to the no-data state.
        if (easyaCommentListRep.getData().getList().size() != 0) {
            mEasyAdapter.setNewData(easyaCommentListRep.getData().getList());
        } else {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // For example, 7 rows against a page size of 10 means there are no further pages, so
        // load-more is switched off.
        if (easyaCommentListRep.getData().getList().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
        // Shows the server's total count, not the number of rows loaded so far.
        mTvNum.setText(String.format(mNum, easyaCommentListRep.getData().getTotal()));
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showDataFailed() {
        // Only the refresh spinner stops here; mPageOn is already 1.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(EasyaCommentListRep easyaCommentListRep) {
        mRefreshLayout.finishLoadMore();
        // A null list or a list shorter than the page size ends paging. For example, 4 rows on
        // page 3 sets no-more-data. Any non-empty list is appended after the existing rows.
        if (easyaCommentListRep.getData().getList() != null) {
            if (easyaCommentListRep.getData().getList().size() != 0) {
                mEasyAdapter.addData(easyaCommentListRep.getData().getList());
            }
            if (easyaCommentListRep.getData().getList().size() < mPageSize) {
                mRefreshLayout.setNoMoreData(true);
            }
        } else {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showSuccess(EasyaCommentLikeRep easyaCommentLikeRep, int position) {
        // Copies the server's new type and its agree and oppose counts into the row, then redraws
        // only that row. The adapter reads type to set the icon state.
        mEasyAdapter.getItem(position).setType(easyaCommentLikeRep.getData().getType());
        mEasyAdapter.getItem(position).setAgree_num(easyaCommentLikeRep.getData().getAgree_num());
        mEasyAdapter.getItem(position).setOppose_num(easyaCommentLikeRep.getData().getOppose_num());
        mEasyAdapter.notifyItemChanged(position);
    }

    @OnClick(R.id.tv_evaluation_list_evaluation)
    public void onViewClicked() {
        // Passes on the bean and position this screen was started with.
        EasyEvaluationActivity.start(this, dataBean, position);
    }
}
