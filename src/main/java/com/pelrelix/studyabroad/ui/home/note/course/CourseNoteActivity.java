/*
 * Shows one course-professor's notes in a list with pull-to-refresh and load-more. Paging state is
 * mPageOn and mPageSize. getData resets to page 1 and replaces the rows, getMoreData moves one
 * page on and appends, and a failed later page steps back so that page is retried. The presenter
 * reports into this view and into mEmptyLayout, and any page shorter than mPageSize turns
 * load-more off. Add and delete events posted on the default EventBus reload the list from page 1.
 */
package com.pelrelix.studyabroad.ui.home.note.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;
import com.pelrelix.studyabroad.data.person.PersonEasyaNoteListReq;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.note.CircleEasyaNoteAdapter;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The notes linked to one course-professor (etopenid), paged, with pull-to-refresh. A note opens
 * its detail; notes added or deleted elsewhere reload the list.
 */
public class CourseNoteActivity extends BaseActivity implements CourseNoteView {

    private View mViewStatusBar;
    private SmartRefreshLayout mRefreshLayout;
    private EmptyLayout mEmptyLayout;

    private CircleEasyaNoteAdapter mAdapter;
    private CourseNotePresenter mPresenter;
    /**
     * Course-professor id from the launching intent, sent with every page request.
     */
    private String mEtopenid;
    /**
     * Page number sent as page; it starts at 1 and goes back to 1 on every reload.
     */
    private int mPageOn = 1;
    private int mPageSize = 10;

    public static void start(Context context, String etopenid) {
        Intent intent = new Intent(context, CourseNoteActivity.class);
        intent.putExtra("etopenid", etopenid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_note);
        mViewStatusBar = findViewById(R.id.view_status_bar);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mEmptyLayout = findViewById(R.id.emptyLayout);
        mPresenter = new CourseNotePresenter();
        // Attached before getData, because the presenter returns without sending anything when no
        // view is attached.
        mPresenter.attachView(this);
        initStatusBar();
        // init reads mEtopenid, so it must run before the first request is built.
        init();
        initRecyclerView();
        getData();
    }

    @Override
    protected void initStatusBar() {
        mViewStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void init() {
        mEtopenid = getIntent().getStringExtra("etopenid");
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        TitleBarView titleBar = findViewById(R.id.tb_title);
        titleBar.setOnViewClick(new TitleBarView.onViewClick() {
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

    private void initRecyclerView() {
        RecyclerView rvNote = findViewById(R.id.rv_note);
        rvNote.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new CircleEasyaNoteAdapter();
        rvNote.setAdapter(mAdapter);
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
                NoteInfoActivity.start(getContext(), mAdapter.getItem(position).getNopenid());
            }
        });
    }

    private PersonEasyaNoteListReq buildReq() {
        PersonEasyaNoteListReq req = new PersonEasyaNoteListReq();
        // The user's openid comes from the preferences helper of the base class and goes with
        // every page request.
        req.setOpenid(mAppPreferencesHelper.getOpenId());
        req.setEtopenid(mEtopenid);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        return req;
    }

    private void getData() {
        mPageOn = 1;
        // Load-more is re-enabled before the fresh first page is requested, since a short page may
        // have turned it off.
        mRefreshLayout.setNoMoreData(false);
        mPresenter.getData(buildReq(), mEmptyLayout);
    }

    private void getMoreData() {
        // Incremented before the request is built, so buildReq sends the next page: after page 1,
        // this asks for page 2.
        mPageOn++;
        mPresenter.getMoreData(buildReq());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        // Other event types are ignored; a matching one reloads from page 1 whichever note
        // changed.
        if (info.getType().equals("TYPE_ADD_NOTE_REFRESH") || info.getType().equals("TYPE_NOTE_DEL_REFRESH")) {
            getData();
        }
    }

    @Override
    public void showData(NoteListRep rep) {
        mRefreshLayout.finishRefresh();
        // setNewData replaces every row, dropping any pages appended earlier.
        mAdapter.setNewData(rep.getData());
        // The presenter hides mEmptyLayout before calling here, so an empty first page shows the
        // no-data state over the empty list.
        if (rep.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // With mPageSize 10, a first page of 7 notes sets no more data, so load-more is not
        // offered.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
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
    public void showMoreData(NoteListRep rep) {
        mRefreshLayout.finishLoadMore();
        // An empty later page adds nothing, and since 0 is below mPageSize it also ends load-more.
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached first so that answers still in flight are dropped by the presenter's
        // isViewAttached checks.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
