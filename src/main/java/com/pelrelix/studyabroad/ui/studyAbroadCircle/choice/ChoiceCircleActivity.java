/*
 * Shows a paged list of circles for the user to pick one, and returns the pick to the activity
 * that started it for a result. onCreate binds the views, attaches a ChoiceCirclePresenter, reads
 * the open id and loads page 1. The presenter answers through showData, showMoreData and their
 * failed variants, which fill the main adapter and end the refresh or load-more. Pull-to-refresh
 * restarts at page 1, and load-more asks for the next page, with mPageOn tracking the last page
 * asked for. Typing in the search box filters only rows already loaded, and shows the matches in a
 * second list that replaces the refresh layout while the text is non-empty.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.choice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.pelrelix.studyabroad.data.circle.CircleListsRep;
import com.pelrelix.studyabroad.data.circle.CircleListsReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoiceCircleActivity extends BaseActivity implements ChoiceCircleView {


    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_choice_list)
    RecyclerView mRvSearchList;
    @BindView(R.id.et_choice_search)
    EditText mEtSearch;

    @BindView(R.id.tv_choice_nochoice)
    TextView mTvNochoice;


    @BindView(R.id.tv_choice_cancle)
    TextView mTvChoiceCancle;

    /**
     * Result extra key under which a tapped row's DataBean is returned; the no-choice and cancel
     * buttons return an Intent without it.
     */
    public static final String EXTRA_KEY = "circle";

    private ChoiceCirclePresenter mPresenter;

    private ChoiceCircleAdapter mAdapter;

    /**
     * Last page asked for, counting from 1; getData resets it and getMoreData advances it.
     */
    private int mPageOn = 1;
    /**
     * Rows per request, and also the size below which a reply is taken as the last page.
     */
    private int mPageSize = 10;


    private String mOpenId;

    /**
     * Holds only the search matches, which are taken from mAdapter's rows and never from the
     * network.
     */
    private ChoiceCircleAdapter mSearchAdapter;

    /**
     * Starts this screen for a result; num comes back as the request code in the caller's
     * onActivityResult.
     */
    public static void start(Activity activity, int num) {
        Intent intent = new Intent(activity, ChoiceCircleActivity.class);
        activity.startActivityForResult(intent, num);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_circle);
        // Views are bound here, before init reads mEtSearch and the list setups use the
        // RecyclerViews and refresh layout.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new ChoiceCirclePresenter();
        // The presenter sends no request while no view is attached, so attaching must come before
        // getData.
        mPresenter.attachView(this);
        initStatusBar();
        // init runs before getData because it fills mOpenId, which every request carries.
        init();
        initRecyclerView();
        initSearchRecyclerView();
        getData();
    }


    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit, including deleting back to empty, which switches
                // back to the full list.
                onSearch(s.toString());
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvList.setLayoutManager(linearLayoutManager);

        mAdapter = new ChoiceCircleAdapter();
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
                Intent intent = new Intent();
                intent.putExtra(EXTRA_KEY, mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });

    }
    private void initSearchRecyclerView() {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvSearchList.setLayoutManager(linearLayoutManager);

        mSearchAdapter = new ChoiceCircleAdapter();
        mRvSearchList.setAdapter(mSearchAdapter);

        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_KEY, mSearchAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the status bar height, so the content starts below the
        // status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    private void getData() {
        // A refresh always starts over at page 1 and re-enables load-more, which an earlier short
        // page may have switched off.
        mPageOn = 1;
        mRefreshLayout.setNoMoreData(false);
        CircleListsReq req = new CircleListsReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setType("2");
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);
        // The loading state covers the screen only when nothing is shown yet, so refreshing a
        // filled list keeps its rows visible.
        if(mAdapter.getData().size()==0){
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    private void getMoreData() {
        // The page number advances before the reply comes back; for example, after page 1 a
        // load-more asks for page 2, and showMoreDataFailed steps back to 1 if that request fails.
        mPageOn++;
        CircleListsReq req = new CircleListsReq();
        req.setOpenid(mOpenId);
        req.setType("2");
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }

    /**
     * Matches are rows whose title contains word, case-sensitively, among those already loaded
     * into mAdapter; with pages 1 and 2 loaded, up to 20 rows are searched.
     */
    private void onSearch(String word) {
        List<CircleListsRep.DataBean> data = new ArrayList<>();
        if (!word.isEmpty()) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getTitle().contains(word)) {
                    data.add(mAdapter.getData().get(i));
                }
            }
            mSearchAdapter.setNewData(data);
            mRvSearchList.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRvSearchList.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached after the superclass teardown, and the presenter's callbacks return
        // early once no view is attached.
        mPresenter.detachView();
    }

    @Override
    public void showData(CircleListsRep rep) {
        // A non-empty first page replaces the whole list; an empty one shows the no-data state and
        // leaves mAdapter as it was.
        if (rep.getData().size() != 0) {
            mAdapter.setNewData(rep.getData());
        } else {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // Fewer rows than mPageSize mark the last page: 7 rows with page size 10 end load-more,
        // while exactly 10 leave it on, and the next load-more may then return 0 rows.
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
        mRefreshLayout.finishLoadMore();
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }

        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @OnClick({R.id.tv_choice_nochoice, R.id.tv_choice_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choice_nochoice:
            case R.id.tv_choice_cancle:
                // Both buttons finish with RESULT_OK and an Intent without EXTRA_KEY, so this
                // result differs from a row tap only by the missing extra.
                setResult(RESULT_OK,new Intent());
                finish();
                break;
        }
    }


}
