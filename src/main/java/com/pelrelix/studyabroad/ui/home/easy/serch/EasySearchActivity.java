/*
 * Runs the course search screen: it shows hot-search tags until the user types, then asks
 * EasySearchPresenter for the first page of courses matching the box's text and swaps to a results
 * list or a "no data" panel. The presenter answers through the EasySearchView callbacks (showData,
 * showMoreData, showHotWord and the two failure ones), which fill EasySearchAdapter and end the
 * SmartRefreshLayout's refresh or load-more. mKeyWord and mPageOn are shared by the text watcher,
 * tag clicks, pull-to-refresh and load-more, so each request is built from the current keyword and
 * page. Each onShow method makes one panel group visible (hot words, results or no-data) and hides
 * the others.
 */
package com.pelrelix.studyabroad.ui.home.easy.serch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.pelrelix.studyabroad.data.index.IndexSearchHotListRep;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaListReq;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.AddEasyActivity;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * @Description 简单课程搜索
 */
public class EasySearchActivity extends BaseActivity implements EasySearchView {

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
    @BindView(R.id.tfl_saey_hotword)
    TagFlowLayout mTflHotword;
    @BindView(R.id.et_easy_search)
    EditText mEtSearch;
    @BindView(R.id.tv_easy_search_cancle)
    TextView mTvCancle;
    @BindView(R.id.tv_easy_search_title)
    TextView mTvTitle;
    @BindView(R.id.tv_easy_search_nodata)
    TextView mTvNodata;
    @BindView(R.id.ll_easy_search_nodata)
    LinearLayout mLlNodata;
    /**
     * Attached in onCreate and detached in onDestroy; every request in this screen goes through
     * it.
     */
    private EasySearchPresenter mPresenter;
    private EasySearchAdapter mEasyAdapter;
    private EasySearchHotAdapter mEasySearchHotAdapter;

    /**
     * One-based number of the page last asked for: getData and getRefreshData reset it to 1,
     * getMoreData raises it, and showMoreDataFailed lowers it again.
     */
    private int mPageOn = 1;
    /**
     * Sent as per_page and also used as the end-of-list test: a reply with fewer rows, say 7 of
     * 10, means there is nothing more to load.
     */
    private int mPageSize = 10;
    /**
     * Text last typed or hot word last tapped; null until the first edit, and compared against in
     * showData.
     */
    private String mKeyWord;
    private String mOpenId;


    /**
     * Starts the screen with no extras; it always opens on the hot-word panel.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EasySearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_search);
        // Views must be bound before any step below touches them; the Unbinder is handed to the
        // base class.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new EasySearchPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        // init reads mOpenId, so it must run before getHotWord, which sends that id.
        init();
        // Creates mEasyAdapter, which the text watcher and the cancel button later clear.
        initRecyclerView();
        getHotWord();
        onInitTextView();
        // Hot words are the starting state; results and no-data stay hidden until a search
        // replies.
        onShowHotWord();
    }

    @Override
    protected void init() {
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
                // Retry repeats the first-page search for whatever mKeyWord holds now.
                getData();
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit restarts the search from page one with no delay, so typing "abc"
                // sends requests for "a", "ab" and "abc"; only the reply for the current text is
                // shown.
                mKeyWord = editable.toString();
                if (editable.length() != 0) {
                    getData();
                } else {
                    // An emptied box goes back to hot words and drops the old rows so they do not
                    // flash up on the next search.
                    onShowHotWord();
                    mEasyAdapter.getData().clear();
                    mEasyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 搜索热词
     */
    private void getHotWord() {
        IndexSearchHotListReq req = new IndexSearchHotListReq();
        req.setType(4);
        req.setOpenid(mOpenId);
        mPresenter.getHotWordData(req, mEmptyLayout);
    }

    /**
     * First-page search used by typing, tag taps and retry; it also puts the empty layout into its
     * loading state after the request is sent.
     */
    private void getData() {
        mPageOn = 1;
        EasyaListReq req = new EasyaListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setKeyword(mKeyWord);
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    /**
     * Same request as getData but without the loading overlay, since pull-to-refresh shows its own
     * header.
     */
    private void getRefreshData() {
        mPageOn = 1;
        EasyaListReq req = new EasyaListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setKeyword(mKeyWord);
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);
    }

    /**
     * The page number is raised before the request, so with page 1 shown page 2 is asked for; on
     * failure showMoreDataFailed steps it back.
     */
    private void getMoreData() {
        mPageOn++;
        EasyaListReq req = new EasyaListReq();
        req.setKeyword(mKeyWord);
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvEasy.setLayoutManager(layoutManager);
        mEasyAdapter = new EasySearchAdapter();
        mRvEasy.setAdapter(mEasyAdapter);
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
        mEasyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list; the row's eaopenid is what the
                // detail screen receives.
                EasyInfoActivity.start(getContext(), mEasyAdapter.getItem(position).getEaopenid());
            }
        });
    }

    /**
     * 初始化状态栏
     */
    @Override
    protected void initStatusBar() {
        // The spacer view gets the device's status bar height and full width, so the content below
        // starts under the status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    /**
     * 设置暂无数据文字点击事件
     */
    private void onInitTextView() {
        String str = getResources().getString(R.string.easy_search_nodata);
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // The string must contain "新": indexOf would give -1 and setSpan rejects a negative start.
        // The span covers that character and the one after it, a two-character link.
        int index = str.indexOf("新");
        style.setSpan(new ClickableSpan() {
                          @Override
                          public void onClick(View view) {
                              AddEasyActivity.start(getContext());
                          }

                          @Override
                          public void updateDrawState(TextPaint ds) {
                              super.updateDrawState(ds);
                              // The link is drawn in the blue text color and without the default
                              // underline.
                              ds.setColor(getResources().getColor(R.color.text_blue_color));
                              ds.setUnderlineText(false);
                          }
                      }
                , index, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the tap background on the link; LinkMovementMethod is what
        // lets the ClickableSpan receive clicks at all.
        mTvNodata.setHighlightColor(Color.TRANSPARENT);
        mTvNodata.setText(style);
        mTvNodata.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 显示搜索结果
     */
    private void onShowRecyclerView() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mTflHotword.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        mLlNodata.setVisibility(View.GONE);
    }

    /**
     * 显示热搜
     */
    private void onShowHotWord() {
        mLlNodata.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mTflHotword.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无数据页面
     */
    private void onShowNotData() {
        mLlNodata.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        mTflHotword.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showData(String keyword, EasyaListRep data) {
        // A reply for a keyword the box no longer holds is dropped.
        if (!keyword.equals(mKeyWord)) {
            return;
        }
        // A non-empty first page replaces the whole list; an empty one shows the no-data panel and
        // leaves the old rows hidden in the adapter.
        if (data.getData().size() != 0) {
            mEasyAdapter.setNewData(data.getData());
            onShowRecyclerView();
        } else {
            onShowNotData();
        }
        // Set on every first page, so a full page of 10 turns load-more back on after an earlier
        // short result.
        mRefreshLayout.setNoMoreData(data.getData().size() < mPageSize);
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
        // The footer is ended first so it stops whether or not rows came back.
        mRefreshLayout.finishLoadMore();
        if (data.getData().size() != 0) {
            mEasyAdapter.addData(data.getData());
        }
        // Only ever turns load-more off here; turning it back on is left to showData.
        if (data.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showHotWord(IndexSearchHotListRep rep) {
        // The tag adapter is rebuilt from each reply, and the click listener reads tags by
        // position from that same reply.
        mEasySearchHotAdapter = new EasySearchHotAdapter(rep.getData(), this);
        mTflHotword.setAdapter(mEasySearchHotAdapter);
        mTflHotword.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped tag becomes both the keyword and the box's text; setText also runs
                // the text watcher, and setSelection puts the cursor after the last character.
                mKeyWord = rep.getData().get(position).getName();
                mEtSearch.setText(mKeyWord);
                mEtSearch.setSelection(mKeyWord.length());
                getData();
                return false;
            }
        });
    }

    @OnClick({R.id.tv_easy_search_cancle})
    public void onViewClicked(View view) {
        // Only the cancel text is bound to this handler.
        switch (view.getId()) {
            case R.id.tv_easy_search_cancle:
                onShowHotWord();
                mEasyAdapter.getData().clear();
                mEasyAdapter.notifyDataSetChanged();
                // Clearing the text runs afterTextChanged with empty text, which repeats the
                // hot-word switch and list clear.
                mEtSearch.setText("");
                break;
        }
    }

}
