/*
 * Shows a paged feed of posts, either the discover feed (with a label strip, a search entry, a
 * "people you may like" row and a new-post poll) or another feed type chosen by the "type"
 * argument. The fragment builds request objects and passes them to DiscoverPresenter, which
 * answers through the DiscoverView callbacks below. Paging state (mPageOn, mPageSize), the user's
 * openid and the feed type are shared by every request builder. Likes and deletions are not
 * applied to the list directly: the success callbacks post EventBus events, and receiveEventBus,
 * which also serves other screens' events, updates the rows. In discover mode a one-minute poll
 * reports new posts and is rearmed from each poll response.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.PopWindowPos;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.data.dynamic.NewNumRep;
import com.pelrelix.studyabroad.data.dynamic.NewNumReq;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteRep;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteReq;
import com.pelrelix.studyabroad.data.dynamic.NoRecommendAddReq;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.data.dynamic.SquareListReq;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.data.share.ShareInfo;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.add.DynamicAddActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.DynamicInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.search.DiscoverSearchActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.TopicActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.PopWindowPosUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;
import com.pelrelix.studyabroad.utils.constants.AppConstants;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.dialog.NoteReportInfoDialog;
import com.pelrelix.studyabroad.view.dialog.ShareDialog;

import io.rong.imkit.plugin.location.AMapPreviewActivity;
import io.rong.message.LocationMessage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * 广场 View层
 */

public class DiscoverFragment extends BaseFragment implements DiscoverView {
    /**
     * Attached in initAllMembersView and detached in onDestroy; every network call goes through
     * it, and the results come back through the DiscoverView methods of this class.
     */
    private DiscoverPresenter mPresenter;
    private DiscoverAdapter mAdapter;
    /**
     * One-based page number: getData resets it to 1, getMoreData raises it before sending, and
     * showMoreDataFailed lowers it again.
     */
    private int mPageOn = 1;
    /**
     * A response holding fewer real items than this marks the list as having no more data.
     */
    private int mPageSize = 10;
    private String mOpenId;
    /**
     * Feed type from the arguments; only TYPE_DISCOVER gets the header, the statistics call, the
     * new-post poll and the extra interested row.
     */
    private int mType;
    /**
     * Kept in a field so onActivityResult can pass results on to the dialog that is currently
     * shown.
     */
    private ShareDialog shareDialog;
    /**
     * Runs the delayed new-post poll on the main thread; onDestroy clears its pending callbacks.
     */
    private final Handler mNewNumHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps the adapter position at request time to the post's dopenid, so the not-recommend
     * success callback removes the row by id even if positions shifted meanwhile. A second request
     * for the same position before the first answers overwrites the entry.
     */
    private final SparseArray<String> mNoRecommendIds = new SparseArray<>();

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * The type is stored under "type" and read back in initAllMembersView, which calls
     * getArguments() without a null check, so instances need to come from here.
     */
    public static DiscoverFragment newInstance(int type) {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_discover;
    }

    /**
     * Order matters: views are bound first because initRecyclerView uses them, and the presenter
     * exists before getData sends a request. initRecyclerView creates mAdapter before initHeadView
     * adds a header to it. The EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View BaseLazy) {
        setUnBinder(ButterKnife.bind(this, BaseLazy));
        mPresenter = new DiscoverPresenter();
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        mOpenId = mAppPreferencesHelper.getOpenId();
        mType = getArguments().getInt("type");
        initRecyclerView();
        if (mType == SquareListReq.TYPE_DISCOVER) {
            initHeadView();
            StatisticsUtils.onSimpleAdd(getContext(), "find");
        }

        // The first poll runs one minute after this initial load; the loop then continues from
        // showNewNum.
        getData();
        if (mType == SquareListReq.TYPE_DISCOVER) {
            getNewNum();
        }
        // Retry from the empty or error screen reloads page 1.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });

    }

    /**
     * ButterKnife binds annotated fields wherever they are declared, so these are set by the bind
     * call above even though they are declared after it.
     */
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Wires the list adapter, pull-to-refresh and load-more, the item and nested-item click
     * handlers, and a scroll listener that starts one video when scrolling stops.
     */
    private void initRecyclerView() {
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(mLinearLayoutManager);
        // Starts empty; getData uses the empty size to decide whether to show the loading state.
        mAdapter = new DiscoverAdapter(new ArrayList<SquareListRep.DataBean.ListsBean>());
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


        // Only rows with a non-empty dopenid open the detail screen; a row without one does
        // nothing on click.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getItem(position).getDopenid() != null && !mAdapter.getItem(position).getDopenid().isEmpty()) {
                    DynamicInfoActivity.start(getContext(), mAdapter.getItem(position).getDopenid());
                }
            }
        });

        // The position here is used directly with getItem, so it indexes the adapter's data list,
        // not the header-shifted layout position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_discover_from:
                        DynamicInfoActivity.start(getContext(), mAdapter.getItem(position).getFrom_openid());
                        break;
                    case R.id.tv_discover_circle:
                        CircleInfoActivity.start(getActivity(), mAdapter.getItem(position).getCopenid());
                        break;
                    case R.id.iv_discover_icon:
                        UserHomeActivity.start(getContext(), mAdapter.getItem(position).getUopenid());
                        break;
                    case R.id.iv_discover_like:
                        LikeChoiceReq mLikeChoiceReq = new LikeChoiceReq();
                        mLikeChoiceReq.setDopenid(mAdapter.getItem(position).getDopenid());
                        mLikeChoiceReq.setType(LikeChoiceReq.TYPE_DYNAMIC);
                        mLikeChoiceReq.setOpenid(mOpenId);
                        mPresenter.onLikeChoice(mLikeChoiceReq, position);
                        break;
                    case R.id.iv_discover_forward:
                        DynamicAddActivity.start(getContext(), mAdapter.getItem(position));
                        break;

                    case R.id.iv_discover_more:
                        // Whether the post is the user's own decides the popup's entries;
                        // getUopenid must not be null here.
                        showPopupWindow(view, position, mAdapter.getItem(position).getUopenid().equals(mOpenId));
                        break;
                    case R.id.tv_interest_change:
                        onOtherInterested(position);
                        break;
                    case R.id.ll_discover_link:
                        WebActivity.start(getContext(), mAdapter.getItem(position).getUrl());
                        break;
                    case R.id.tv_discover_address:
                        SquareListRep.DataBean.ListsBean item = mAdapter.getItem(position);
                        // Only the longitude is checked; the latitude is parsed as well, and
                        // Double.parseDouble throws NumberFormatException on text that is not a
                        // number.
                        if (item.getLongitude() != null && !item.getLongitude().isEmpty()) {
                            LocationMessage locationMessage = LocationMessage.obtain(Double.parseDouble(item.getLatitude()),
                                    Double.parseDouble(item.getLongitude()), item.getAddress(), null);
                            Intent intent = new Intent(getContext(), AMapPreviewActivity.class);
                            intent.putExtra("location",locationMessage);
                            mContext.startActivity(intent);
                        }

                        break;
                    case R.id.iv_image_text_shielding:
                        showShieldingDialog(mAdapter.getItem(position), position);
                        break;
                }
            }
        });


        // Clicks inside the nested "interested" list; position indexes that InterestedAdapter, not
        // the main feed.
        mAdapter.setmOnInterestedChildClickListener(new DiscoverAdapter.OnInterestedChildClickListener() {
            @Override
            public void onItemChildClick(InterestedAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_interest_delete:
                        onNoIntereste(adapter, position);
                        break;
                    case R.id.tv_interest_follow:
                        // Following sends FollowAddReq at once; an already-followed user gets a
                        // confirmation dialog that sends the same request type. In both cases
                        // onFollowAddSuccess applies the is_follow value the response returns.
                        if (adapter.getItem(position).getIs_follow() == SquareListRep.DataBean.InterestedListBean.TYPE_NO_FOLLOW) {
                            FollowAddReq mFollowAddReq = new FollowAddReq();
                            mFollowAddReq.setUsopenid(adapter.getItem(position).getUopenid());
                            mFollowAddReq.setOpenid(mOpenId);
                            mPresenter.onFollowAdd(mFollowAddReq, adapter, position);
                        } else {
                            onCancelFollow(adapter, position);
                        }
                        break;
                }
            }
        });

        // When scrolling stops, picks one row and starts its video, unless a fully visible row
        // already has the active player.
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int positionOne = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // -1 means no row is laid out, for example while the list is empty.
                    if (positionOne == -1) return;
                    int first = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int end = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();

                    // Scans the fully visible rows; if one of them is already the active player,
                    // nothing changes, so a playing video is not restarted or replaced.
                    for (int i = first; i <= end; i++) {
                        View viewTemp = mLinearLayoutManager.findViewByPosition(i);
                        if (viewTemp == null) continue;
                        VideoView videoView1 = viewTemp.findViewById(R.id.vv_discover_video);
                        if (videoView1 == null) continue;
                        boolean isPlay = videoView1.isCurrentActivePlayer();
                        if (isPlay) return;
                    }
                    if (first >= 0) {//滚动停止时，从非全部可见item滚动到全部可见item时，播放该item
                        // The first visible row is partly cut off. Its video container's top is
                        // compared with the list's top: a negative offset means that part is
                        // hidden. If more than half is hidden, the first fully visible row plays
                        // instead. Example: height 400 px, offset -250 gives 250 / 400 = 0.625 >
                        // 0.5, so the next row plays; offset -150 gives 0.375, so the cut-off row
                        // keeps its turn.
                        if (positionOne != first) {
                            int[] location = new int[2];
                            int[] recyclerViewLocation = new int[2];
                            // findViewByPosition is taken on the first visible position, which has
                            // a laid-out view while the list is not empty.
                            View firstView = mLinearLayoutManager.findViewByPosition(positionOne).findViewById(R.id.ll_discover_video);

                            if (firstView == null) return;
                            firstView.getLocationInWindow(location);
                            recyclerView.getLocationInWindow(recyclerViewLocation);

                            int offset = location[1] - recyclerViewLocation[1];
                            if (offset < 0) {
                                if (Math.abs(offset) * 1.0 / firstView.getHeight() > 0.5) {
                                    positionOne = first;
                                }
                            }
                        }
                    }
                    // Rows without a video view, such as text or the interested row, stop here.
                    View viewOne = mLinearLayoutManager.findViewByPosition(positionOne);
                    VideoView videoView = viewOne.findViewById(R.id.vv_discover_video);
                    if (videoView == null) return;
                    // A visible video view is started as is; otherwise a path is set on it first
                    // and its player is then started.
                    if (videoView.getVisibility() == View.VISIBLE) {
                        videoView.getPlayer().start();
                    } else {
                        videoView.setVideoPath("!11").getPlayer().start();
                    }
                }
            }
        });
    }

    /**
     * Header fields exist only in discover mode; mLableAdapter stays null otherwise, and showData
     * uses it only in the discover branch.
     */
    private View mHeadView;
    RecyclerView mRvLable;
    private LableAdapter mLableAdapter;

    /**
     * Adding a header shifts every data row by getHeaderLayoutCount() in layout positions, which
     * is why several notifyItemChanged calls below add that count.
     */
    private void initHeadView() {
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.head_discover, null);
        mAdapter.addHeaderView(mHeadView);
        mRvLable = mHeadView.findViewById(R.id.rv_lable);
        View ll_note_search = mHeadView.findViewById(R.id.ll_note_search);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvLable.setLayoutManager(mLinearLayoutManager);
        mLableAdapter = new LableAdapter();
        mRvLable.setAdapter(mLableAdapter);

        mLableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A label click opens the topic screen for that label item.
                TopicActivity.start(mContext, mLableAdapter.getItem(position));
            }
        });

        ll_note_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverSearchActivity.start(getContext());
            }
        });
    }

    /**
     * Unix time in seconds of the last successful discover refresh; the poll sends it as the time
     * to count new posts from, and sets it to now if no refresh has finished yet.
     */
    private String getDataTime;

    /**
     * Always reloads from page 1. The loading state appears only when the list is empty, so
     * pull-to-refresh over existing rows keeps them visible.
     */
    private void getData() {
        mPageOn = 1;
        SquareListReq mSquareListReq = new SquareListReq();
        mSquareListReq.setOpenid(mOpenId);

        mSquareListReq.setPage(mPageOn);
        mSquareListReq.setPer_page(mPageSize);
        mSquareListReq.setType(mType);
        mPresenter.getData(mSquareListReq, mEmptyLayout);
        if (mAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    /**
     * Example: after the first page mPageOn is 1, so this requests page 2; if that fails,
     * showMoreDataFailed sets it back to 1 and the next attempt asks for page 2 again.
     */
    private void getMoreData() {
        mPageOn++;
        SquareListReq mSquareListReq = new SquareListReq();
        mSquareListReq.setOpenid(mOpenId);
        mSquareListReq.setType(mType);
        mSquareListReq.setPage(mPageOn);
        mSquareListReq.setPer_page(mPageSize);
        mPresenter.getMoreData(mSquareListReq);
    }

    /**
     * Schedules a single poll 60 000 ms later; it does not repeat on its own. showNewNum schedules
     * the next one, so polling goes on only while poll responses arrive.
     */
    private void getNewNum() {
        mNewNumHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getDataTime == null || getDataTime.isEmpty()) {
                    getDataTime = String.valueOf(System.currentTimeMillis() / 1000);
                }
                NewNumReq mNewNumReq = new NewNumReq();
                mNewNumReq.setTime(getDataTime);
                mNewNumReq.setOpenid(mOpenId);
                mPresenter.onNewNum(mNewNumReq);
            }
        }, 1 * 60 * 1000);

    }


    /**
     * Asks for another batch of suggested users; the position comes back in showOtherInterested so
     * that row's list is replaced.
     */
    private void onOtherInterested(int position) {
        DynamicOtherInterestedReq mDynamicOtherInterestedReq = new DynamicOtherInterestedReq();
        mDynamicOtherInterestedReq.setOpenid(mOpenId);
        mPresenter.onOtherInterested(mDynamicOtherInterestedReq, position);
    }

    //取消关注
    private void onCancelFollow(final InterestedAdapter adapter, final int position) {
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
                FollowAddReq mFollowAddReq = new FollowAddReq();
                mFollowAddReq.setUsopenid(adapter.getItem(position).getUopenid());
                mFollowAddReq.setOpenid(mOpenId);
                mPresenter.onFollowAdd(mFollowAddReq, adapter, position);
                dialog.dismiss();
            }
        });
    }

    /**
     * The dopenid is recorded under the position before the request goes out, since
     * showSuccess(RepCode, int) finds the row to remove from that record.
     */
    private void showShieldingDialog(final SquareListRep.DataBean.ListsBean item, final int position) {
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("不在推荐此内容?").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                NoRecommendAddReq mNoRecommendAddReq = new NoRecommendAddReq();
                mNoRecommendAddReq.setDopenid(item.getDopenid());
                mNoRecommendIds.put(position, item.getDopenid());
                mNoRecommendAddReq.setOpenid(mOpenId);
                mPresenter.onNoRecommend(mNoRecommendAddReq, position);
            }
        });
    }

    /**
     * PopWindowPosUtils computes the window position and whether the popup goes above the anchor;
     * the matching arrow image is shown and the other hidden. The x position moves 10 dp left; the
     * zero dp offsets leave the position unchanged.
     */
    private void showPopupWindow(View v, final int position, boolean isOneself) {
        View mPopView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_dynamic, null);
        ImageView iv_pop_top = mPopView.findViewById(R.id.iv_pop_top);
        ImageView iv_pop_bottom = mPopView.findViewById(R.id.iv_pop_bottom);
        PopWindowPos popWindowPos = PopWindowPosUtils.PopWindowPosAndisUp(v, mPopView);
        int[] location = popWindowPos.getWindowPos();

        final PopupWindow popupWindow = new PopupWindow(
                mPopView, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // With a background drawable and outside-touchable set, a touch outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        location[0] -= ScreenUtils.dip2px(getContext(), 10);
        location[1] += ScreenUtils.dip2px(getContext(), 0);

        if (popWindowPos.isNeedShowUp()) {
            location[0] -= ScreenUtils.dip2px(getContext(), 0);
            location[1] += ScreenUtils.dip2px(getContext(), 0);
            iv_pop_top.setVisibility(View.GONE);
            iv_pop_bottom.setVisibility(View.VISIBLE);
        } else {
            location[0] -= ScreenUtils.dip2px(getContext(), 0);
            location[1] += ScreenUtils.dip2px(getContext(), 0);
            iv_pop_top.setVisibility(View.VISIBLE);
            iv_pop_bottom.setVisibility(View.GONE);
        }
        findPopView(mPopView, popupWindow, position, isOneself);

        popupWindow.showAtLocation(v,
                Gravity.START | Gravity.TOP, location[0],
                location[1]);
    }

    /**
     * For the user's own post the not-recommend entry is hidden and the report entry becomes
     * delete ("删除" instead of "举报"), and its click calls onDel instead of showOptions.
     */
    private void findPopView(View mPopView, final PopupWindow popupWindow, final int position, final boolean isOneself) {
        TextView tv_pop_window_dynamic_share = mPopView.findViewById(R.id.tv_pop_window_dynamic_share);
        TextView tv_pop_window_dynamic_report = mPopView.findViewById(R.id.tv_pop_window_dynamic_report);
        TextView tv_pop_window_dynamic_not_recommend = mPopView.findViewById(R.id.tv_pop_window_dynamic_not_recommend);
        tv_pop_window_dynamic_not_recommend.setVisibility(isOneself ? View.GONE : View.VISIBLE);
        tv_pop_window_dynamic_report.setText(isOneself ? "删除" : "举报");


        tv_pop_window_dynamic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onShowShare(mAdapter.getItem(position));
            }
        });
        tv_pop_window_dynamic_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (isOneself) {
                    onDel(position);
                } else {
                    showOptions(position);
                }
            }
        });

        // Same request and bookkeeping as the confirmation path in showShieldingDialog, without a
        // dialog.
        tv_pop_window_dynamic_not_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                NoRecommendAddReq mNoRecommendAddReq = new NoRecommendAddReq();
                mNoRecommendAddReq.setDopenid(mAdapter.getItem(position).getDopenid());
                mNoRecommendIds.put(position, mAdapter.getItem(position).getDopenid());
                mNoRecommendAddReq.setOpenid(mOpenId);
                mPresenter.onNoRecommend(mNoRecommendAddReq, position);

            }
        });
    }

    /**
     * Shows five preset report reasons. Picking the last one, index 4 of the array, opens the
     * free-text dialog; any other sends its text directly as the report info with type 4 and the
     * post's dopenid.
     */
    public void showOptions(final int position) {
        final String[] stringItems = new String[]{"色情低俗", "垃圾广告", "违规内容", "内容引起不适", "其他"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), stringItems, null);
        dialog.title("请选择你要举报的理由").isTitleShow(true)
                .itemTextSize(16)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16)
                .cancelText(Color.parseColor("#999999"))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position2, long id) {
                if (position2 == stringItems.length - 1) {
                    onShowReportInfoDialog(position);
                } else {
                    ReportIndexReq mReportIndexReq = new ReportIndexReq();
                    mReportIndexReq.setInfo(stringItems[position2]);
                    mReportIndexReq.setType(4);
                    mReportIndexReq.setType_openid(mAdapter.getItem(position).getDopenid());
                    mReportIndexReq.setOpenid(mOpenId);
                    mPresenter.onReport(mReportIndexReq);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Empty text only shows a toast and leaves the dialog open; the dialog is dismissed only after
     * a report is sent.
     */
    private void onShowReportInfoDialog(final int position) {
        final NoteReportInfoDialog mReportInfoDialog = new NoteReportInfoDialog(getContext());
        mReportInfoDialog.show();
        mReportInfoDialog.setOnClickListener(new NoteReportInfoDialog.OnClickListener() {
            @Override
            public void onClick(String edit) {
                if (edit.isEmpty()) {
                    showToast("举报理由不能为空");
                } else {
                    ReportIndexReq mReportIndexReq = new ReportIndexReq();
                    mReportIndexReq.setInfo(edit);
                    mReportIndexReq.setType(4);
                    mReportIndexReq.setType_openid(mAdapter.getItem(position).getDopenid());
                    mReportIndexReq.setOpenid(mOpenId);
                    mPresenter.onReport(mReportIndexReq);
                    mReportInfoDialog.dismiss();
                }

            }
        });
    }

    /**
     * The row is not removed here: showDelSuccess posts a delete event and receiveEventBus removes
     * the row.
     */
    private void onDel(int position) {
        DynamicDelReq mDynamicDelReq = new DynamicDelReq();
        mDynamicDelReq.setDopenid(mAdapter.getItem(position).getDopenid());
        mDynamicDelReq.setOpenid(mOpenId);
        mPresenter.onDynamicDel(mDynamicDelReq, position);
    }


    /**
     * Builds the share data: a link ending in the dopenid, a mini-program path carrying the
     * FindDetail as JSON in the item parameter, and the post text as title and description.
     */
    private void onShowShare(SquareListRep.DataBean.ListsBean bean) {


        ShareInfo.FindDetail findDetail = new ShareInfo.FindDetail();
        findDetail.setDopenid(bean.getDopenid());
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(AppConstants.SHARE_DYNAMIC_DETAIL + bean.getDopenid());
        shareInfo.setTitle(bean.getDescribe());
        shareInfo.setNickName(bean.getNick_name());
        shareInfo.setUserid(bean.getUopenid());
        shareInfo.setDescription(bean.getDescribe());
        shareInfo.setResId(AppUtils.getShareImgRes());
        shareInfo.setPath("/pages/findDetail/findDetail?item=" + new Gson().toJson(findDetail));
        shareInfo.setStatisticsType("dynamic_share");

        // A post with images shares the first entry of its comma-separated thumbnail list;
        // otherwise a forwarded post shares the source's images. getImgs() must not be null here.
        if (!bean.getImgs().isEmpty()) {
            shareInfo.setImgUrl(AppUtils.StringToList(bean.getThum_imgs(), ",").get(0));
        } else if (bean.getFrom_openid() != null && !bean.getFrom_openid().isEmpty()) {
            shareInfo.setImgUrl(bean.getFrom_imgs());
        }

        // Stored in shareDialog so onActivityResult can forward results to it.
        shareDialog = new ShareDialog(getActivity(), shareInfo);
        shareDialog.show();

        StatisticsUtils.onStatisticsAdd("dynamic_share");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//可以自定义在哪个线程执行
    public void receiveEventBus(EventBusInfo eventBusInfo) {
        if (eventBusInfo.getType().equals("TYPE_DYNAMIC_LIKE_REFRESH")) {
            SquareListRep.DataBean.ListsBean mListsBean = new SquareListRep.DataBean.ListsBean();
            mListsBean.setDopenid(eventBusInfo.getDopenid());
            int index = mAdapter.getData().indexOf(mListsBean);
            if (index != -1) {
                mAdapter.getItem(index).setIs_like(eventBusInfo.getIs_like());
                mAdapter.getItem(index).setLike_num(eventBusInfo.getLike_num());
                // Only discover mode has a header, so there the layout position is the data index
                // plus the header count; other feeds use the index as is.
                if (mType == SquareListReq.TYPE_DISCOVER) {
                    mAdapter.notifyItemChanged(index + mAdapter.getHeaderLayoutCount());
                } else {
                    mAdapter.notifyItemChanged(index);
                }
            }
        } else if (eventBusInfo.getType().equals("TYPE_ADD_DYNAMIC_REFRESH")) {
            if (mType == SquareListReq.TYPE_DISCOVER) {
                getData();
            }
        } else if (eventBusInfo.getType().equals("TYPE_DYNAMIC_DEL_REFRESH")) {
            SquareListRep.DataBean.ListsBean mListsBean = new SquareListRep.DataBean.ListsBean();
            mListsBean.setDopenid(eventBusInfo.getDopenid());
            int index = mAdapter.getData().indexOf(mListsBean);
            // Removes the deleted post from whichever feed shows it; posts not in this list are
            // ignored.
            if (index != -1) {
                mAdapter.remove(index);
            }
        } else if (eventBusInfo.getType().equals("TYPE_FOLLOW_ADD_REFRESH")) {
            // The follow feed reloads fully. Other feeds update the follow state of that user in
            // the first row with item type 1, the row carrying an interested list, and then stop
            // scanning.
            if (mType == SquareListReq.TYPE_FOLLOW) {
                getData();
            } else {
                if (eventBusInfo.getUopenid() == null) return;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).getItemType() == 1) {
                        for (int j = 0; j < mAdapter.getItem(i).getInterested_list().size(); j++) {
                            if (mAdapter.getItem(i).getInterested_list().get(j).getUopenid().equals(eventBusInfo.getUopenid())) {
                                mAdapter.getItem(i).getInterested_list().get(j).setIs_follow(eventBusInfo.getIs_follow());
                                mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                            }
                        }
                        break;
                    }
                }
            }
        } else if (eventBusInfo.getType().equals("TYPE_LEARN_SCHOOL_REFRESH")) {
            if (mType == SquareListReq.TYPE_DISCOVER) {
                getData();
            }
        }
    }

    /**
     * The adapter and position travel with the request so showNoIntereste can drop exactly that
     * user from the nested list.
     */
    private void onNoIntereste(InterestedAdapter adapter, final int position) {
        SquareListRep.DataBean.InterestedListBean item = adapter.getItem(position);
        NoInteresteReq mNoInteresteReq = new NoInteresteReq();
        mNoInteresteReq.setUopenid(item.getUopenid());
        mNoInteresteReq.setOpenid(mOpenId);
        mPresenter.OnNoIereste(mNoInteresteReq, adapter, position);
    }

    /**
     * Pending polls are removed so none fires after the presenter is detached; unregistering pairs
     * with the register in initAllMembersView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mNewNumHandler.removeCallbacksAndMessages(null);
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showData(final SquareListRep rep) {
        int realSize = rep.getData().getLists().size();
        if (rep.getData().getLists().size() != 0) {
            if (mType == SquareListReq.TYPE_DISCOVER) {
                SquareListRep.DataBean.ListsBean mListsBean = new SquareListRep.DataBean.ListsBean();
                mListsBean.setIs_img_text(2);
                mListsBean.setInterested_list(rep.getData().getInterested_list());
                rep.getData().getLists().add(mListsBean);
                mAdapter.setNewData(rep.getData().getLists());
                mLableAdapter.setNewData(rep.getData().getLable());
                EventBusInfo mEventBusInfo = new EventBusInfo("TYPE_DISCOVER_REFRESH");
                EventBus.getDefault().post(mEventBusInfo);
                getDataTime = String.valueOf(System.currentTimeMillis() / 1000);
            } else {
                mAdapter.setNewData(rep.getData().getLists());
            }

        } else {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
        // The count is taken before the synthetic row is added, so only real items are compared
        // with the page size.
        if (realSize < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
        mRefreshLayout.finishRefresh();
    }

    /**
     * Only the refresh animation ends; the current rows and page number stay as they were.
     */
    @Override
    public void showDataFailed() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        // Ends the load-more animation so the user can try again.
        mRefreshLayout.finishLoadMore();
    }

    /**
     * New items are appended to the current rows. Example: a page of 4 items is below mPageSize
     * 10, so no more data is marked and load-more stops.
     */
    @Override
    public void showMoreData(SquareListRep rep) {
        mRefreshLayout.finishLoadMore();
        if (rep.getData().getLists().size() != 0) {
            mAdapter.addData(rep.getData().getLists());
        }
        if (rep.getData().getLists().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    /**
     * Removes the dismissed user from the nested list at the position given with the request.
     */
    @Override
    public void showNoIntereste(NoInteresteRep rep, InterestedAdapter adapter, int position) {
        adapter.remove(position);
    }

    /**
     * Writes the returned follow state into the nested item and redraws only that item.
     */
    @Override
    public void onFollowAddSuccess(FollowAddRep rep, InterestedAdapter adapter, int position) {
        adapter.getItem(position).setIs_follow(rep.getData().getIs_follow());
        adapter.notifyItemChanged(position);

    }

    /**
     * Does not change the row itself: it posts an event with the like state flipped (0 becomes 1,
     * anything else becomes 0) and the returned count, and receiveEventBus, here and on other
     * screens, applies both. Example: is_like 0 with a returned count of 6 updates the row to
     * liked with 6 likes.
     */
    @Override
    public void showSuccess(LikeChoiceRep rep, int position) {
        EventBusInfo mEventBusInfo = new EventBusInfo("TYPE_DYNAMIC_LIKE_REFRESH");
        mEventBusInfo.setDopenid(mAdapter.getItem(position).getDopenid());
        mEventBusInfo.setIs_like(mAdapter.getItem(position).getIs_like() == 0 ? 1 : 0);
        mEventBusInfo.setLike_num(rep.getData().getNum());
        EventBus.getDefault().post(mEventBusInfo);
    }

    /**
     * The success callback for not-recommend removes the row whose dopenid was recorded when the
     * request was made.
     */
    @Override
    public void showSuccess(RepCode rep, int position) {
        showToast("处理成功");
        String dopenid = mNoRecommendIds.get(position);
        mNoRecommendIds.remove(position);
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (dopenid != null && dopenid.equals(mAdapter.getData().get(i).getDopenid())) {
                mAdapter.remove(i);
                break;
            }
        }
    }

    /**
     * Posts the delete event for the post's dopenid; receiveEventBus removes the row in this and
     * any other registered feed.
     */
    @Override
    public void showDelSuccess(RepCode rep, int position) {
        EventBusInfo mEventBusInfo = new EventBusInfo("TYPE_DYNAMIC_DEL_REFRESH");
        mEventBusInfo.setDopenid(mAdapter.getItem(position).getDopenid());
        EventBus.getDefault().post(mEventBusInfo);
    }


    /**
     * Only confirms the report with a toast; the list is not changed.
     */
    @Override
    public void showReportSuccess(ReportIndexRep rep) {
        showToast("举报成功");
    }


    /**
     * The position is a data index, so the layout position adds the header count before notifying.
     */
    @Override
    public void showOtherInterested(DynamicOtherInterestedRep rep, int position) {
        mAdapter.getItem(position).setInterested_list(rep.getData().getLists());
        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
    }

    /**
     * Schedules the next poll first, so the loop continues whatever the count. getDataTime is
     * unchanged, so the count is measured from the last full refresh; a positive count posts
     * TYPE_DYNAMIC_NEW_NUM.
     */
    @Override
    public void showNewNum(NewNumRep rep) {
        getNewNum();
        if (rep.getData().getNum() > 0) {
            EventBusInfo mEventBusInfo = new EventBusInfo("TYPE_DYNAMIC_NEW_NUM");
            EventBus.getDefault().post(mEventBusInfo);
        }
    }


    /**
     * Results go to the share dialog only if one has been shown; otherwise nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareDialog != null) {
            shareDialog.onSetResult(requestCode, resultCode, data);
        }
    }
}
