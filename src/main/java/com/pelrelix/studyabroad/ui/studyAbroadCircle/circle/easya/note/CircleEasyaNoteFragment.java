/*
 * Shows a paged, pull-to-refresh list of notes for a type passed in the arguments, and reloads or
 * trims it when event-bus messages arrive. initAllMembersView binds the views, registers with
 * EventBus, attaches the presenter, reads the type and open id, wires the list and requests page
 * 1; onDestroy detaches and unregisters. getData restarts at page 1 and ends in showData or
 * showDataFailed. getMoreData moves mPageOn forward and ends in showMoreData or
 * showMoreDataFailed. The refresh, load-more and event paths share mPageOn and type, and any page
 * shorter than mPageSize switches load-more off.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.note;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.pelrelix.studyabroad.data.index.note.NoteListRep;
import com.pelrelix.studyabroad.data.index.note.NoteListReq;
import com.pelrelix.studyabroad.ui.home.note.add.NoteAddActivity;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoActivity;
import com.pelrelix.studyabroad.utils.PopWindowPosUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleEasyaNoteFragment extends BaseFragment implements CircleEasyaNoteView {
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_easy)
    RecyclerView mRvEasy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_circle_note_release)
    ImageView mIvRelease;
    private CircleEasyaNotePresenter mPresenter;
    private String mOpenId;
    /**
     * The 1-based page last requested. getData resets it to 1, getMoreData increments it before
     * sending, and a failed load-more moves it back.
     */
    private int mPageOn = 1;
    private int mPageSize = 10;
    private CircleEasyaNoteAdapter mAdapter;
    /**
     * Starts as the value from the arguments and is replaced by TYPE_CIRCLE_NOTE_TYPE_REFRESH
     * events. It is sent with every page request.
     */
    private String type;

    /**
     * The type is stored in the arguments Bundle rather than a field, so Android hands it back if
     * it recreates the fragment. initAllMembersView reads it from there, and a fragment created
     * without these arguments gets null from getArguments().
     */
    public static CircleEasyaNoteFragment newInstance(String type) {
        CircleEasyaNoteFragment noteFragment = new CircleEasyaNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        noteFragment.setArguments(bundle);
        return noteFragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Binding has to come before any use of the annotated views. The unbinder is passed to the
        // base class.
        setUnBinder(ButterKnife.bind(this, view));
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new CircleEasyaNotePresenter();
        mPresenter.attachView(this);
        type = getArguments().getString("type");
        mOpenId = mAppPreferencesHelper.getOpenId();

        // A retry from the empty layout reloads from page 1.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });

        initRecyclerView();

        // initRecyclerView has to run first, because getData reads the adapter's size and the
        // refresh layout.
        getData();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvEasy.setLayoutManager(linearLayoutManager);
        mAdapter = new CircleEasyaNoteAdapter();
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

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteListRep.DataBean item = mAdapter.getItem(position);
                // The note's nopenid is what identifies it to the detail screen.
                NoteInfoActivity.start(getContext(), item.getNopenid());
            }
        });
    }

    /**
     * Clearing the no-more-data flag lets load-more work again after a previous refresh reached
     * the last page.
     */
    private void getData() {
        mPageOn = 1;
        mRefreshLayout.setNoMoreData(false);
        NoteListReq req = new NoteListReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setType(type);
        mPresenter.getData(req, mEmptyLayout);

        // The loading status is shown only while the list is empty, so a refresh over existing
        // rows keeps them visible. The response arrives on the main thread and runs only after
        // this method returns, so this status cannot overwrite the result.
        if (mAdapter.getData().size() == 0)
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    private void getMoreData() {
        // Example: after page 1 the first load-more asks for page 2. If that fails, mPageOn goes
        // back to 1, and the next load-more asks for page 2 again.
        mPageOn++;
        NoteListReq req = new NoteListReq();
        req.setOpenid(mOpenId);
        req.setType(type);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }

    /**
     * Shows the note prompt popup near the given anchor view, shifted 13dp left of the position
     * PopWindowPosUtils computes. Dismissing it records in preferences that the first-note prompt
     * has been seen.
     */
    private void showPopupWindow(View view) {
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_note_prompt, null);
        //计算坐标
        int[] arr = PopWindowPosUtils.calculatePopWindowPos(view, popupWindowView, true);
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // The background drawable is set together with outside-touchable, so that a touch outside
        // the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        arr[0] = arr[0] - ScreenUtils.dip2px(getContext(), 13f);
        arr[1] = arr[1] + ScreenUtils.dip2px(getContext(), 0f);
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, arr[0], arr[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mAppPreferencesHelper.setFirstNote(false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's isViewAttached checks drop any response still in
        // flight.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        if (info.getType().equals("TYPE_NOTE_DEL_REFRESH")) {
            // Removes only the first row whose nopenid matches and then stops. If nothing matches,
            // the list stays unchanged.
            for (int position = 0; position < mAdapter.getData().size(); position++) {
                NoteListRep.DataBean item = mAdapter.getItem(position);
                if (item.getNopenid().equals(info.getNopenid())) {
                    mAdapter.remove(position);
                    break;
                }
            }
        } else if (info.getType().equals("TYPE_CIRCLE_NOTE_TYPE_REFRESH")) {
            // Switching type reloads from page 1. Unlike a plain getData, the loading status is
            // then forced even when rows are already shown.
            type = info.getNote_type();
            getData();
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        } else if (info.getType().equals("TYPE_HOME_SCHOOL_REFRESH")) {
            getData();
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    @Override
    public void showData(NoteListRep rep) {
        // Replaces all rows, since this is always the response to a page-1 request.
        mAdapter.setNewData(rep.getData());
        if (rep.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // Example: a page of 7 rows with mPageSize 10 means there is nothing further, so load-more
        // is switched off. This also covers an empty page.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
        // This ends the pull indicator, and it is also called after the first automatic load.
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
    public void showMoreData(NoteListRep rep) {
        mRefreshLayout.finishLoadMore();
        // An empty page adds nothing. Since 0 is less than mPageSize, it also switches load-more
        // off.
        if (rep.getData().size() != 0)
            mAdapter.addData(rep.getData());
        if (rep.getData().size() < mPageSize)
            mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_note_list;
    }

    @OnClick(R.id.iv_circle_note_release)
    public void onViewClicked() {
        // The release icon opens the note add screen.
        NoteAddActivity.start(getActivity());
    }
}
