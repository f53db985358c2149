/*
 * Shows a list fetched from EasyPresenter page by page, with pull-to-refresh, load-more and a
 * popup that switches the sort order. The fields mPageOn, mPageSize and mSort are state that every
 * request reads: getData restarts at page 1 and its reply replaces the list through showData,
 * while getMoreData moves to the next page and its reply is appended through showMoreData. A reply
 * shorter than mPageSize switches load-more off. The empty layout shows loading on a first fetch
 * and no-data for an empty first page, and its retry reruns getData. Tapping a row opens its
 * detail screen, the header opens the add screen and the search bar opens search.
 */
package com.pelrelix.studyabroad.ui.home.easy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaListReq;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.AddEasyActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.home.easy.serch.EasySearchActivity;
import com.pelrelix.studyabroad.utils.PopWindowPosUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

public class EasyActivity extends BaseActivity implements EasyView {
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.rv_easy)
    RecyclerView mRvEasy;
    @BindView(R.id.ll_easy_search)
    LinearLayout mLlSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_easy_sort)
    TextView mTvSort;

    private View mHeadView;

    private EasyAdapter mEasyAdapter;
    private EasyPresenter mPresenter;

    /**
     * One-based page number: getData resets it to 1, getMoreData raises it before sending, and
     * showMoreDataFailed lowers it again.
     */
    private int mPageOn = 1;
    /**
     * Used both as per_page in each request and as the end-of-list test: for example, a page of 7
     * items is below 10, so no more pages are requested.
     */
    private int mPageSize = 10;
    private String mOpenId;
    /**
     * Sent with every request and also read by findPopView to decide which option shows its tick.
     */
    private String mSort = "default";//default-默认、difficulty-难度、like-点赞数

    public static void start(Context context) {
        Intent starter = new Intent(context, EasyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy);
        setUnBinder(ButterKnife.bind(this));

        // The presenter must be attached and init and initRecyclerView must have run before
        // getData, because getData sends mOpenId and reads the adapter's item count.
        mPresenter = new EasyPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        initRecyclerView();
        getData();
    }

    @Override
    protected void init() {
        // Read once here and sent unchanged with every page request.
        mOpenId = mAppPreferencesHelper.getOpenId();
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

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
        // Load-more is switched back on because an earlier short page may have switched it off.
        mPageOn = 1;
        mRefreshLayout.setNoMoreData(false);
        EasyaListReq req = new EasyaListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setSort(mSort);
        mPresenter.getData(req, mEmptyLayout);
        // Loading is shown only while the list is empty, so a refresh over existing items keeps
        // them on screen.
        if (mEasyAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    private void getMoreData() {
        // The page number rises before the request is built; showMoreDataFailed undoes this so the
        // same page is requested again.
        mPageOn++;
        EasyaListReq req = new EasyaListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setSort(mSort);
        mPresenter.getMoreData(req);
    }

    private void initRecyclerView() {
        // Inflated with no parent and added as the adapter's header, so it scrolls with the list
        // and has its own click handler below.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_easy_add, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvEasy.setLayoutManager(layoutManager);
        mEasyAdapter = new EasyAdapter();
        mEasyAdapter.addHeaderView(mHeadView);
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
                // Opens the detail screen with the tapped entry's eaopenid.
                EasyInfoActivity.start(getContext(), mEasyAdapter.getItem(position).getEaopenid());
            }
        });

        mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddEasyActivity.start(getContext());
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Sizes the spacer view to the status bar height so the content starts below it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this activity once the screen is destroyed.
        mPresenter.detachView();
    }

    @OnClick({R.id.ll_easy_search, R.id.tv_easy_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_easy_search:
                EasySearchActivity.start(this);
                break;
            case R.id.tv_easy_sort:
                showPopupWindow();
                break;
        }
    }

    private void showPopupWindow() {
        // A fresh popup is inflated on each tap, so its ticks are recomputed from mSort every
        // time.
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_easy, null);
        int[] loc = PopWindowPosUtils.calculatePopWindowPos(mTvSort, popupWindowView);

        // Focusable, so the popup takes focus and a back press closes it.
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Passing 0 for both specs measures the content unconstrained, giving its natural width
        // and height.
        popupWindow.getContentView().measure(0, 0);

        // The computed position is moved 10 dp left and 10 dp down from what calculatePopWindowPos
        // returned for the sort label.
        loc[0] -= ScreenUtils.dip2px(getContext(), 10f);
        loc[1] += ScreenUtils.dip2px(getContext(), 10f);

        findPopView(popupWindowView, popupWindow);

        // With TOP|START gravity the two values are offsets from the window's top-left corner.
        popupWindow.showAtLocation(mTvSort,Gravity.TOP|Gravity.START,loc[0], loc[1]);
    }

    private void findPopView(View view, final PopupWindow popupWindow) {
        View defaultView = view.findViewById(R.id.ll_pop_window_easy_default);
        final ImageView mIvDefault = view.findViewById(R.id.iv_pop_window_easy_default);
        View difficultyView = view.findViewById(R.id.ll_pop_window_easy_difficulty);
        final ImageView mIvDifficulty = view.findViewById(R.id.iv_pop_window_easy_difficulty);
        View likeView = view.findViewById(R.id.ll_pop_window_easy_like);
        final ImageView mIvLike = view.findViewById(R.id.iv_pop_window_easy_like);

        // A value matching none of the three leaves the ticks as the layout defines them.
        if (mSort.equals("default")) {
            mIvDefault.setVisibility(View.VISIBLE);
            mIvDifficulty.setVisibility(View.GONE);
            mIvLike.setVisibility(View.GONE);
        } else if (mSort.equals("difficulty")) {
            mIvDefault.setVisibility(View.GONE);
            mIvDifficulty.setVisibility(View.VISIBLE);
            mIvLike.setVisibility(View.GONE);
        } else if (mSort.equals("like")) {
            mIvDefault.setVisibility(View.GONE);
            mIvDifficulty.setVisibility(View.GONE);
            mIvLike.setVisibility(View.VISIBLE);
        }

        // Each option sets mSort before calling getData, because getData puts mSort into the
        // request; it then forces the loading status even when items are listed, unlike getData's
        // own check.
        defaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mIvDefault.setVisibility(View.VISIBLE);
                mIvDifficulty.setVisibility(View.GONE);
                mIvLike.setVisibility(View.GONE);
                mSort = "default";
                mTvSort.setText("默认排序");
                getData();
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
            }
        });
        difficultyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mIvDefault.setVisibility(View.GONE);
                mIvDifficulty.setVisibility(View.VISIBLE);
                mIvLike.setVisibility(View.GONE);
                mSort = "difficulty";
                mTvSort.setText("难度排序");
                getData();
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
            }
        });
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mIvDefault.setVisibility(View.GONE);
                mIvDifficulty.setVisibility(View.GONE);
                mIvLike.setVisibility(View.VISIBLE);
                mSort = "like";
                mTvSort.setText("推荐数排序");
                getData();
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
            }
        });
    }

    @Override
    public void showData(EasyaListRep rep) {
        // An empty first page leaves the adapter's items as they were and switches the layout to
        // no-data.
        if (rep.getData().size() != 0) {
            mEasyAdapter.setNewData(rep.getData());
        } else {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // For example, 4 items with a page size of 10 means this was the last page, so load-more
        // is disabled until the next getData.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
        // Ends the pull-to-refresh animation; showDataFailed does the same, so the indicator stops
        // whatever the outcome.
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
    public void showMoreData(EasyaListRep rep) {
        // The load-more indicator is stopped first; for example, pages of 10 and then 3 items
        // leave 13 rows, and the short second page stops further loading.
        mRefreshLayout.finishLoadMore();
        if (rep.getData().size() != 0) {
            mEasyAdapter.addData(rep.getData());
        }
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }
}
