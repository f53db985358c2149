/*
 * Shows one user's fans in a refreshable, paged list of ten rows per page. Refresh and retry call
 * getData, which restarts at page 1 and replaces the list through showData. Load-more calls
 * getMoreData, which advances the page and appends through showMoreData; a failed page is rolled
 * back. Follow taps go through the presenter and update a single row on success, while chat taps
 * open a private chat. The fragment also reloads when an EventBus event reports a follow made
 * elsewhere.
 */
package com.pelrelix.studyabroad.ui.mine.user.fans;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.pelrelix.studyabroad.data.person.FansListRep;
import com.pelrelix.studyabroad.data.person.FansListReq;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.view.EmptyLayout;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansListFragment extends BaseFragment implements FansListView {
    @BindView(R.id.rv_easy)
    RecyclerView mRvEasy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    private FansListPresenter mPresenter;
    private String mOpenId, usopenid;
    private boolean istalk;
    private int mPage_on = 1, mPage_size = 10;
    private FansListAdapter mAdapter;

    /**
     * The talk flag makes the adapter show chat icons instead of follow buttons.
     */
    public static FansListFragment newInstance(String usopenid, boolean is_talk) {
        FansListFragment fragment = new FansListFragment();
        Bundle args = new Bundle();
        args.putString("usopenid", usopenid);
        args.putBoolean("istalk", is_talk);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Binding, EventBus registration and attaching the presenter come before getData, whose
        // callbacks touch the bound views and the presenter. Registration is undone in onDestroy.
        setUnBinder(ButterKnife.bind(this, view));
        EventBus.getDefault().register(this);
        mPresenter = new FansListPresenter();
        mPresenter.attachView(this);
        istalk = getArguments().getBoolean("istalk", false);
        // The openid whose fans are listed. FriendActivity passes the stored openid when it has no
        // other.
        usopenid = getArguments().getString("usopenid");
        mOpenId = mAppPreferencesHelper.getOpenId();
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        mEmptyLayout.setNotdateText("暂无粉丝");
        mEmptyLayout.setNotdateDrawble(R.mipmap.noattention);
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRvEasy.setLayoutManager(mLinearLayoutManager);
        // The adapter needs istalk, so this runs after the arguments are read.
        mAdapter = new FansListAdapter(istalk);
        mRvEasy.setAdapter(mAdapter);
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
        // Tapping a row outside its buttons opens that fan's home page.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansListRep.DataBean dataBean = mAdapter.getItem(position);
                UserHomeActivity.start(getContext(), dataBean.getUsopenid());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FansListRep.DataBean dataBean = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_fans_follow:
                        FollowAddReq followAddReq = new FollowAddReq();
                        followAddReq.setUsopenid(dataBean.getUsopenid());
                        followAddReq.setOpenid(mOpenId);
                        // The row position travels with the request so onFollowAddSuccess can
                        // update that row alone.
                        mPresenter.onFollowAdd(followAddReq, position);
                        break;
                    case R.id.iv_fans_chat:
                        RongIM.getInstance().startPrivateChat(getContext(), dataBean.getUsopenid(), dataBean.getNick_name());
                        break;
                }
            }
        });
    }

    private void getData() {
        // Resets paging, so a refresh after several load-mores starts again from page 1.
        mPage_on = 1;
        FansListReq req = new FansListReq();
        req.setOpenid(mOpenId);
        req.setUsopenid(usopenid);
        req.setPage(mPage_on);
        req.setPer_page(mPage_size);
        mPresenter.getData(req, mEmptyLayout);
        // The loading state is shown only over an empty list, so a pull-to-refresh keeps existing
        // rows visible.
        if (mAdapter.getData().size() == 0)
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    private void getMoreData() {
        // Advanced before the request so it holds the page being fetched, for example 2 on the
        // first load-more.
        mPage_on++;
        FansListReq req = new FansListReq();
        req.setOpenid(mOpenId);
        req.setUsopenid(usopenid);
        req.setPage(mPage_on);
        req.setPer_page(mPage_size);
        mPresenter.getMoreData(req);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_note_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo event) { //定义一个方法，其中的EventBusInfo是指需要接收EventBus的事件类
        // This fragment's own follow posts a different type in onFollowAddSuccess, so a follow
        // made here does not reload this list.
        if (event.getType().equals("TYPEFOLLOW_LIST_FOLLOW_ADD_REFRESH")
                || event.getType().equals("TYPE_FOLLOW_ADD_REFRESH"))
            getData();
    }

    @Override
    public void showData(FansListRep data) {
        // An empty page sets status 3 and clears the adapter. A page shorter than 10
        // rows, for example 7, is treated as the last, which stops load-more.
        mAdapter.setNewData(data.getData());
        if (data.getData().size() == 0)
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        if (data.getData().size() < mPage_size)
            mRefreshLayout.setNoMoreData(true);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showDataFailed() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPage_on--;
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(FansListRep data) {
        // Finished before the size checks so the spinner stops even when the page is empty.
        mRefreshLayout.finishLoadMore();
        // An empty page appends nothing and, having fewer than 10 rows, also stops further
        // load-more.
        if (data.getData().size() != 0)
            mAdapter.addData(data.getData());
        if (data.getData().size() < mPage_size)
            mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void onFollowAddSuccess(FollowAddRep data, int position) {
        // The row's type is replaced by is_follow from the response, and only that row is redrawn,
        // leaving the other rows and the scroll position as they were.
        EventBus.getDefault().post(new EventBusInfo("TYPE_FANS_LIST_FOLLOW_ADD_REFRESH"));
        mAdapter.getItem(position).setType(data.getData().getIs_follow());
        mAdapter.notifyItemChanged(position);
    }
}
