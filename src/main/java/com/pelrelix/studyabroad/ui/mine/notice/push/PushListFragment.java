/*
 * Shows the paged list of push messages for the user identified by the stored openid, and sends a
 * tap to the screen that the push points to. Loading goes through PushListPresenter, which calls
 * back into the PushListView methods here. getData restarts at page 1, getMoreData advances
 * mPageOn, and showMoreDataFailed steps it back. A non-empty first page triggers a mark-all-read
 * request. Reading one push or all pushes updates the unread count in AppPreferencesHelper and
 * posts refresh events on the event buses. initAllMembersView must bind the views and attach the
 * presenter before the first getData, because the callbacks use both.
 */
package com.pelrelix.studyabroad.ui.mine.notice.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.pelrelix.studyabroad.application.MyAppApplication;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.user.PushReadAllRep;
import com.pelrelix.studyabroad.data.user.PushReadAllReq;
import com.pelrelix.studyabroad.data.user.UserPushListRep;
import com.pelrelix.studyabroad.data.user.UserPushListReq;
import com.pelrelix.studyabroad.data.user.UserPushReadRep;
import com.pelrelix.studyabroad.data.user.UserPushReadReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.mine.notice.NoticeActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.TopicActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AppManager;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

import io.rong.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelrelix.studyabroad.utils.PushLandingPageUtils;

public class PushListFragment extends BaseFragment implements PushListView {
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_easy)
    RecyclerView mRvEasy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private PushListAdapter mAdapter;
    /**
     * Read once in initAllMembersView and sent with every list and read request.
     */
    private String mOpenId;
    private PushListPresenter mPresenter;
    /**
     * 1-based index of the last requested page; getData resets it and getMoreData raises it.
     */
    private int mPageOn = 1;
    /**
     * Rows per page; a page shorter than this is taken as the last one.
     */
    private int mPageSize = 10;


    /**
     * Creates the fragment with an empty arguments bundle, since it takes no parameters.
     */
    public static PushListFragment newInstance() {
        PushListFragment fragment = new PushListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Binds the @BindView fields first, because every step below uses them, and hands the
        // unbinder to the base class.
        setUnBinder(ButterKnife.bind(this, view));

        mPresenter = new PushListPresenter();
        mPresenter.attachView(this);

        mOpenId = mAppPreferencesHelper.getOpenId();

        // A retry from the empty or error state reloads from the first page.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        mEmptyLayout.setNotdateText("暂无推送");
        mEmptyLayout.setNotdateDrawble(R.mipmap.noattention);

        mTbTitle.setTitle("留学酱官方");
        mTbTitle.setRightText(" ");
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                // The back arrow closes the host activity, not just this fragment.
                getActivity().finish();
            }

            @Override
            public void rightClick() {

            }
        });

        initStatusBar();
        initRecyclerView();
        // The first load runs only after initRecyclerView has created the adapter, because getData
        // reads its item count.
        getData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_interact_list;
    }

    protected void initStatusBar() {
        // Sizes the placeholder view to the status bar height so the title bar sits below the
        // status bar.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getContext()));
        mViewStatusBar.setLayoutParams(linearParams);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvEasy.setLayoutManager(linearLayoutManager);
        mAdapter = new PushListAdapter();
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

        // Routes by the item's landing page. A value that matches no case opens nothing but still
        // goes on to the read step.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserPushListRep.DataBean.ListBean item = mAdapter.getItem(position);
                switch (item.getLanding_page()) {
                    case PushLandingPageUtils.PUSH_LANDING_PAGE_DYNAMIC_HOME:
                        // Closes the current activity and opens MainActivity with the whole push
                        // item under the PUSHDATA extra.
                        getActivity().finish();
                        Intent intent = new Intent(MyAppApplication.getContext(), MainActivity.class);
                        intent.putExtra("PUSHDATA", item);
                        mContext.startActivity(intent);
                        break;
                    case PushLandingPageUtils.PUSH_LANDING_PAGE_COURSE_HOME:
                        // Calls AppManager's finishExceptMainAllActivity; no new screen is started
                        // here.
                        AppManager.getAppManager().finishExceptMainAllActivity();
                        break;
                    case PushLandingPageUtils.PUSH_LANDING_PAGE_MESSAGE_HOME:
                        NoticeActivity.start(getActivity());
                        break;
                    case PushLandingPageUtils.PUSH_LANDING_PAGE_CIRCLE_HOME:
                        CircleInfoActivity.start(getActivity(), item.getPush_circle());
                        break;
                    case PushLandingPageUtils.PUSH_LANDING_PAGE_LINK:
                        WebActivity.start(getContext(), item.getLink_address());
                        break;
                    case PushLandingPageUtils.PUSH_LANDING_PAGE_TOPIC:
                        TopicActivity.start(getContext(), item.getPush_dynamic());
                        break;
                }
                // Only unread rows send a read request, and the position goes along so
                // onPushReadSuccess can update that row. After a successful mark-all-read every
                // row already has is_read 1, so this step is skipped.
                if (mAdapter.getItem(position).getIs_read() == 0) {
                    UserPushReadReq req = new UserPushReadReq();
                    // The numeric push id is sent as a string, e.g. 42 becomes "42".
                    req.setId(mAdapter.getItem(position).getPush_id() + "");
                    req.setOpenid(mOpenId);
                    mPresenter.onPushRead(req, position);
                }
            }
        });
    }

    private void getData() {
        // A refresh always starts again at page 1, and showData then replaces the adapter's rows
        // instead of appending to them.
        mPageOn = 1;
        UserPushListReq req = new UserPushListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);
        // The loading state shows only when nothing is listed, so pulling to refresh keeps the
        // current rows visible. The result is delivered later on the main thread, after this line
        // has run.
        if (mAdapter.getData().size() == 0)
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    private void getMoreData() {
        // Raised before the request and lowered again by showMoreDataFailed if the page fails.
        // E.g. once page 2 has loaded, load-more asks for page 3.
        mPageOn++;
        UserPushListReq req = new UserPushListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }

    private void onPushReadAll() {
        PushReadAllReq req = new PushReadAllReq();
        req.setOpenid(mOpenId);
        mPresenter.onPushReadAll(req);
    }

    /**
     * Posts the same TYPE_NOTICE_INDEX_REFRESH event on both the io.rong and the greenrobot buses,
     * so subscribers of either one receive it.
     */
    private void onPostEventBus() {
        EventBusInfo eventBusInfo = new EventBusInfo("TYPE_NOTICE_INDEX_REFRESH");
        EventBus.getDefault().post(eventBusInfo);
        org.greenrobot.eventbus.EventBus.getDefault().post(eventBusInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching makes the presenter ignore any response that arrives after the screen is gone.
        mPresenter.detachView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the first page when a follow-related refresh event arrives; all other event types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo messageEvent) {
        if (messageEvent.getType().equals("TYPE_FANS_LIST_FOLLOW_ADD_REFRESH")
                || messageEvent.getType().equals("TYPE_FOLLOW_ADD_REFRESH")) {
            getData();
        }
    }

    @Override
    public void showData(UserPushListRep userLatestRep) {
        // A non-empty first page replaces the rows and at once asks the server to mark every push
        // read. An empty first page shows the no-data state instead.
        if (userLatestRep.getData().getList().size() != 0) {
            mAdapter.setNewData(userLatestRep.getData().getList());
            // 一键已读
            onPushReadAll();
        } else {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }

        // E.g. 7 items with a page size of 10 means there is no further page, so load-more is
        // switched off.
        if (userLatestRep.getData().getList().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }

        // Stores the unread count as the server reports it; a later read-all success sets it to 0.
        AppPreferencesHelper.getAppPreferencesHelper(getContext()).setPushUnread(userLatestRep.getData().getUnread_num());
        mRefreshLayout.finishRefresh();
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusInfo("TYPE_PUSH_READ_REFRESH"));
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
    public void showMoreData(UserPushListRep userLatestRep) {
        mRefreshLayout.finishLoadMore();
        // Appends the new page below the current rows; an empty page adds nothing.
        if (userLatestRep.getData().getList().size() != 0) {
            mAdapter.addData(userLatestRep.getData().getList());
        }

        if (userLatestRep.getData().getList().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onPushReadSuccess(UserPushReadRep userPushReadRep, int pos) {
        // Updates the row in place and redraws only that position.
        mAdapter.getData().get(pos).setIs_read(1);
        mAdapter.notifyItemChanged(pos);
        AppPreferencesHelper appPreferencesHelper = AppPreferencesHelper.getAppPreferencesHelper(getContext());
        // Lowers the stored unread count by one, e.g. 3 becomes 2.
        appPreferencesHelper.setPushUnread(appPreferencesHelper.getPushUnread() - 1);

        // This event goes on the greenrobot bus only, and then onPostEventBus posts the notice
        // index event on both buses.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusInfo("TYPE_PUSH_READ_REFRESH"));

        onPostEventBus();
    }

    @Override
    public void onPushReadAllSuccess(PushReadAllRep readAllRep) {
        // Mark-all-read marks every shown row read, clears the stored unread count and asks the
        // notice screens to refresh.
        for (UserPushListRep.DataBean.ListBean bean : mAdapter.getData()) {
            bean.setIs_read(1);
        }
        mAdapter.notifyDataSetChanged();
        AppPreferencesHelper.getAppPreferencesHelper(getContext()).setPushUnread(0);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusInfo("TYPE_PUSH_READ_REFRESH"));
        onPostEventBus();
    }


}
