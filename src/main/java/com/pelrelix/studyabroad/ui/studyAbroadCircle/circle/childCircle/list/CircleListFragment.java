/*
 * Shows a paged list of circles of one type, with pull-to-refresh, load-more and a retry
 * placeholder. The fragment owns the page counter and builds each request, the presenter runs it,
 * and the view callbacks below move the counter and the refresh layout's state as replies come in.
 * A refresh always restarts at page 1. A load-more steps the page forward and steps it back if the
 * fetch fails. Join and exit events on the EventBus reload the list, but only for type "2".
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.list;

import android.os.Bundle;
import android.util.Log;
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
import com.pelrelix.studyabroad.data.circle.CircleListsRep;
import com.pelrelix.studyabroad.data.circle.CircleListsReq;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoActivity;
import com.pelrelix.studyabroad.view.EmptyLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleListFragment extends BaseFragment implements CircleListView {

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;


    private CircleListAdapter mAdapter;

    private CircleListPresenter mPresenter;
    /**
     * Account id read from preferences once at startup and sent with every request.
     */
    private String mOpenId;

    /**
     * List type from the fragment arguments; it is sent with each request and chooses whether bus
     * events reload this list.
     */
    private String mType;
    /**
     * Page last requested, 1-based; getData resets it and getMoreData increments it before asking.
     */
    private int mPageOn = 1;
    /**
     * Rows per page; a reply with fewer rows than this marks the list as having no more pages.
     */
    private int mPageSize = 10;

    /**
     * The type travels in the arguments bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static CircleListFragment newInstance(String type) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new CircleListPresenter();
        // The presenter must be attached before getData runs, or the request is dropped by its
        // isViewAttached check.
        mPresenter.attachView(this);
        mOpenId = mAppPreferencesHelper.getOpenId();
        mType = getArguments().getString("type");
        // Registering before the first load lets join and exit events reach this list; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(layout);
        mAdapter = new CircleListAdapter();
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

        // Opening a circle passes the tapped row's circle id to the detail screen.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleInfoActivity.start(getActivity(), mAdapter.getItem(position).getCopenid());
            }
        });
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
    }

    private void getData() {
        mPageOn = 1;
        // Clears a previous no-more-data flag so load-more works again after a refresh.
        mRefreshLayout.setNoMoreData(false);
        CircleListsReq req = new CircleListsReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setType(mType);
        mPresenter.getData(req, mEmptyLayout);
        // The loading placeholder appears only when no rows are shown yet, so a pull-to-refresh
        // over an existing list keeps the rows visible.
        if (mAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    private void getMoreData() {
        // The page is stepped before the request; showMoreDataFailed steps it back, so a failed
        // page 3 leaves mPageOn at 2 and the next load-more asks for 3 again.
        mPageOn++;
        CircleListsReq req = new CircleListsReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setType(mType);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo eventBusInfo) {
        // Both event types end the same way: a type "2" list reloads from page 1, and lists of any
        // other type ignore them.
        if (eventBusInfo.getType().equals("TYPE_CIRCLE_JOIN_REFRESH")) {
            Log.e("test", "!111");
            if (mType.equals("2")) {
                getData();
            }
        } else if (eventBusInfo.getType().equals("TYPE_CIRCLE_EXIT_REFRESH")) {
            Log.e("test", "!111");
            if (mType.equals("2")) {
                getData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        // Unregistering pairs with the register call at startup, so the bus keeps no reference to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showData(CircleListsRep rep) {
        // An empty first page shows status 3 and clears the adapter's rows.
        mAdapter.setNewData(rep.getData());
        if (rep.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // With mPageSize 10, a first page of 7 rows sets no-more-data and load-more stops; exactly
        // 10 rows leaves it on.
        if (rep.getData().size() < mPageSize) {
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
    public void showMoreData(CircleListsRep rep) {
        // The load-more spinner is ended before rows are added, whatever the page size.
        mRefreshLayout.finishLoadMore();
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }
        // A short or empty later page ends paging; a full page leaves load-more on for the next
        // one.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

}
