/*
 * Shows one person's paged list, either as a private-chat list (type 1) or with follow buttons,
 * and lets the user open a profile, start a chat, follow or cancel a follow. newInstance stores
 * the viewed person's usopenid and the list type in the arguments. initAllMembersView reads them
 * before it builds the adapter, so the type reaches both the adapter and every request. Page loads
 * go through FriendListPresenter, which calls back into showData, showMoreData and their failure
 * methods. mPageOn is the shared page cursor: getData resets it, getMoreData advances it and
 * showMoreDataFailed rolls it back.
 */
package com.pelrelix.studyabroad.ui.mine.user.friend;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.person.FriendListRep;
import com.pelrelix.studyabroad.data.person.FriendListReq;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.view.EmptyLayout;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseFragment implements FriendListView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_easy)
    RecyclerView mRvEasy;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * Number of the last page requested; it starts at 1.
     */
    private int mPageOn = 1;
    /**
     * Sent as per_page, and also used as the threshold: a reply with fewer rows than this turns
     * off load-more.
     */
    private int mPageSize = 10;
    private FriendListAdapter mAdapter;
    private FriendListPresenter mPresenter;
    private String mOpenId;

    /**
     * The person whose list is shown, sent as usopenid; mOpenId is the openid stored in app
     * preferences and is sent as openid.
     */
    private String usopenid;
    private int type;


    /**
     * @param usopenid 被查看人的openid
     */
    public static FriendListFragment newInstance(String usopenid, int type) {
        FriendListFragment fragment = new FriendListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("usopenid", usopenid);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        setUnBinder(ButterKnife.bind(this, view));
        // Registered here and unregistered in onDestroy; receiveEventBus needs it to reload after
        // follow changes.
        EventBus.getDefault().register(this);
        mPresenter = new FriendListPresenter();
        mPresenter.attachView(this);

        usopenid = getArguments().getString("usopenid");
        type = getArguments().getInt("type");
        mOpenId = mAppPreferencesHelper.getOpenId();

        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        mEmptyLayout.setNotdateText("暂无关注");
        mEmptyLayout.setNotdateDrawble(R.mipmap.noattention);
        initRecyclerView();

        getData();
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvEasy.setLayoutManager(manager);

        // type must already be read from the arguments at this point, because the adapter fixes
        // its button style from it.
        mAdapter = new FriendListAdapter(type);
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
        // Tapping a row anywhere outside the button opens that person's home page.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendListRep.DataBean item = mAdapter.getItem(position);
                UserHomeActivity.start(getContext(), item.getUsopenid());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FriendListRep.DataBean item = mAdapter.getItem(position);
                if (view.getId() == R.id.iv_friend_button) {
                    // In the chat list, the button starts a RongIM private chat with the row's
                    // usopenid as the target and its nick name as the title.
                    if (type == 1) {
                        //私聊
                        RongIM.getInstance().startPrivateChat(getActivity(), item.getUsopenid(), item.getNick_name());
                    } else {
                        // Type 0 follows at once; any other state, followed or mutual, asks for
                        // confirmation first. The position is passed along so onFollowAddSuccess
                        // can look up the row.
                        if (item.getType() == 0) {
                            //0 未关注  请求关注接口
                            FollowAddReq req = new FollowAddReq();
                            req.setUsopenid(item.getUsopenid());
                            req.setOpenid(mOpenId);
                            mPresenter.onFollowAdd(req, position);
                        } else {
                            //弹框 取消关注
                            onCancelFollow(item, position);
                        }
                    }
                }
            }
        });
    }

    /**
     * The first listener only dismisses the dialog. The second sends the same FollowAddReq as a
     * new follow, with the row's usopenid and the stored openid, then dismisses. The request has
     * no field that tells a cancel apart from a follow.
     */
    private void onCancelFollow(FriendListRep.DataBean item, int position) {
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否取消关注？").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                //请求关注接口
                FollowAddReq req = new FollowAddReq();
                req.setUsopenid(item.getUsopenid());
                req.setOpenid(mOpenId);
                mPresenter.onFollowAdd(req, position);
                dialog.dismiss();
            }
        });
    }

    /**
     * Reloads from page 1. It resets the cursor and clears the no-more-data flag, so load-more
     * works again after an earlier short page. The loading state is shown only when the adapter
     * has no rows, so a pull-to-refresh keeps the current rows on screen until showData replaces
     * them.
     */
    private void getData() {
        mPageOn = 1;
        mRefreshLayout.setNoMoreData(false);
        FriendListReq req = new FriendListReq();
        req.setOpenid(mOpenId);
        req.setUsopenid(usopenid);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setType(type);
        mPresenter.getData(req, mEmptyLayout);
        if (mAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    /**
     * Advances the cursor before sending the request; for example, after page 1 this asks for page
     * 2.
     */
    private void getMoreData() {
        mPageOn = mPageOn + 1;

        FriendListReq req = new FriendListReq();
        req.setOpenid(mOpenId);
        req.setUsopenid(usopenid);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        req.setType(type);

        mPresenter.getMoreData(req);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_note_list;
    }

    /**
     * Detaching makes the presenter ignore replies that arrive after this point. Unregistering
     * pairs with the register call in initAllMembersView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        // Both event types reload page 1. onFollowAddSuccess posts one of each, so a follow made
        // here reloads this fragment twice.
        if (info.getType().equals("TYPE_FRIEND_LIST_FOLLOW_REFRESH")) {
            getData();
        } else if (info.getType().equals("TYPE_FOLLOW_ADD_REFRESH")) {
            getData();
        }

    }

    /*=============数据相关===============*/

    @Override
    public void showData(FriendListRep rep) {
        // An empty first page clears the adapter's rows and shows status 3.
        mAdapter.setNewData(rep.getData());
        if (rep.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // For example, 7 rows is fewer than 10 and ends load-more. Exactly 10 rows leaves it on;
        // an empty next page then ends it in showMoreData.
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
        // Reached on every result path through showData or showDataFailed, so the refresh header
        // always closes.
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
    public void showMoreData(FriendListRep rep) {
        mRefreshLayout.finishLoadMore();
        // An empty page appends nothing, but the size check below still turns off load-more.
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    /**
     * This runs on the main thread, where EventBus delivers MAIN-mode posts at once, so the first
     * post already calls getData. getItem(position) still finds the tapped row because the adapter
     * data is replaced only when that reload's reply arrives.
     */
    @Override
    public void onFollowAddSuccess(FollowAddRep rep, int position) {
        //刷新列表
        EventBus.getDefault().post(new EventBusInfo("TYPE_FRIEND_LIST_FOLLOW_REFRESH"));
        //通知关注状态变化
        EventBusInfo eventInfo = new EventBusInfo("TYPE_FOLLOW_ADD_REFRESH");
        eventInfo.setIs_follow(rep.getData().getIs_follow());
        eventInfo.setUopenid(mAdapter.getItem(position).getUsopenid());
        EventBus.getDefault().post(eventInfo);
    }


}
