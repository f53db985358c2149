/*
 * Shows the paged Easy A list in the study circle with pull-to-refresh, load-more, a sort choice
 * and a button for adding an item. Setup binds views, attaches a CircleEasyHomePresenter,
 * registers with EventBus, builds the list and then fetches page one. The presenter answers a
 * refresh through showData or showDataFailed and a load-more through showMoreData or
 * showMoreDataFailed. mPageOn, mPageSize and mSort are shared by both request paths, so a
 * load-more continues the page count and sort order of the last refresh. onDestroy detaches the
 * presenter and unregisters from EventBus.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.home;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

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
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaListReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.AddEasyActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.utils.PopWindowPosUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleEasyHomeFragment extends BaseFragment implements CircleEasyHomeView {


    @BindView(R.id.rv_easy)
    RecyclerView mRvEasy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.iv_circle_easy_release)
    ImageView mIvRelease;


    private CircleEasyHomePresenter mPresenter;
    private CircleEasyHomeAdapter mEasyAdapter;
    /**
     * 1-based number of the page last requested: getData resets it to 1, getMoreData advances it
     * and showMoreDataFailed steps it back.
     */
    private int mPageOn = 1;
    /**
     * Also the end-of-list test: a page with fewer items than this turns load-more off.
     */
    private int mPageSize = 10;

    /**
     * Sort key sent with every request; a sort-refresh event replaces it.
     */
    private String mSort = "default";
    private String mOpenId;

    public static CircleEasyHomeFragment newInstance() {
        CircleEasyHomeFragment fragment = new CircleEasyHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState,View view) {
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new CircleEasyHomePresenter();
        mPresenter.attachView(this);
        // init must run before getData, which sends mOpenId, and so must initRecyclerView, because
        // getData reads the adapter's item count.
        init();
        initRecyclerView();
        getData();
    }

    protected void init(){
        mOpenId = AppPreferencesHelper.getAppPreferencesHelper(getContext()).getOpenId();
        // Paired with the unregister in onDestroy; while registered, receiveEventBus gets events
        // on the main thread.
        EventBus.getDefault().register(this);
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
    }

    //从新获取最新数据
    private void getData(){
        // Going back to page 1 turns load-more on again, since an earlier short page may have
        // switched it off.
        mPageOn = 1;
        mRefreshLayout.setNoMoreData(false);
        EasyaListReq easyaListReq = new EasyaListReq();
        easyaListReq.setOpenid(mOpenId);
        easyaListReq.setPage(mPageOn);
        easyaListReq.setPer_page(mPageSize);
        easyaListReq.setSort(mSort);
        mPresenter.getData(easyaListReq,mEmptyLayout);
        // The loading placeholder appears only over an empty list, so a pull-to-refresh keeps the
        // old rows visible until page one replaces them.
        if (mEasyAdapter.getData().size()==0){
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    //加载更多数据
    private void getMoreData(){
        // Advanced before the request, so the new number is the one sent, e.g. 1 becomes 2 for the
        // second page.
        mPageOn++;
        EasyaListReq easyaListReq = new EasyaListReq();
        easyaListReq.setOpenid(mOpenId);
        easyaListReq.setPage(mPageOn);
        easyaListReq.setPer_page(mPageSize);
        easyaListReq.setSort(mSort);
        mPresenter.getMoreData(easyaListReq);
    }

    //第一次打开Easy_A模块的提示
    private void showPopupWindow(View target) {
        // 获取自定义布局文件pop_window_easya_prompt.xml的视图
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_easya_prompt, null);
        // The position comes from the anchor and the inflated popup, and it is shifted 13 dp left
        // before the popup is shown.
        int[] posInt = PopWindowPosUtils.calculatePopWindowPos(target, popupView, true);
        // 创建PopupWindow实例
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置可触
        popupWindow.setTouchable(true);
        //设置点击其他地方pop关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With a background set, a touch outside closes the popup, and that runs the dismiss
        // listener below.
        popupWindow.setOutsideTouchable(true);

        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //调整弹出位置
        posInt[0] = posInt[0] - ScreenUtils.dip2px(getContext(), 13);
        posInt[1] = posInt[1] + ScreenUtils.dip2px(getContext(), 0);
        popupWindow.showAtLocation(target, Gravity.START | Gravity.TOP, posInt[0], posInt[1]);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, including an outside touch, clears the first-time flag.
                mAppPreferencesHelper.setFirstEasy_A(false);

            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvEasy.setLayoutManager(linearLayoutManager);
        mEasyAdapter = new CircleEasyHomeAdapter();
        mRvEasy.setAdapter(mEasyAdapter);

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
                // Opens the detail screen for the tapped row's eaopenid.
                EasyInfoActivity.start(getContext(),mEasyAdapter.getItem(position).getEaopenid());
            }
        });

    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_circle_easy_home;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        // Event types are matched as strings. A sort change stores the new key before the refetch,
        // so page one and later pages use the same order.
        if (info.getType().equals("TYPE_CIRCLE_EASYA_SORT_REFRESH")){
            mSort = info.getSort();
            getData();
            // These events always show the loading state, even over a full list, unlike getData's
            // own empty-list check.
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
        else if (info.getType().equals("TYPE_HOME_SCHOOL_REFRESH")){
            getData();
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }else if (info.getType().equals("TYPE_FIRST_EASY_A")){
            showPopupWindow(mIvRelease);
        }
    }

    @Override
    public void showData(EasyaListRep data) {
        // Page one replaces the list. The presenter hides the empty layout before this call, so an
        // empty result can still switch it to the no-data state here.
        mEasyAdapter.setNewData(data.getData());

        if (data.getData().size()==0){
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // With mPageSize 10, a page of 7 items ends load-more at once, while a full page of 10
        // leaves it on and lets the next load-more decide.
        if (data.getData().size()<mPageSize) {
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
    public void showMoreData(EasyaListRep data) {
        mRefreshLayout.finishLoadMore();
        // An empty later page adds nothing and, since 0 is below mPageSize, still switches
        // load-more off.
        if (data.getData().size()!=0){
            mEasyAdapter.addData(data.getData());
        }
        if (data.getData().size()<mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }


    @OnClick(R.id.iv_circle_easy_release)
    public void onViewClicked() {
        // Opens the screen for adding a new Easy A item.
        AddEasyActivity.start(getContext());
    }
}
