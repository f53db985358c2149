/*
 * Shows the comments of the user whose open id is stored in preferences as a paged,
 * pull-to-refresh list, and opens the related article when a row is tapped. Refresh and retry call
 * getData, which resets to page one; load-more calls getMoreData for the next page.
 * UserCommentPresenter fetches through UserCommentModel and answers on the main thread through the
 * UserCommentView callbacks. Those callbacks replace or append adapter rows and end the refresh or
 * load-more. mPageOn is the shared page cursor across these calls.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.discuss.comment;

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
import com.pelrelix.studyabroad.data.circle.ArticleListsRep;
import com.pelrelix.studyabroad.data.circle.UserAritcleCommentListRep;
import com.pelrelix.studyabroad.data.circle.UserAritcleCommentListReq;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.ArticleInfoActivity;
import com.pelrelix.studyabroad.view.EmptyLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCommentFragment extends BaseFragment implements UserCommentView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_easy)
    RecyclerView mRvEasy;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    /**
     * Read once in initAllMembersView and sent with every page request.
     */
    private String mOpenId;
    private UserCommentAdapter mAdapter;
    /**
     * One-based page number; getData resets it to 1, and getMoreData advances it before sending.
     */
    private int mPageOn = 1;
    /**
     * A page shorter than this marks the end of the list. For example, 7 rows back when 10 were
     * asked for turns load-more off.
     */
    private int mPageSize = 10;
    private UserCommentPresenter mPresenter;

    public UserCommentFragment() {

    }

    public static UserCommentFragment newInstance() {
        UserCommentFragment fragment = new UserCommentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_note_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Views must be bound before anything below touches mEmptyLayout, mRvEasy or
        // mRefreshLayout.
        setUnBinder(ButterKnife.bind(this, view));
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mPresenter = new UserCommentPresenter();
        mPresenter.attachView(this);
        // Read before the first getData call, because that request carries it.
        mOpenId = mAppPreferencesHelper.getOpenId();
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        mEmptyLayout.setNotdateText("暂无发布");
        initRecyclerView();
        // initRecyclerView must run first so that mAdapter exists when getData checks its size.
        getData();
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvEasy.setLayoutManager(mLayoutManager);
        mAdapter = new UserCommentAdapter();
        mRvEasy.setAdapter(mAdapter);
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreData();
            }
        });
        //跳转详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the article details with an empty first argument and the tapped row's
                // getCacopenid value.
                ArticleInfoActivity.start(getContext(), "", mAdapter.getItem(position).getCacopenid());
            }
        });
    }

    private void getData() {
        mPageOn = 1;
        // A refresh turns load-more back on after a short earlier page had turned it off.
        mRefreshLayout.setNoMoreData(false);
        UserAritcleCommentListReq req = new UserAritcleCommentListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);
        // The loading state is shown only over an empty list, so a pull-to-refresh keeps the
        // existing rows visible.
        if (mAdapter.getData().size()==0){
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    private void getMoreData() {
        // Advanced before the request, so it names the page being asked for. For example, the
        // first load-more sends page 2.
        mPageOn++;
        UserAritcleCommentListReq req = new UserAritcleCommentListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching makes the presenter drop replies that arrive after this fragment is gone.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        // Only this event type is handled. A matched row is removed, and a list left empty
        // switches to the no-data state.
        if (info.getType().equals("TYPE_ARTICLE_DEL_REFRESH")) {
            ArticleListsRep.DataBean.ListsBean listsBean = new ArticleListsRep.DataBean.ListsBean();
            listsBean.setCaopenid(info.getCaopenid());
            int i = mAdapter.getData().indexOf(listsBean);
            if (i != -1) {
                mAdapter.remove(i);
                if (mAdapter.getData().size() == 0) {
                    mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                }
            }
        }
    }

    @Override
    public void showData(UserAritcleCommentListRep rep) {
        // Rows are replaced only when the page has any. An empty page switches to the no-data
        // state instead.
        if (rep.getData().size() != 0) {
            mAdapter.setNewData(rep.getData());
        } else {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // Fewer rows than mPageSize means there is no later page, so load-more is turned off; an
        // empty page counts as short too.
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
    public void showMoreData(UserAritcleCommentListRep rep) {
        mRefreshLayout.finishLoadMore();
        if (rep.getData().size() != 0) {
            // Later pages are appended after the rows already shown.
            mAdapter.addData(rep.getData());
        }
        // This is the same end-of-list rule as in showData. For example, 3 rows on page 4 means
        // page 5 is never asked for.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }
}
