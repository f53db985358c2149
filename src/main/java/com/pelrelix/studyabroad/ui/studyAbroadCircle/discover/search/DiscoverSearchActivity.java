/*
 * Label search screen. On start it fetches hot keywords into a tag layout and restores search
 * history from preferences. A search from the keyboard, a history row or a hot tag loads page one
 * of results through DiscoverSearchPresenter, which calls back showData, showMoreData, showHotData
 * or the failure methods. Pull-to-refresh reloads page one and load-more asks for the next page,
 * with mPageOn tracking the page last requested. Results, no-data and hot-word panels are switched
 * so that each switch leaves exactly one visible, and the history list is written back to
 * preferences in onDestroy.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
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
import com.pelrelix.studyabroad.data.usercommon.GetHotLableRep;
import com.pelrelix.studyabroad.data.usercommon.GetHotLableReq;
import com.pelrelix.studyabroad.data.usercommon.LableSearchRep;
import com.pelrelix.studyabroad.data.usercommon.LableSearchReq;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.TopicActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSearchActivity extends BaseActivity implements DiscoverSearchView {
    @BindView(R.id.iv_discover_back)
    ImageView mIvDiscoverBack;
    @BindView(R.id.et_discover_search)
    EditText mEtSearch;
    @BindView(R.id.iv_discover_search_cancle)
    ImageView mIvDiscoverSearchCancle;
    @BindView(R.id.tfl_discover_hotword)
    TagFlowLayout mTflHotword;
    @BindView(R.id.sv_hotword)
    NestedScrollView mSvHotword;
    @BindView(R.id.rv_discover)
    RecyclerView mRvdiscover;
    @BindView(R.id.ll_discover_search_nodata)
    LinearLayout mLlNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.ll_discover_search)
    LinearLayout mLlSearch;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.tv_discover_history_title)
    TextView mTvHistoryTitle;
    @BindView(R.id.tv_discover_search_title)
    TextView mTvSearchTitle;
    @BindView(R.id.tv_discover_search_nodata)
    TextView mTvNodata;
    private DiscoverSearchPresenter mPresenter;
    private DiscoverSearchHotAdapter mSearchHotAdapter;
    private DiscoverSearchAdapter mAdapter;
    private DiscoverSearchAdapter mHistoryAdapter;
    /**
     * Read from preferences in init and sent with every hot-word and search request.
     */
    private String mOpenId;
    /**
     * Page of the latest request: reset to 1 by a search or refresh, raised before a load-more and
     * lowered again when that load-more fails.
     */
    private int mPageOn = 1;
    /**
     * Sent as per_page, and also the threshold below which a returned page is treated as the last
     * one.
     */
    private int mPageSize = 10;

    /**
     * Keyword of the current search. Refresh and load-more reuse it, so they keep paging the same
     * results even after the text box is edited.
     */
    private String mKeyWord;

    public static void start(Context context) {
        Intent starter = new Intent(context, DiscoverSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_search);
        // Binding comes first because init and both list setups read the bound views.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new DiscoverSearchPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        initRecyclerView();
        initHistoryRecyclerView();
        getHotWord();
    }


    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();

        // Retry on the empty layout repeats the current keyword search from page one, history
        // update included.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; an empty box shows a toast
                // and sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWord = mEtSearch.getText().toString();
                    if (mKeyWord.length() != 0) {
                        getData();
                        hideKeyboard();
                    } else {
                        showToast("请输入搜索关键词");
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * 获取热门关键词
     */
    private void getHotWord() {
        // The hot-word request carries only the open id; results come back through showHotData,
        // and errors are shown in mEmptyLayout.
        GetHotLableReq req = new GetHotLableReq();
        req.setOpenid(mOpenId);
        mPresenter.getHotLable(req, mEmptyLayout);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // A new search always restarts at page one with the current mKeyWord.
        mPageOn = 1;
        LableSearchReq req = new LableSearchReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setKeyword(mKeyWord);
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);
        // The empty layout switches to its loading state for the new search.
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);

        /*更新关键词历史*/
        ArrayList<String> strings2 = new ArrayList<>(mHistoryAdapter.getData());
        strings2.remove(mKeyWord);
        strings2.add(0, mKeyWord);
        mHistoryAdapter.setNewData(strings2);
    }


    /**
     * 刷新
     */

    private void getRefreshData() {
        // Same page-one request as getData but leaves the empty layout and the history untouched;
        // showData or showDataFailed ends the refresh animation.
        mPageOn = 1;
        LableSearchReq req = new LableSearchReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setKeyword(mKeyWord);
        req.setPer_page(mPageSize);

        mPresenter.getData(req, mEmptyLayout);
    }

    /**
     * 获取更多数据
     */
    private void getMoreData() {
        // Raised before building the request, so after page 1 this asks for page 2.
        mPageOn++;
        LableSearchReq req = new LableSearchReq();
        req.setKeyword(mKeyWord);
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvdiscover.setLayoutManager(linearLayoutManager);
        mAdapter = new DiscoverSearchAdapter();
        mRvdiscover.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefreshData();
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
               // Opens the topic screen with the tapped result item.
               TopicActivity.start(getContext(),mAdapter.getItem(position));
            }
        });
    }


    private void initHistoryRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHistory.setLayoutManager(linearLayoutManager);
        mHistoryAdapter = new DiscoverSearchAdapter();
        mHistoryAdapter.setDel(true);
        mRvHistory.setAdapter(mHistoryAdapter);

        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history row fills the box with that keyword, puts the cursor at its
                // end and searches it; getData then moves it to the top of history.
                mKeyWord = mHistoryAdapter.getData().get(position);
                mEtSearch.setText(mKeyWord);
                mEtSearch.setSelection(mKeyWord.length());
                getData();
            }
        });

        // Saved history is split on commas, the same separator onDestroy joins with, so the order
        // is kept across visits.
        List<String> lableHistory = AppUtils.StringToList(mAppPreferencesHelper.getLableHistory(), ",");
        mHistoryAdapter.setNewData(lableHistory);

        mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view click removes that row from history; a copy is edited and set back
                // on the adapter.
                ArrayList<String> data = new ArrayList<>(mHistoryAdapter.getData());
                data.remove(position);
                mHistoryAdapter.setNewData(data);
            }
        });

    }


    @Override
    protected void initStatusBar() {
        // The spacer view is sized to the status bar height, so the content sits below the bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(lp);
    }

    @OnClick({R.id.iv_discover_back, R.id.iv_discover_search_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_discover_back:

                finish();
                break;
            case R.id.iv_discover_search_cancle:
                // Cancel returns to the hot-word panel, empties the result list in place and
                // refreshes it, then clears the text box.
                onShowHotWord();
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mEtSearch.setText("");
                break;
        }
    }


    private void onShowRecyclerView() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mLlNodata.setVisibility(View.GONE);
        mSvHotword.setVisibility(View.GONE);
    }

    private void onShowHotWord() {
        mLlNodata.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mSvHotword.setVisibility(View.VISIBLE);

    }

    private void onShowNotData() {
        mLlNodata.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        mSvHotword.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*保存搜索记录*/
        String list2String = AppUtils.list2string(mHistoryAdapter.getData(), ",");
        mAppPreferencesHelper.setLableHistory(list2String);
        mPresenter.detachView();
    }

    @Override
    public void showData(LableSearchRep rep) {
        // An empty first page shows the no-data panel instead of the list; otherwise the results
        // replace any earlier ones.
        if (rep.getData().size()!=0){
            mAdapter.setNewData(rep.getData());
            onShowRecyclerView();
        }else {
            onShowNotData();
        }

        // A page shorter than mPageSize marks the end. For example, 7 results with a size of 10
        // turns load-more off. Exactly 10 keeps it on, even if the next page then comes back
        // empty.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }

        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showDataFailed() {
        // A failed refresh only stops the header; the results already shown stay.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(LableSearchRep rep) {
        // The load-more footer is finished first; non-empty pages are appended rather than
        // replacing the list.
        mRefreshLayout.finishLoadMore();
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }
        // A short page ends paging; a full page leaves the no-more-data flag unchanged.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showHotData(final GetHotLableRep rep) {
        // Each hot-word reply builds a new adapter from its data list.
        mSearchHotAdapter = new DiscoverSearchHotAdapter(rep.getData(), this);
        mTflHotword.setAdapter(mSearchHotAdapter);

        mTflHotword.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A hot tag is searched like a typed keyword: the box is filled, the cursor goes
                // to the end, and page one is loaded.
                mKeyWord = rep.getData().get(position);
                mEtSearch.setText(mKeyWord);
                mEtSearch.setSelection(mKeyWord.length());
                getData();
                return false;
            }
        });
    }
}
