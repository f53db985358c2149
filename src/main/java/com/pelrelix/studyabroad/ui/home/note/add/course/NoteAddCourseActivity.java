/*
 * A course search screen that returns the chosen course to the screen that opened it. Each edit of
 * the search field sends a page-1 query through the presenter, and pulling up at the end of the
 * list asks for the next page of 20. The presenter reports back through showData, showMoreData and
 * showMoreDataFailed. mKeyword, mPageOn and mMoreKeyword are shared between these paths, and
 * replies that belong to an older keyword are dropped. Tapping a row puts that item in the result
 * Intent under EXTRA_KEY and closes the screen.
 */
package com.pelrelix.studyabroad.ui.home.note.add.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.user.EasyaTeachSeachRep;
import com.pelrelix.studyabroad.data.user.EasyaTeachSeachReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;

import java.io.Serializable;

public class NoteAddCourseActivity extends BaseActivity implements NoteAddCourseView {

    /**
     * The caller reads the tapped adapter item from the result Intent under this key.
     */
    public static final String EXTRA_KEY = "Course";
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.et_addeasy_course)
    EditText mEtCourse;
    @BindView(R.id.ll_easy_search)
    LinearLayout mLlEasySearch;
    @BindView(R.id.tv_addeasy_cancel)
    TextView mTvCancel;
    @BindView(R.id.rv_course)
    RecyclerView mRvCourse;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_addeasy_search_sum)
    TextView mTvSearchSum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the search field text and is updated on every edit. Replies are compared with it to
     * find stale ones.
     */
    private String mKeyword;
    private String mOpenId;
    private NoteAddCourseAdapter mAdapter;
    /**
     * The number of the last page requested. It is reset to 1 for each new keyword, raised before
     * each load-more and lowered again when that load fails.
     */
    private int mPageOn = 1;
    private int mPageSize = 20;
    /**
     * A format string from resources that is filled with the result total, or with 0 when the
     * field is cleared.
     */
    private String mSum;
    /**
     * The keyword in force when the last load-more was sent, so its reply can tell whether the
     * search has changed since.
     */
    private String mMoreKeyword;

    private NoteAddCoursePresenter mPresenter;

    /**
     * A result comes back only when a row is tapped, as RESULT_OK. Leaving by cancel sets no
     * result, so the caller gets Android's default RESULT_CANCELED.
     */
    public static void start(Activity activity, int RequestCode) {
        Intent intent = new Intent(activity, NoteAddCourseActivity.class);
        activity.startActivityForResult(intent, RequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_add_course);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new NoteAddCoursePresenter();
        mPresenter.attachView(this);
        initStatusBar();
        // init installs the text watcher, whose else branch uses mAdapter, before initRecyclerView
        // creates it. Nothing breaks because the watcher only fires on edits after onCreate has
        // returned.
        init();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(RecyclerView.VERTICAL);
        mRvCourse.setLayoutManager(lm);
        mAdapter = new NoteAddCourseAdapter();
        mRvCourse.setAdapter(mAdapter);
        // Pull-down refresh is switched off; only load-more at the bottom is used.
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
                Intent intent = new Intent();
                intent.putExtra(EXTRA_KEY, mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mSum = getResources().getString(R.string.easy_search_sum);
        setKeyBoard(false);
        mEmptyLayout.hide();
        mEtCourse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text sends a fresh query, so typing "abc" sends three requests and
                // showData keeps only the reply whose keyword still matches.
                mKeyword = s.toString();
                if (s.length() != 0) {
                    getData();
                } else {
                    // An empty field clears the list and shows a total of 0 without any request.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mTvSearchSum.setText(String.format(mSum, 0));
                }
            }
        });
    }

    private void getData() {
        // A new keyword always starts again from page 1.
        mPageOn = 1;
        EasyaTeachSeachReq req = new EasyaTeachSeachReq();
        req.setKeyword(mKeyword);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setOpenid(mOpenId);
        mPresenter.getData(req, mEmptyLayout);
        // Turns load-more back on in case a short page of an earlier keyword switched it off.
        mRefreshLayout.setNoMoreData(false);
    }

    private void getMoreData() {
        // The page number goes up before sending. For example, with page 1 shown this asks for
        // page 2; if that fails, showMoreDataFailed sets it back to 1 so the next pull asks for
        // page 2 again.
        mPageOn++;
        mMoreKeyword = mKeyword;
        EasyaTeachSeachReq req = new EasyaTeachSeachReq();
        req.setKeyword(mKeyword);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setOpenid(mOpenId);
        mPresenter.getMoreData(req);
    }


    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(linearParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showData(String keyword, EasyaTeachSeachRep rep) {
        // A reply for a keyword the field no longer holds is dropped.
        if (!keyword.equals(mKeyword)) {
            return;
        }
        // The first page replaces the whole list.
        mAdapter.setNewData(rep.getData());
        // A first page shorter than 20, for example 7 rows, is the only page, so load-more is
        // switched off.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
        // The total comes from the reply, not from the number of rows shown.
        mTvSearchSum.setText(String.format(mSum, rep.getTotal_num()));
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more, unless a new keyword has
        // restarted the paging since.
        if (TextUtils.equals(mKeyword, mMoreKeyword)) {
            mPageOn--;
        }
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(EasyaTeachSeachRep rep) {
        // The footer is stopped before the stale check, so it also stops when a reply is dropped.
        mRefreshLayout.finishLoadMore();
        if (!TextUtils.equals(mKeyword, mMoreKeyword)) {
            return;
        }
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }
        // A page with fewer than 20 rows, including an empty one, is the last, so load-more is
        // switched off.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @OnClick(R.id.tv_addeasy_cancel)
    public void onViewClicked() {
        // Closes without a result.
        finish();
    }
}
