/*
 * Runs the home search screen: a text watcher turns each edit into a first-page search, and
 * SmartRefreshLayout's load-more asks for the following pages. A TagFlowLayout of hot words fills
 * the search box when a word is tapped. Results and hot words come back from HomeSearchPresenter
 * through showData, showMoreData, showMoreDataFailed and showHotWord. Paging state lives in
 * mPageOn, and replies are matched against the current keyword (mKeyword, plus mMoreKeyword for
 * load-more) so late answers for old text do not overwrite newer results. onShowHotWord and
 * onShowResult switch which of the hot-word area, result list and no-data text is visible.
 */
package com.pelrelix.studyabroad.ui.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.index.IndexSearchBean;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListRep;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListReq;
import com.pelrelix.studyabroad.data.index.IndexSearchListRep;
import com.pelrelix.studyabroad.data.index.IndexSearchListReq;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.home.easy.serch.EasySearchHotAdapter;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.ProfessorInfoActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * Global search over courses, professors and notes. Before any text is typed the hot words show;
 * typing searches at once, and a hit opens the course, professor or note it stands for.
 */
public class HomeSearchActivity extends BaseActivity implements HomeSearchView {

    /**
     * Hot-word list of the whole search; the per-kind lists use the IndexSearchBean types.
     */
    private static final int HOT_TYPE_ALL = 1;

    private View mViewStatusBar;
    private EditText mEtSearch;
    private View mTvHotTitle;
    private TagFlowLayout mTflHotword;
    private SmartRefreshLayout mRefreshLayout;
    private EmptyLayout mEmptyLayout;
    private View mTvNodata;

    private HomeSearchPresenter mPresenter;
    private HomeSearchAdapter mAdapter;
    private String mOpenId;
    /**
     * Latest text of the search box, kept even when it is only spaces; it is compared with each
     * reply's keyword.
     */
    private String mKeyword;
    /**
     * 1-based number of the page last requested; getData resets it to 1 and load-more moves it.
     */
    private int mPageOn = 1;
    private int mPageSize = 10;
    /**
     * Keyword at the time the last load-more started, so its reply can be matched to the text it
     * was for.
     */
    private String mMoreKeyword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        mViewStatusBar = findViewById(R.id.view_status_bar);
        mEtSearch = findViewById(R.id.et_home_search);
        mTvHotTitle = findViewById(R.id.tv_home_search_hot_title);
        mTflHotword = findViewById(R.id.tfl_home_search_hotword);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mEmptyLayout = findViewById(R.id.emptyLayout);
        mTvNodata = findViewById(R.id.tv_home_search_nodata);
        mPresenter = new HomeSearchPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        // init registers the text watcher, which uses mAdapter. initRecyclerView creates the
        // adapter right after, before the user can type.
        init();
        initRecyclerView();
        // Hot words are requested and their area shown straight away, since the box starts empty.
        getHotWord();
        onShowHotWord();
    }

    @Override
    protected void initStatusBar() {
        mViewStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        findViewById(R.id.tv_home_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry repeats whichever load the screen is on: the search when text is present,
                // otherwise the hot words.
                if (mKeyword != null && !mKeyword.isEmpty()) {
                    getData();
                } else {
                    getHotWord();
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mKeyword = s.toString();
                // Whitespace-only text counts as empty, so the list is cleared and the hot words
                // return. mKeyword keeps the spaces, so a late reply for, say, "abc" fails the
                // keyword check in showData.
                if (mKeyword.trim().length() != 0) {
                    getData();
                } else {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    onShowHotWord();
                }
            }
        });
    }

    private void initRecyclerView() {
        RecyclerView rvSearch = findViewById(R.id.rv_home_search);
        rvSearch.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new HomeSearchAdapter(new ArrayList<IndexSearchBean>());
        rvSearch.setAdapter(mAdapter);
        // Pull-to-refresh is off: the first page only ever comes from typing, and the pull gesture
        // only loads more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndexSearchBean bean = mAdapter.getItem(position);
                // Type 4 opens EasyInfoActivity with eaopenid, type 3 opens ProfessorInfoActivity
                // with tsopenid and type 2 opens NoteInfoActivity with nopenid; a tap on any other
                // type does nothing.
                switch (bean.getItemType()) {
                    case 4:
                        EasyInfoActivity.start(getContext(), bean.getEaopenid());
                        break;
                    case 3:
                        ProfessorInfoActivity.start(getContext(), bean.getTsopenid());
                        break;
                    case 2:
                        NoteInfoActivity.start(getContext(), bean.getNopenid());
                        break;
                }
            }
        });
    }

    private void getHotWord() {
        IndexSearchHotListReq req = new IndexSearchHotListReq();
        req.setOpenid(mOpenId);
        req.setType(HOT_TYPE_ALL);
        mPresenter.getHotWordData(req, mEmptyLayout);
    }

    private IndexSearchListReq buildReq() {
        IndexSearchListReq req = new IndexSearchListReq();
        req.setOpenid(mOpenId);
        req.setKeyword(mKeyword);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        return req;
    }

    private void getData() {
        mPageOn = 1;
        // A new keyword restarts paging at 1 and re-enables load-more, which the previous keyword
        // may have ended.
        mRefreshLayout.setNoMoreData(false);
        mPresenter.getData(buildReq(), mEmptyLayout);
    }

    private void getMoreData() {
        // Moves to the next page before building the request, so after page 1 the request asks for
        // page 2.
        mPageOn++;
        mMoreKeyword = mKeyword;
        mPresenter.getMoreData(buildReq());
    }

    private void onShowHotWord() {
        mTvHotTitle.setVisibility(View.VISIBLE);
        mTflHotword.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        mTvNodata.setVisibility(View.GONE);
    }

    /**
     * The flag decides between the list and the no-data text; the hot-word area is hidden either
     * way.
     */
    private void onShowResult(boolean empty) {
        mTvHotTitle.setVisibility(View.GONE);
        mTflHotword.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        mTvNodata.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showData(String keyword, IndexSearchListRep rep) {
        // A reply for text that has since been changed or cleared is dropped.
        if (!keyword.equals(mKeyword)) {
            return;
        }
        mAdapter.setNewData(rep.getData());
        // An empty first page hides the list and shows the no-data text instead.
        onShowResult(rep.getData().size() == 0);
        // A short page is taken as the last one. With mPageSize 10, a page of 7 rows ends
        // load-more, while exactly 10 rows leave it on, and the next page may then come back
        // empty.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more, unless a new keyword has
        // restarted the paging since.
        if (TextUtils.equals(mKeyword, mMoreKeyword)) {
            // For example, if page 2 fails, mPageOn drops back to 1 and the next pull asks for
            // page 2 again.
            mPageOn--;
        }
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(IndexSearchListRep rep) {
        // The load-more indicator stops even when the reply is dropped for an old keyword.
        mRefreshLayout.finishLoadMore();
        if (!TextUtils.equals(mKeyword, mMoreKeyword)) {
            return;
        }
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showHotWord(final IndexSearchHotListRep rep) {
        // Each reply replaces the adapter, and the click listener reads from the same rep, so
        // positions match the tags shown.
        mTflHotword.setAdapter(new EasySearchHotAdapter(rep.getData(), this));
        mTflHotword.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // setText runs the text watcher, which starts the search.
                String word = rep.getData().get(position).getName();
                mEtSearch.setText(word);
                // Puts the cursor after the inserted word.
                mEtSearch.setSelection(word.length());
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
