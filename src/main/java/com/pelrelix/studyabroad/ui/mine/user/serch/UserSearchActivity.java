/*
 * Runs a user search screen: while the search box is empty it shows a default panel with an invite
 * entry and a horizontal list of suggested users, and once text is typed it hides that panel and
 * pages through search results ten at a time. Requests go to UserSearchPresenter, which answers
 * through the UserSearchView callbacks at the bottom of the class. Follow and unfollow taps from
 * either list go through the presenter's onFollowAdd. Its success callback posts an EventBus
 * event, and receiveEventBus applies that event to the matching rows in both lists. mKeyWord and
 * mPageOn are shared between the methods that build requests and the callbacks that handle
 * responses.
 */
package com.pelrelix.studyabroad.ui.mine.user.serch;

import android.content.Context;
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
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedReq;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteRep;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteReq;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.person.UserSearchRep;
import com.pelrelix.studyabroad.data.person.UserSearchReq;
import com.pelrelix.studyabroad.ui.mine.invitation.InvitationActivity;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.InterestedAdapter;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSearchActivity extends BaseActivity implements UserSearchView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.et_user_search)
    EditText mEtSearch;
    @BindView(R.id.tv_user_search_cancle)
    TextView mTvSearchCancle;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_user)
    RecyclerView mRvUser;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.ll_user_search_invite)
    LinearLayout mLlInvite;
    @BindView(R.id.tv_interest_change)
    TextView mTvChange;
    @BindView(R.id.rv_list)
    RecyclerView mRvInterested;
    @BindView(R.id.ll_user_search_default)
    LinearLayout mLlUserSearchDefault;
    @BindView(R.id.ll_interest)
    LinearLayout mLlInterest;

    /**
     * Latest text of the search box; every search request sends it, and showData compares against
     * it to drop stale responses.
     */
    private String mKeyWord;
    /**
     * Page number of the last requested results page, starting at 1; getMoreData advances it and
     * showMoreDataFailed rolls it back.
     */
    private int mPageOn = 1;
    /**
     * Sent as per_page and also used as the cutoff for ending load-more: a page with fewer rows
     * than this marks the list complete.
     */
    private int mPageSize = 10;
    private UserSearchAdapter mEasyAdapter;
    private UserSearchPresenter mPresenter;
    /**
     * Current user's id, read from preferences in init; sent as openid with every request and
     * handed to UserSearchAdapter so the follow button is hidden on the user's own row.
     */
    private String mOpenId;
    private InterestedAdapter mInterestedAdapter;


    /**
     * Opens the screen with no extras; the only id it uses comes from preferences.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UserSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);
        setUnBinder(ButterKnife.bind(this));

        mPresenter = new UserSearchPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        // init must run before initRecyclerView because it loads mOpenId, which the search
        // adapter's constructor keeps; in the reverse order the adapter would hold null.
        init();
        initRecyclerView();
        initInterested();
        // Loads suggestions right away, since the screen opens with the default panel showing.
        onOtherInterested();
    }


    @OnClick({R.id.tv_user_search_cancle,R.id.ll_user_search_invite,R.id.tv_interest_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_search_cancle:
                // Cancel returns the screen to its default state. setText("") below also fires
                // afterTextChanged, which sets mKeyWord to empty, so showData drops any search
                // response still in flight.
                mLlUserSearchDefault.setVisibility(View.VISIBLE);
                mEasyAdapter.getData().clear();
                mEasyAdapter.notifyDataSetChanged();
                mEtSearch.setText("");
                mEmptyLayout.hide();
                hideKeyboard();
                break;
            case R.id.ll_user_search_invite:
                InvitationActivity.start(UserSearchActivity.this);
                break;
            case R.id.tv_interest_change:
                onOtherInterested();
                break;
        }
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so follow-state events reach
        // receiveEventBus for as long as the screen exists.
        EventBus.getDefault().register(this);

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
                // Retries whichever request the visible state depends on: the suggestion list
                // while the default panel shows, otherwise the current search.
                if (mLlUserSearchDefault.getVisibility() == View.VISIBLE) {
                    onOtherInterested();
                } else {
                    getData();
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
                // Every edit, including each typed character, starts a new page-1 search for the
                // full text. mKeyWord is set first because getData sends it and showData checks
                // responses against it. Emptying the box returns to the default panel and clears
                // the results.
                mKeyWord = mEtSearch.getText().toString();
                if (s.length() == 0) {
                    mLlUserSearchDefault.setVisibility(View.VISIBLE);
                    mEasyAdapter.getData().clear();
                    mEasyAdapter.notifyDataSetChanged();
                } else {
                    getData();
                    mLlUserSearchDefault.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvUser.setLayoutManager(linearLayoutManager);

        mEasyAdapter = new UserSearchAdapter(mOpenId);
        mRvUser.setAdapter(mEasyAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 of the current keyword.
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
                UserSearchRep.DataBean dataBean = mEasyAdapter.getItem(position);
                // Tapping a result row opens that user's profile by usopenid.
                UserHomeActivity.start(getContext(), dataBean.getUsopenid());
            }
        });

        mEasyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserSearchRep.DataBean easyItem = mEasyAdapter.getItem(position);

                // Type 0 marks a user not yet followed, so the tap follows at once; any other type
                // asks for confirmation first.
                if (easyItem.getType() == 0) {
                    FollowAddReq req = new FollowAddReq();
                    req.setUsopenid(easyItem.getUsopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onFollowAdd(req, position);
                }else{
                    onCancelFollow(false,position);
                }

            }
        });
    }

    private void initInterested() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvInterested.setLayoutManager(linearLayoutManager);

        mInterestedAdapter = new InterestedAdapter();
        mRvInterested.setAdapter(mInterestedAdapter);

        mInterestedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SquareListRep.DataBean.InterestedListBean interestedItem = mInterestedAdapter.getItem(position);
                UserHomeActivity.start(getContext(), interestedItem.getUopenid());
            }
        });
        mInterestedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_interest_delete:
                        onNoIntereste(position);
                        break;
                    case R.id.tv_interest_follow:
                        // Same rule for suggestions, using TYPE_NO_FOLLOW. The true argument tells
                        // onFollowAddSuccess to look the row up in the suggestion adapter rather
                        // than the search adapter.
                        if (mInterestedAdapter.getItem(position).getIs_follow() == SquareListRep.DataBean.InterestedListBean.TYPE_NO_FOLLOW) {
                            FollowAddReq req = new FollowAddReq();
                            req.setUsopenid(mInterestedAdapter.getItem(position).getUopenid());
                            req.setOpenid(mOpenId);
                            mPresenter.onFollowAdd(req, true,position);
                        }else{//取消关注
                            onCancelFollow(true,position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows a confirmation dialog: the first button only closes it, and the second sends the
     * request for the row at position in the list chosen by interest. Unfollowing goes through the
     * same onFollowAdd call and request fields as following. The row is read when the button is
     * pressed, so it must still be at that index.
     */
    private void onCancelFollow(boolean interest,int position) {
        NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否取消关注？")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (interest) {
                            FollowAddReq req = new FollowAddReq();
                            req.setUsopenid(mInterestedAdapter.getItem(position).getUopenid());
                            req.setOpenid(mOpenId);
                            mPresenter.onFollowAdd(req, interest,position);
                        }else{
                            FollowAddReq req = new FollowAddReq();
                            req.setUsopenid(mEasyAdapter.getItem(position).getUsopenid());
                            req.setOpenid(mOpenId);
                            mPresenter.onFollowAdd(req,  position);
                        }

                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void initStatusBar() {
        // Sizes the spacer view to the status bar height, so the content below it starts under the
        // status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    /**
     * Starts a new search from page 1 and puts the empty layout into its loading state; used for
     * typed text and for retries.
     */
    private void getData() {
        mPageOn = 1;
        UserSearchReq request = new UserSearchReq();
        request.setOpenid(mOpenId);
        request.setPage(mPageOn);
        request.setKeyword(mKeyWord);
        request.setPer_page(mPageSize);
        mPresenter.getData(request, mEmptyLayout);
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    /**
     * Differs from getData only in leaving the empty layout's status untouched, so a pull refresh
     * keeps the list visible under the refresh header.
     */
    private void getRefreshData() {
        mPageOn = 1;
        UserSearchReq request = new UserSearchReq();
        request.setOpenid(mOpenId);
        request.setPage(mPageOn);
        request.setKeyword(mKeyWord);
        request.setPer_page(mPageSize);
        mPresenter.getData(request, mEmptyLayout);
    }

    private void getMoreData() {
        // Continues from the current page without resetting; for example, after page 1 this sends
        // page 2 with the same keyword.
        mPageOn++;
        UserSearchReq request = new UserSearchReq();
        request.setKeyword(mKeyWord);
        request.setOpenid(mOpenId);
        request.setPage(mPageOn);
        request.setPer_page(mPageSize);
        mPresenter.getMoreData(request);
    }

    /**
     * Fetches a fresh batch of suggested users; also called by the change button and after the
     * last suggestion is dismissed.
     */
    private void onOtherInterested() {
        DynamicOtherInterestedReq request = new DynamicOtherInterestedReq();
        request.setOpenid(mOpenId);
        mPresenter.onOtherInterested(request, mEmptyLayout);
    }

    private void onNoIntereste(int position) {
        //移出数据
        SquareListRep.DataBean.InterestedListBean interestedItem = mInterestedAdapter.getItem(position);

        // The row is removed only in showNoIntereste, after the presenter reports success.
        NoInteresteReq request = new NoInteresteReq();
        request.setUopenid(interestedItem.getUopenid());
        request.setOpenid(mOpenId);
        mPresenter.OnNoIereste(request, position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and unregisters from EventBus, matching the attach in onCreate
        // and the register in init.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes adapter rows. A follow-state event updates every
     * row carrying that user's id in both lists, so a user shown among the suggestions and in the
     * results changes in both places. Events without a user id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        if (info.getType().equals("TYPE_FOLLOW_ADD_REFRESH")) {
            if (info.getUopenid() == null) return;

            for (int i = 0; i < mInterestedAdapter.getData().size(); i++) {
                SquareListRep.DataBean.InterestedListBean item = mInterestedAdapter.getItem(i);
                if (item.getUopenid().equals(info.getUopenid())) {
                    item.setIs_follow(info.getIs_follow());
                    mInterestedAdapter.notifyItemChanged(i);
                }
            }

            for (int i = 0; i < mEasyAdapter.getData().size(); i++) {
                UserSearchRep.DataBean item = mEasyAdapter.getItem(i);
                if (item.getUsopenid().equals(info.getUopenid())) {
                    // Search rows keep their follow state in type, so the event's is_follow value
                    // is copied there.
                    item.setType(info.getIs_follow());
                    mEasyAdapter.notifyItemChanged(i);
                }
            }
        }
    }


    @Override
    public void showData(String keyword, UserSearchRep rep) {
        // Drops a result that arrives after the box was changed or cleared, so it cannot refill
        // the list with another search or behind the default panel.
        if (!keyword.equals(mKeyWord))return;
        // A non-empty page replaces the list; an empty page switches the empty layout to its
        // no-data state.
        if (rep.getData().size() != 0) {
            mEasyAdapter.setNewData(rep.getData());
        } else {
            //显示搜索页缺省
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // Fewer than mPageSize rows means this was the last page: 7 rows with a size of 10 turns
        // load-more off, while exactly 10 leaves it on.
        mRefreshLayout.setNoMoreData(rep.getData().size() < mPageSize);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showDataFailed() {
        // Only ends the refresh header; the list keeps whatever it showed before.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreData(UserSearchRep rep) {
        // Appends the page, so 10 more rows after the first 10 make 20; a short page such as 3
        // rows ends load-more.
        mRefreshLayout.finishLoadMore();
        if (rep.getData().size() != 0) {
            mEasyAdapter.addData(rep.getData());
        }
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onFollowAddSuccess(FollowAddRep rep,boolean interest ,int position) {
        EventBusInfo info = new EventBusInfo("TYPE_FOLLOW_ADD_REFRESH");
        info.setIs_follow(rep.getData().getIs_follow());
        if (interest) {
            info.setUopenid(mInterestedAdapter.getItem(position).getUopenid());
        }else{
            info.setUopenid(mEasyAdapter.getItem(position).getUsopenid());
        }
        EventBus.getDefault().post(info);
    }

    @Override
    public void showOtherInterested(DynamicOtherInterestedRep rep) {
        mInterestedAdapter.setNewData(rep.getData().getLists());
        // An empty suggestion list hides the whole suggestion section.
        if (rep.getData().getLists().size() == 0) {
            mLlInterest.setVisibility(View.GONE);
        } else {
            mLlInterest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoIntereste(NoInteresteRep rep, int position) {
        // When the last suggestion is removed, a fresh batch is requested instead of leaving the
        // section empty.
        mInterestedAdapter.remove(position);
        if (mInterestedAdapter.getData().size() == 0) {
            onOtherInterested();
        }
    }
}
