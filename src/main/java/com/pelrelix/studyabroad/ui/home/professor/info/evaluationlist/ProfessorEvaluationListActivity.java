/*
 * Shows a paged, pull-to-refresh list of comments about one teacher, and lets the user like or
 * dislike each comment. The activity builds a TeachCommentListReq and hands it to
 * ProfessorEvaluationListPresenter, which calls back into the ProfessorEvaluationListView methods
 * here to fill ProfessorEvaluationListAdapter and the count text. Those callbacks are showData,
 * showMoreData, their failure forms and showSuccess. mPageOn is shared by the refresh and
 * load-more paths: refresh resets it to 1, load-more raises it before asking, and a failed
 * load-more steps it back. A bus event of type TYPE_PROFESSOR_EVALUATION_REFRESH reloads the list
 * from the first page.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.evaluationlist;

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
import com.pelrelix.studyabroad.data.index.teach.TeachCommentListRep;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentListReq;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentlikeRep;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentlikeReq;
import com.pelrelix.studyabroad.ui.home.professor.info.ProfessorInfoActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.evaluate.ProfessorEvaluationActivity;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfessorEvaluationListActivity extends BaseActivity implements ProfessorEvaluationListView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_professor)
    RecyclerView mRvEvaluation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_professor_list_num)
    TextView mTvNum;
    @BindView(R.id.tv_professor_list_evaluation)
    TextView mTvEvaluation;

    private ProfessorEvaluationListAdapter mEasyAdapter;
    private ProfessorEvaluationListPresenter mPresenter;

    /**
     * mOpenId is the signed-in user's id from preferences and is sent with every list and like
     * request; tsopenid is the id passed in through start.
     */
    private String mOpenId;
    private String tsopenid;
    /**
     * Number of the last page asked for, counted from 1; mPageSize is both the per_page value sent
     * and the limit below which a reply counts as the last page.
     */
    private int mPageOn = 1;
    private int mPageSize = 10;
    private String mNum;
    /**
     * When true, the id from the intent is sent as tcopenid rather than tsopenid, and the button
     * for writing an evaluation is hidden.
     */
    private boolean isInteract;

    /**
     * Opens the list with isInteract left false, so the id is sent as tsopenid.
     */
    public static void start(Context context, String tsopenid) {
        Intent intent = new Intent(context, ProfessorEvaluationListActivity.class);
        intent.putExtra("tsopenid", tsopenid);
        context.startActivity(intent);
    }

    /**
     * Works like the other start, but the caller picks the mode; init reads the extra back.
     */
    public static void start(Context context, String tsopenid, boolean isInteract) {
        Intent intent = new Intent(context, ProfessorEvaluationListActivity.class);
        intent.putExtra("tsopenid", tsopenid);
        intent.putExtra("isInteract", isInteract);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professor_evaluation_list);

        setUnBinder(ButterKnife.bind(this));
        mPresenter = new ProfessorEvaluationListPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        // init must run before getData because it reads the ids that getData sends; getData must
        // also follow initRecyclerView because it reads mEasyAdapter's size.
        init();
        initRecyclerView();
        getData();
    }

    @Override
    protected void init() {

        // Paired with the unregister in onDestroy; receiveEventBus only fires while the activity
        // is registered.
        EventBus.getDefault().register(this);

        mOpenId = mAppPreferencesHelper.getOpenId();
        tsopenid = getIntent().getStringExtra("tsopenid");
        isInteract = getIntent().getBooleanExtra("isInteract", false);
        // A format string that showData fills with the total count.
        mNum = getResources().getString(R.string.easy_evaluate_list_num);

        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Opens the info screen for the first comment's tcopenid, and only when the
                // adapter has a first item.
                if (mEasyAdapter.getItem(0) != null) {
                    ProfessorInfoActivity.start(getContext(), mEasyAdapter.getData().get(0).getTcopenid());
                }
            }
        });

        mTvEvaluation.setVisibility(isInteract ? View.GONE : View.VISIBLE);

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvEvaluation.setLayoutManager(layoutManager);
        mEasyAdapter = new ProfessorEvaluationListAdapter();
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

        mEasyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's convert gives the like and dislike icons their click listeners.
                // The third argument is 1 for like and 0 for dislike, the same codes the adapter
                // reads from getType. The position is passed on so that showSuccess updates that
                // row.
                switch (view.getId()) {
                    case R.id.iv_evaluation_like:
                        mPresenter.onCommentLike(new TeachCommentlikeReq(mOpenId, mEasyAdapter.getItem(position).getTcopenid(), 1), position);
                        break;
                    case R.id.iv_evaluation_dislike:
                        mPresenter.onCommentLike(new TeachCommentlikeReq(mOpenId, mEasyAdapter.getItem(position).getTcopenid(), 0), position);
                        break;
                    default:
                        break;
                }
            }
        });

        mEasyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap elsewhere on a row opens the commenter's home page by usopenid.
                UserHomeActivity.start(getContext(), mEasyAdapter.getItem(position).getUsopenid());
            }
        });

    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        // A reload always starts from page 1 and clears the no-more-data flag that an earlier
        // short page may have set.
        mPageOn = 1;
        mRefreshLayout.setNoMoreData(false);

        TeachCommentListReq req = new TeachCommentListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        // The same id goes into a different field depending on the mode; getMoreData repeats this
        // choice and must stay in step with it.
        if (isInteract) {
            req.setTcopenid(tsopenid);
        } else {
            req.setTsopenid(tsopenid);

        }
        mPresenter.getData(req, mEmptyLayout);

        // The loading state shows only when no rows are on screen, so a pull-to-refresh over
        // existing rows keeps them visible.
        if (mEasyAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);

        }
    }

    private void getMoreData() {
        // The page number is raised before the request, so with mPageSize 10 the first load-more
        // asks for page 2; showMoreDataFailed undoes the step.
        mPageOn++;

        TeachCommentListReq req = new TeachCommentListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        if (isInteract) {
            req.setTcopenid(tsopenid);
        } else {
            req.setTsopenid(tsopenid);

        }
        mPresenter.getMoreData(req);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        // Runs on the main thread because of the Subscribe mode, so getData can touch views
        // directly.
        if (info.getType().equals("TYPE_PROFESSOR_EVALUATION_REFRESH")) {
            getData();
        }
    }

    @Override
    public void showData(TeachCommentListRep rep) {
        // A non-empty first page replaces the adapter's rows; an empty one only switches the empty
        // layout to its no-data state.
        if (rep.getData().getList().size() != 0) {
            mEasyAdapter.setNewData(rep.getData().getList());
        } else {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }

        // A page shorter than mPageSize is taken as the last one. With a page size of 10, a reply
        // of 7 rows turns load-more off, while exactly 10 rows leaves it on and the next load-more
        // finds out.
        if (rep.getData().getList().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
        // The total comes from the reply rather than from the list size, so it also counts rows
        // not yet loaded.
        mTvNum.setText(String.format(mNum, rep.getData().getTotal()));
        mRefreshLayout.finishRefresh();

    }

    @Override
    public void showDataFailed() {
        // Only stops the refresh spinner; mPageOn is already 1 and the rows are left as they are.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(TeachCommentListRep rep) {
        // The footer is closed first so it closes on every reply, including the no-more-data
        // branches.
        mRefreshLayout.finishLoadMore();

        // A null list is treated like an empty last page.
        if (rep.getData().getList() != null) {

            if (rep.getData().getList().size() != 0) {
                mEasyAdapter.addData(rep.getData().getList());
            }
            if (rep.getData().getList().size() < mPageSize) {
                mRefreshLayout.setNoMoreData(true);
            }
        } else {
            mRefreshLayout.setNoMoreData(true);

        }
    }

    @Override
    public void showSuccess(TeachCommentlikeRep rep, int position) {
        // Copies the server's new vote state and both counts into the row model, then redraws only
        // that row, at the position captured when the icon was tapped.
        mEasyAdapter.getItem(position).setType(rep.getData().getType());
        mEasyAdapter.getItem(position).setAgree_num(rep.getData().getAgree_num());
        mEasyAdapter.getItem(position).setOppose_num(rep.getData().getOppose_num());
        mEasyAdapter.notifyItemChanged(position);
    }

    @OnClick(R.id.tv_professor_list_evaluation)
    public void onViewClicked() {
        // Always passes tsopenid; the button that calls this is hidden in interact mode.
        ProfessorEvaluationActivity.start(this, tsopenid);
    }
}
