/*
 * Shows the courses of the user named by the "usopenid" argument in a three-column grid, paged ten
 * at a time. initAllMembersView binds the views, attaches a MineCoursecPresenter, registers on
 * EventBus and asks for page 1. Pull-to-refresh, the empty layout's retry and a
 * "TYPE_ADD_MINE_EASYA_COMPLETE" event all restart from page 1 through getData, while load-more
 * asks for the next page through getMoreData. The presenter answers through the MineCoursecView
 * callbacks, which replace or append adapter data and end the refresh or load-more that is
 * running. mPageOn is the page counter shared between the requests and those callbacks.
 */
package com.pelrelix.studyabroad.ui.mine.course;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.pelrelix.studyabroad.data.person.PersonEasyaJoinRep;
import com.pelrelix.studyabroad.data.person.PersonEasyaJoinReq;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.view.EmptyLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCoursecFragment extends BaseFragment implements MineCoursecView {

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private MineCoursecPresenter mPresenter;
    private MineCourseAdapter mAdapter;
    /**
     * One-based number of the last page requested; getData resets it to 1 and getMoreData moves it
     * forward.
     */
    private int mPageOn = 1;
    /**
     * Page size sent with every request, and also the threshold that marks the last page in
     * showData and showMoreData.
     */
    private int mPageSize = 10;
    /**
     * mOpenId is the id read from preferences and is sent as openid. mUsopenid is the user whose
     * courses are listed.
     */
    private String mOpenId, mUsopenid;

    public static MineCoursecFragment newInstance(String usopenid) {
        MineCoursecFragment fragment = new MineCoursecFragment();
        Bundle args = new Bundle();
        args.putString("usopenid", usopenid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine_coursec;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        setUnBinder(ButterKnife.bind(this, view));

        mPresenter = new MineCoursecPresenter();
        // The view must be attached before getData runs, because the presenter returns at once
        // when no view is attached.
        mPresenter.attachView(this);

        mOpenId = mAppPreferencesHelper.getOpenId();
        // When the arguments lack "usopenid", the list falls back to the preference open id.
        mUsopenid =  getArguments().getString("usopenid", mOpenId);

        EventBus.getDefault().register(this);

        initRecyclerView();

        getData();

        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        mAdapter = new MineCourseAdapter();
        mRvList.setAdapter(mAdapter);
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

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped cell's etopenid selects which course detail page EasyInfoActivity
                // opens.
                EasyInfoActivity.start(getContext(),mAdapter.getItem(position).getEtopenid(), true);
            }
        });

    }


    private void getData() {
        // A refresh always restarts at page 1, so a later load-more asks for page 2 again.
        mPageOn = 1;
        // This clears a no-more-data flag left by an earlier short page, so load-more can work
        // again after a refresh.
        mRefreshLayout.setNoMoreData(false);
        PersonEasyaJoinReq req = new PersonEasyaJoinReq();
        req.setOpenid(mOpenId);
        req.setUsopenid(mUsopenid);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);

        // The loading state is only shown over an empty grid. When rows are already present, the
        // refresh header is the only indicator.
        if (mAdapter.getData().size() == 0)
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    private void getMoreData() {
        mPageOn++;
        PersonEasyaJoinReq req = new PersonEasyaJoinReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setUsopenid(mUsopenid);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }

    /**
     * Runs on the main thread because it touches views through getData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo eventBusInfo) {
        if (eventBusInfo.getType().equals("TYPE_ADD_MINE_EASYA_COMPLETE")) {
            getData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, any response still in flight is dropped by the presenter's
        // isViewAttached checks. Unregistering matches the register call in initAllMembersView.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showData(PersonEasyaJoinRep rep) {
        // Only a non-empty list replaces the adapter data.
        if (rep.getData().getList().size() != 0) {
            mAdapter.setNewData(rep.getData().getList());
        }
        // A short page marks the end of the list. For example, 7 rows with mPageSize 10 sets
        // no-more-data, so load-more stops firing.
        if (rep.getData().getList().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
        mRefreshLayout.finishRefresh();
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
    public void showMoreData(PersonEasyaJoinRep rep) {
        // The load-more footer is ended before the rows are appended, whether or not the page
        // holds any rows.
        mRefreshLayout.finishLoadMore();
        if (rep.getData().getList().size() != 0) {
            mAdapter.addData(rep.getData().getList());
        }
        if (rep.getData().getList().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }
}
