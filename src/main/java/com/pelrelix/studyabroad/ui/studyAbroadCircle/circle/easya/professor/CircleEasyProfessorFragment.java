/*
 * Shows a pull-to-refresh, load-more list of professors, and tapping a row opens that professor's
 * info screen. Setup binds the views, creates and attaches the presenter, registers on EventBus
 * and loads page 1. Refresh, the empty-layout retry and a matching EventBus event reload page 1,
 * and load-more asks for the next page. The presenter answers through the four view callbacks,
 * which end the refresh or load-more animation and mark the end of the list. The fields mPageOn
 * and mPageSize are shared by both request paths and by the result handlers.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.professor;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.index.teach.TeachListsRep;
import com.pelrelix.studyabroad.data.index.teach.TeachListsReq;
import com.pelrelix.studyabroad.ui.home.professor.info.ProfessorInfoActivity;
import com.pelrelix.studyabroad.view.EmptyLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleEasyProfessorFragment extends BaseFragment  implements CircleEasyProfessorView {
    public static CircleEasyProfessorFragment newInstance() {
        CircleEasyProfessorFragment fragment = new CircleEasyProfessorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private CircleEasyProfessorPresenter mPresenter;
    private CircleEasyProfessorAdapter mEasyAdapter;
    /**
     * The current 1-based page. A reload resets it to 1, each load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int mPageOn = 1;
    /**
     * Both the per_page sent to the server and the end-of-list test: a page with fewer rows than
     * this is taken as the last.
     */
    private int mPageSize = 10;
    /**
     * Read once in init and sent with every list request.
     */
    private String mOpenId;
    @BindView(R.id.rv_professor)
    RecyclerView mRvProfessor;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_circle_easy_professor;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View self) {
        // Binding must come first because every later step touches the bound views.
        setUnBinder(ButterKnife.bind(this, self));
        mPresenter = new CircleEasyProfessorPresenter();
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        // The order matters: getData reads mEasyAdapter, so the recycler view and its adapter must
        // exist before the first load.
        init();
        initRecyclerView();
        getData();

    }

    public void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
    }

    private void getData() {
        mPageOn = 1;
        // Clears a previous end-of-list mark, so load-more works again after a reload.
        mRefreshLayout.setNoMoreData(false);
        TeachListsReq req = new TeachListsReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);
        // The loading state is shown only when the list is empty, so a pull-to-refresh keeps the
        // current rows on screen.
        if (mEasyAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    private void getMoreData() {
        mPageOn++;
        TeachListsReq req = new TeachListsReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }


    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProfessor.setLayoutManager(mLayoutManager);
        mEasyAdapter = new CircleEasyProfessorAdapter();
        mRvProfessor.setAdapter(mEasyAdapter);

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

        mEasyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the info screen with the tsopenid of the tapped row.
                ProfessorInfoActivity.start(getContext(), mEasyAdapter.getItem(position).getTsopenid());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's isViewAttached checks drop any response that arrives
        // late. Unregistering pairs with the registration made during setup.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showData(TeachListsRep rep) {
        // Replaces the whole list, because this is always page 1.
        mEasyAdapter.setNewData(rep.getData());
        if (rep.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // With mPageSize 10, a first page of 7 rows sets no more data, so load-more stops offering
        // further pages.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showDataFailed() {
        // Only the refresh animation needs ending, because the presenter has already set the empty
        // layout.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(TeachListsRep rep) {
        // Rows are appended to those already loaded, and an empty page adds nothing but still
        // counts as the last page in the check below.
        mRefreshLayout.finishLoadMore();
        if (rep.getData().size() != 0) {
            mEasyAdapter.addData(rep.getData());
        }
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        // Reloads page 1 only for this event type and shows the loading state even when rows are
        // present.
        if (info.getType().equals("TYPE_HOME_SCHOOL_REFRESH")) {
            getData();
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }
}
