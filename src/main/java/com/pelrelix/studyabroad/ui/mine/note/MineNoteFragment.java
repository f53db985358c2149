/*
 * Lists one user's published notes with pull-to-refresh and load-more. getData resets mPageOn to 1
 * and asks MineNotePresenter for the first page, and getMoreData advances mPageOn; both build
 * their request through buildReq, so mPageOn is state shared between the requests and the result
 * callbacks. The presenter answers through showData or showDataFailed for the first page and
 * showMoreData or showMoreDataFailed for later ones; these replace or append rows and end the
 * refresh or load-more. EventBus events keep the list in step with deleted and added notes,
 * registered in initAllMembersView and unregistered in onDestroy.
 */
package com.pelrelix.studyabroad.ui.mine.note;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;
import com.pelrelix.studyabroad.data.person.PersonNoteListReq;
import com.pelrelix.studyabroad.ui.home.note.add.NoteAddActivity;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.note.CircleEasyaNoteAdapter;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Notes tab of a personal page: the notes one user has published, 10 a page. On the user's own
 * page the release button opens the note editor.
 */
public class MineNoteFragment extends BaseFragment implements MineNoteView {
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_easy)
    RecyclerView mRvEasy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_circle_note_release)
    ImageView mIvRelease;

    private MineNotePresenter mPresenter;
    private CircleEasyaNoteAdapter mAdapter;
    private String mOpenId, mUsopenid;
    /**
     * mPageOn is the 1-based page last requested; mPageSize is sent as per_page and is also
     * compared with each reply's size to decide whether more pages exist.
     */
    private int mPageOn = 1, mPageSize = 10;

    /**
     * A null usopenid shows the signed-in user's own notes.
     */
    public static MineNoteFragment newInstance(String usopenid) {
        MineNoteFragment fragment = new MineNoteFragment();
        Bundle args = new Bundle();
        args.putString("usopenid", usopenid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_note_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        setUnBinder(ButterKnife.bind(this, view));
        // Pairs with the unregister in onDestroy, so events are received only while the fragment
        // is alive.
        EventBus.getDefault().register(this);
        mPresenter = new MineNotePresenter();
        // Must come before getData below, because the presenter's getData returns at once when no
        // view is attached.
        mPresenter.attachView(this);
        mOpenId = mAppPreferencesHelper.getOpenId();
        // Bundle.getString uses the default both when the key is absent and when its value is
        // null, which is how a null argument falls back to the stored openid.
        mUsopenid = getArguments().getString("usopenid", mOpenId);
        // When no openid is stored the comparison is skipped and the button stays hidden.
        mIvRelease.setVisibility(mOpenId != null && mOpenId.equals(mUsopenid) ? View.VISIBLE : View.GONE);
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        mEmptyLayout.setNotdateText("暂无笔记");
        mEmptyLayout.setNotdateDrawble(R.mipmap.nonotes);
        // Has to run before getData, which reads mAdapter's row count.
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        mRvEasy.setLayoutManager(new LinearLayoutManager(getContext()));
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
                NoteInfoActivity.start(getContext(), mAdapter.getItem(position).getNopenid());
            }
        });
    }

    private void getData() {
        // A refresh always restarts at page 1, so a later load-more continues from page 2.
        mPageOn = 1;
        mPresenter.getData(buildReq(), mEmptyLayout);
        // The loading state is shown only for an empty list, so a pull-to-refresh over existing
        // rows keeps them visible.
        if (mAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    private void getMoreData() {
        // Raised before buildReq so the request carries the next page; after pages 1 and 2 have
        // loaded, a load-more asks for page 3.
        mPageOn++;
        mPresenter.getMoreData(buildReq());
    }

    private PersonNoteListReq buildReq() {
        PersonNoteListReq req = new PersonNoteListReq();
        req.setOpenid(mOpenId);
        req.setUsopenid(mUsopenid);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        return req;
    }

    @OnClick(R.id.iv_circle_note_release)
    public void onViewClicked() {
        NoteAddActivity.start(getActivity());
    }

    /**
     * A deleted note leaves the list at once; a new or edited note reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        if ("TYPE_NOTE_DEL_REFRESH".equals(info.getType())) {
            // Stops at the first row whose nopenid matches; when nothing matches, the list is left
            // as it was.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getItem(i).getNopenid().equals(info.getNopenid())) {
                    mAdapter.remove(i);
                    break;
                }
            }
            // Removing the last row would otherwise leave a blank list with no message.
            if (mAdapter.getData().size() == 0) {
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
            }
        } else if ("TYPE_ADD_NOTE_REFRESH".equals(info.getType())) {
            // Goes back to page 1, so showData replaces all rows and the new note appears.
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, any late reply stops at the presenter's isViewAttached checks.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showData(NoteListRep rep) {
        // setNewData replaces every row, so pages loaded earlier are dropped on refresh.
        mAdapter.setNewData(rep.getData());
        if (rep.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // A short first page ends paging: 7 notes with a page size of 10 turns load-more off,
        // while exactly 10 leaves it on.
        mRefreshLayout.setNoMoreData(rep.getData().size() < mPageSize);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showDataFailed() {
        // Only the refresh animation is ended here, because the presenter has already put the
        // error into the empty layout.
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
        // An empty page adds nothing, but the size check below still switches paging off.
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }
        // Load-more only ever turns paging off; the first-page reload in showData is what can turn
        // it back on.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }
}
