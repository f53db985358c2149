/*
 * Shows one user's posts in a pull-to-refresh list, fetching them page by page through
 * MineDynamicPresenter and drawing the results in the MineDynamicView callbacks. Pull-to-refresh,
 * retry and some events reload page 1, and load-more asks for the next page. Row taps open
 * details, forwarding, a map, a circle or a like request. The "more" icon opens a popup offering
 * share, report or delete, and not-recommend. Like and delete results are posted on EventBus, and
 * receiveEventBus applies them to the list.
 */
package com.pelrelix.studyabroad.ui.mine.dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicListsRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicListsReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteRep;
import com.pelrelix.studyabroad.data.dynamic.NoRecommendAddReq;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.data.share.ShareInfo;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.add.DynamicAddActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.InterestedAdapter;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.DynamicInfoActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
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
 * Built through newInstance so the listed user's id is in the arguments; the presenter and the
 * EventBus registration are owned from initAllMembersView until onDestroy.
 */
public class MineDynamicFragment extends BaseFragment implements MineDynamicView {
    /**
     * Created and attached in initAllMembersView and detached in onDestroy; every network request
     * of this screen goes through it.
     */
    private MineDynamicPresenter mPresenter;
    @BindView(R.id.rv_list)
    RecyclerView                 mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout           mRefreshLayout;
    @BindView(R.id.emptyLayout)
    EmptyLayout                  mEmptyLayout;
    RecyclerView mRvLable;
    private MineDynamicAdapter mAdapter;
    /**
     * Number of the last page requested, starting at 1: getData resets it, getMoreData raises it
     * before sending, and showMoreDataFailed lowers it again.
     */
    private int                  mPageOn   = 1;
    /**
     * Sent as per_page; a response holding fewer rows than this marks the end of the list, e.g. 7
     * rows against 10 turns load-more off.
     */
    private int                  mPageSize = 10;
    /**
     * The signed-in user's id from preferences, sent as openid in every request and compared with
     * a post's uopenid to choose delete or report in the popup.
     */
    private String               mOpenId;
    /**
     * The user whose posts are listed; it falls back to mOpenId, so with no argument the list
     * shows the signed-in user's own posts.
     */
    private String mUsopenid;
    /**
     * Kept in a field so onActivityResult can hand share results to the dialog that is showing.
     */
    private ShareDialog shareDialog;

    /**
     * The id travels in the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static MineDynamicFragment newInstance(String usopenid) {
        MineDynamicFragment fragment = new MineDynamicFragment();
        Bundle args = new Bundle();
        args.putString("usopenid",usopenid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Views must be bound before initRecyclerView and getData touch them, and the presenter
        // must be attached before getData sends its first request.
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new MineDynamicPresenter();
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        mOpenId = mAppPreferencesHelper.getOpenId();
        // Bundle.getString with a default returns mOpenId when the key is absent or holds null.
        mUsopenid = getArguments().getString("usopenid", mOpenId);
        initRecyclerView();
        getData();
        // Retrying from the error layout restarts from page 1.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
    }

    /**
     * Sets up the list, its refresh and load-more hooks, the row and child-view click handling,
     * video autoplay on scroll, and the adapter's empty view.
     */
    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(mLinearLayoutManager);
        // Starts empty; showData replaces the rows and showMoreData appends to them.
        mAdapter = new MineDynamicAdapter(new ArrayList<DynamicListsRep.DataBean>());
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
                // Rows without a dopenid have no detail page, so tapping them does nothing.
                if (mAdapter.getItem(position).getDopenid() !=null &&
                        !mAdapter.getItem(position).getDopenid().isEmpty()){
                    DynamicInfoActivity.start(getContext(),mAdapter.getItem(position).getDopenid());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_discover_forward:  //转发
                        DynamicListsRep.DataBean item = mAdapter.getItem(position);
                        // DynamicAddActivity.start takes a square-list bean, so the fields needed
                        // for forwarding are copied across from this row.
                        SquareListRep.DataBean.ListsBean lists_data = new SquareListRep.DataBean.ListsBean();
                        lists_data.setDopenid(item.getDopenid());
                        lists_data.setFrom_head_img(item.getFrom_head_img());
                        lists_data.setFrom_describe(item.getFrom_describe());
                        lists_data.setFrom_imgs(item.getFrom_imgs());
                        lists_data.setFrom_openid(item.getFrom_openid());
                        lists_data.setNick_name(item.getNick_name());
                        lists_data.setDescribe(item.getDescribe());
                        lists_data.setImgs(item.getImgs());
                        lists_data.setHead_img(item.getHead_img());
                        DynamicAddActivity.start(getContext(),lists_data);
                        break;
                    case R.id.iv_discover_more:  //更多
                        // The popup treats the post as the user's own when its uopenid equals the
                        // signed-in id.
                        showPopupWindow(view, position,  mAdapter.getItem(position).getUopenid().equals(mOpenId));
                        break;
                    case R.id.tv_discover_address: //地址
                        DynamicListsRep.DataBean bean = mAdapter.getItem(position);
                        // The map opens only when a longitude is present; both coordinates arrive
                        // as strings and are parsed to doubles for the location message.
                        if (bean.getLongitude() !=null && !bean.getLongitude().isEmpty()){
                            LocationMessage locationMessage = LocationMessage.obtain(Double.parseDouble(bean.getLatitude()),
                                    Double.parseDouble(bean.getLongitude()), bean.getAddress(), null);
                            Intent intent = new Intent(getContext(), AMapPreviewActivity.class);
                            intent.putExtra("location", locationMessage);
                            mContext.startActivity(intent);
                        }
                        break;
                    case R.id.tv_discover_circle: //讨论圈
                        CircleInfoActivity.start(getActivity(), mAdapter.getItem(position).getCopenid());
                        break;
                    case R.id.iv_discover_like: //点赞
                        // The result arrives in showSuccess(LikeChoiceRep, int), which posts an
                        // event instead of changing the row here.
                        LikeChoiceReq likeChoiceReq = new LikeChoiceReq();
                        likeChoiceReq.setDopenid(mAdapter.getItem(position).getDopenid());
                        likeChoiceReq.setType(LikeChoiceReq.TYPE_DYNAMIC);
                        likeChoiceReq.setOpenid(mOpenId);
                        mPresenter.onLikeChoice(likeChoiceReq,position);
                        break;
                    case R.id.ll_discover_from:  //转发 头部
                        DynamicInfoActivity.start(getContext(),mAdapter.getItem(position).getFrom_openid());
                        break;
                }
            }
        });
        // After scrolling stops, one video is chosen to play: the first visible row, or the first
        // fully visible row when most of the first row's video has scrolled off the top.
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             *  滚动停止后,自动播放当前主要可见的视频
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // The layout manager returns -1 when no row is laid out, for example on an
                    // empty list.
                    if (firstVisibleItem == -1) {
                        return;
                    }
                    int firstCompletelyVisibleItem = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisibleItem = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // If any fully visible row already holds the active player, playback is left
                    // alone, so a running video is not restarted.
                    for (int i = firstCompletelyVisibleItem; i <= lastCompletelyVisibleItem; i++) {
                        View itemView = mLinearLayoutManager.findViewByPosition(i);
                        if (itemView != null) {
                            VideoView        videoView      = itemView.findViewById(R.id.vv_discover_video);
                            if (videoView != null && videoView.isCurrentActivePlayer()) return;
                        }
                    }
                    // This applies only when the first visible row is partly cut off, which is
                    // when the first visible and first fully visible positions differ.
                    if (firstCompletelyVisibleItem >= 0 && firstVisibleItem != firstCompletelyVisibleItem) {
                        int[] firstViewScreenLocation = new int[2], recyclerViewScreenLocation = new int[2];
                        View view = mLinearLayoutManager.findViewByPosition(firstVisibleItem);
                        VideoView videoView = view.findViewById(R.id.vv_discover_video);
                        if (videoView == null) return;
                        videoView.getLocationInWindow(firstViewScreenLocation);
                        recyclerView.getLocationInWindow(recyclerViewScreenLocation);
                        // A negative diff means the video's top lies above the list's top. E.g. a
                        // 400 px video whose top is 250 px above gives 250/400 = 0.625 > 0.5, so
                        // the next, fully visible row is chosen instead.
                        int diff = firstViewScreenLocation[1] - recyclerViewScreenLocation[1];
                        if (diff < 0) {
                            double diffPercent = Math.abs(diff) * 1.0 / videoView.getHeight();
                            if (diffPercent > 0.5) firstVisibleItem = firstCompletelyVisibleItem;
                        }
                    }
                    View view = mLinearLayoutManager.findViewByPosition(firstVisibleItem);
                    VideoView videoView = view.findViewById(R.id.vv_discover_video);
                    // The else pairs with the inner visibility test: a VISIBLE video starts as is,
                    // while one that is not visible is given the fixed path shown before starting.
                    if (videoView != null) if (videoView.getVisibility() == View.VISIBLE) {
                        videoView.getPlayer().start();
                    } else {
                        videoView.setVideoPath("!11").getPlayer().start();
                    }
                }
            }
        });
        // This view belongs to the adapter and shows when it holds no rows; mEmptyLayout
        // separately shows the loading and error states.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null, false);
        TextView noTextTv = view.findViewById(R.id.tv_not_data);
        ImageView noImageIv = view.findViewById(R.id.iv_not_data);
        noTextTv.setText("暂无动态");
        noImageIv.setImageResource(R.mipmap.nonotes);
        mAdapter.setEmptyView(view);
    }

    /**
     * 获取第一页数据
     */
    private void getData() {
        // Reset before building the request so refresh, retry and events all restart the paging at
        // page 1.
        mPageOn = 1;
        DynamicListsReq req = new DynamicListsReq();
        req.setOpenid(mOpenId);
        req.setUsopenid(mUsopenid);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);
        // The loading state covers the screen only while the list is empty, so a refresh over
        // existing rows keeps them visible.
        if (mAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    /**
     * 获取更多数据
     */
    private void getMoreData() {
        // Raised before the request is built; showMoreDataFailed lowers it so the same page is
        // asked for next time.
        mPageOn++;
        DynamicListsReq req = new DynamicListsReq();
        req.setOpenid(mOpenId);
        req.setPage(mPageOn);
        req.setUsopenid(mUsopenid);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }
    /**
     * 显示 弹框
     *
     * @param anchorView   显示的view
     * @param position     item 下标
     * @param isOneself    是否是自己
     */
    private void showPopupWindow(View anchorView, int position, boolean isOneself) {
        // Inflates the popup, places it beside the anchor, wires its entries for this row and then
        // shows it.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_dynamic, null);
        int[] location = calculatePopWindowPos(anchorView, contentView);
        // Focusable, with a background drawable and outside touches enabled, so a tap outside
        // dismisses the popup.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Moves the popup 10 dp left of the screen edge; the vertical offset of 0 dp leaves y
        // unchanged.
        location[0] -= ScreenUtils.dip2px(getContext(), 10f);//弹框偏移量
        location[1] += ScreenUtils.dip2px(getContext(), 0f);//弹框偏移量
        findPopView(contentView, popupWindow, position, isOneself);
        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, location[0], location[1]);
    }
    /**
     * 该方法用来计算PopWindow弹出的位置,规则如下
     * 如果控件下方的空间足够显示弹框,则在控件下方弹出
     * 如果控件下方的空间不足,则在控件上方弹出
     *
     * @param view      事件触发的控件
     * @param popupView 在popupwindow中显示的View
     */
    private static int[] calculatePopWindowPos(View view, View popupView) {
        // x is the same in both branches, with the popup's right edge on the screen's right edge.
        // Only y changes: below the anchor, or above it when the space underneath is too small.
        // E.g. screen 1920, anchor top 1700 and height 60 leave 160 px below; a 300 px popup goes
        // up to y = 1400.
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        view.getLocationOnScreen(anchorLoc);
        // 获取锚点View的高宽
        final int anchorHeight = view.getHeight();
        // 获取屏幕的高宽
        final int screenWidth = ScreenUtils.getScreenWidth(view.getContext());
        final int screenHeight = ScreenUtils.getScreenHeight(view.getContext());
        // 计算contentView的高宽
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int windowHeight = popupView.getMeasuredHeight();
        final int windowWidth = popupView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
    /**
     * Fits the popup's entries to ownership and binds each one to this row's position; each
     * handler dismisses the popup before acting.
     */
    private void findPopView(View v, PopupWindow popupWindow, int position, boolean isOneself) {
        TextView tv_pop_window_dynamic_share = v.findViewById(R.id.tv_pop_window_dynamic_share);//分享
        TextView tv_pop_window_dynamic_report = v.findViewById(R.id.tv_pop_window_dynamic_report);//举报 或 删除
        TextView tv_pop_window_dynamic_not_recommend = v.findViewById(R.id.tv_pop_window_dynamic_not_recommend);//不推荐
        // Own posts hide not-recommend, and the report entry is relabelled as delete.
        tv_pop_window_dynamic_not_recommend.setVisibility(isOneself ? View.GONE : View.VISIBLE);
        tv_pop_window_dynamic_report.setText(isOneself?"删除":"举报");
        tv_pop_window_dynamic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onShowShare(mAdapter.getItem(position));
            }
        });
        tv_pop_window_dynamic_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (isOneself){
                    onDel(position);
                }else {
                    showOptions(position);
                }
            }
        });
        tv_pop_window_dynamic_not_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // On success, showSuccess(RepCode, int) removes this row from the list.
                NoRecommendAddReq addReq = new NoRecommendAddReq();
                addReq.setDopenid(mAdapter.getItem(position).getDopenid());
                addReq.setOpenid(mOpenId);
                mPresenter.onNoRecommend(addReq,position);
            }
        });
    }


    /**
     * Shows the report reasons. The last entry opens a free-text dialog; any other sends its own
     * label as the report text.
     */
    public void showOptions(final int pos) {
        final String[] stringItems = {"色情低俗", "垃圾广告","违规内容","内容引起不适","其他"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), stringItems, null);
        dialog.title("请选择你要举报的理由")
                .isTitleShow(true)
                .itemTextSize(16)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16)
                .cancelText(Color.parseColor("#999999"))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == stringItems.length-1){
                    onShowReportInfoDialog(pos);
                }else {
                    // The request carries the same fixed type value and the post's dopenid as the
                    // free-text report in onShowReportInfoDialog.
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(stringItems[position]);
                    req.setType(4);
                    req.setType_openid(mAdapter.getItem(pos).getDopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                }
                // The sheet closes after either branch, including when the free-text dialog opens.
                dialog.dismiss();
            }
        });
    }
    /**
     * 展示举报框
     */
    private void onShowReportInfoDialog(int pos) {
        // Sends the typed reason as a report on the post at pos.
        NoteReportInfoDialog dialog = new NoteReportInfoDialog(getContext());
        dialog.show();
        dialog.setOnClickListener(new NoteReportInfoDialog.OnClickListener() {
            @Override
            public void onClick(String content) {
                // Empty text only shows a toast and leaves the dialog open for another try.
                if (content.isEmpty()){
                    showToast("举报理由不能为空");
                }else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(content);
                    req.setType(4);
                    req.setType_openid(mAdapter.getItem(pos).getDopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * 删除动态
     * @param position item 下标
     */
    private void onDel(int position) {
        // Asks the presenter to delete the post at position; showDelSuccess then posts an event,
        // and receiveEventBus removes the row.
        DynamicDelReq req = new DynamicDelReq();
        req.setDopenid(mAdapter.getItem(position).getDopenid());
        req.setOpenid(mOpenId);
        mPresenter.onDynamicDel(req,position);
    }
    /**
     * 分享
     * @param bean 实体类
     */
    private void onShowShare(DynamicListsRep.DataBean bean) {
        // Builds the share data from the row. The link is the detail constant plus the dopenid,
        // and the path holds the JSON of a FindDetail that carries only the dopenid.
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
        // With images or video, the first comma-separated entry of thum_imgs becomes the preview.
        // Otherwise a forwarded post uses from_imgs as is, and any other post has no image.
        if (!bean.getImgs().isEmpty()) {//如果有视频或图片
            shareInfo.setImgUrl(AppUtils.StringToList(bean.getThum_imgs(), ",").get(0));
        } else { //如果没有
            if (bean.getFrom_openid() != null && !bean.getFrom_openid().isEmpty()) {
                shareInfo.setImgUrl(bean.getFrom_imgs());
            }
        }
        shareDialog = new ShareDialog(getActivity(), shareInfo);
        shareDialog.show();
        // Logs the share open under the same key set as the share's statistics type.
        StatisticsUtils.onStatisticsAdd("dynamic_share");
    }
    /**
     * Applies broadcast changes on the main thread. Rows are found by indexOf with a bean carrying
     * only a dopenid, so a match depends on DataBean.equals comparing the fields set here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        if (info.getType().equals("TYPE_DYNAMIC_LIKE_REFRESH")) {
            DynamicListsRep.DataBean bean = new DynamicListsRep.DataBean();
            bean.setDopenid(info.getDopenid());
            int indexOf = mAdapter.getData().indexOf(bean);
            if (indexOf != -1) {
                mAdapter.getItem(indexOf).setIs_like(info.getIs_like());
                mAdapter.getItem(indexOf).setLike_num(info.getLike_num());
                mAdapter.notifyItemChanged(indexOf);
            }
        } else if (info.getType().equals("TYPE_ADD_DYNAMIC_REFRESH")) {
            // A new post triggers a reload from page 1 so it appears in the list.
            getData();
        } else if (info.getType().equals("TYPE_DYNAMIC_DEL_REFRESH")) {
            DynamicListsRep.DataBean bean = new DynamicListsRep.DataBean();
            bean.setDopenid(info.getDopenid());
            int indexOf = mAdapter.getData().indexOf(bean);
            if (indexOf != -1) {
                mAdapter.remove(indexOf);
            }
        } else if (info.getType().equals("TYPE_LEARN_SCHOOL_REFRESH")) {
            getData();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onDestroy() {
        // Mirrors initAllMembersView: the presenter is detached and the EventBus registration
        // removed, so neither can reach the fragment afterwards.
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showData(DynamicListsRep rep) {
        // An empty first page leaves the current rows in place. A page shorter than mPageSize
        // turns load-more off, and the refresh spinner stops either way.
        if (rep.getData().size() != 0) {
            mAdapter.setNewData(rep.getData());
        }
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
    public void showMoreData(DynamicListsRep rep) {
        // Appends the page after stopping the spinner. As in showData, a short page ends
        // load-more.
        mRefreshLayout.finishLoadMore();
        if (rep.getData().size() != 0) {
            mAdapter.addData(rep.getData());
        }
        if (rep.getData().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showNoIntereste(NoInteresteRep rep, InterestedAdapter interestedAdapter, int position) {
        // Removes the row from the InterestedAdapter the presenter passes back, not from this
        // list.
        interestedAdapter.remove(position);
    }

    @Override
    public void onFollowAddSuccess(FollowAddRep rep, InterestedAdapter interestedAdapter, int pos) {
        // Copies the server's follow state into that adapter's row and redraws only that row.
        interestedAdapter.getItem(pos).setIs_follow(rep.getData().getIs_follow());
        interestedAdapter.notifyItemChanged(pos);
    }

    @Override
    public void showSuccess(LikeChoiceRep rep, int position) {
        //发送更新操作
        EventBusInfo info = new EventBusInfo("TYPE_DYNAMIC_LIKE_REFRESH");
        info.setDopenid(mAdapter.getItem(position).getDopenid());
        // The new like state is the reverse of the row's current one: 0 becomes 1 and any other
        // value becomes 0. The count comes from the server, and the row itself is updated when
        // receiveEventBus gets this event.
        info.setIs_like(mAdapter.getItem(position).getIs_like() == 0 ? 1 : 0);
        info.setLike_num(rep.getData().getNum());
        EventBus.getDefault().post(info);
    }

    @Override
    public void showSuccess(RepCode rep , int position) {
        showToast("处理成功");
        // Used for the not-recommend result; the row is removed directly by position.
        mAdapter.remove(position);

    }

    @Override
    public void showDelSuccess(RepCode rep, int position) {
        // The row is not removed here; the posted event reaches receiveEventBus, which removes it
        // by dopenid.
        EventBusInfo info = new EventBusInfo("TYPE_DYNAMIC_DEL_REFRESH");
        info.setDopenid(mAdapter.getItem(position).getDopenid());
        EventBus.getDefault().post(info);
    }

    @Override
    public void showReportSuccess(ReportIndexRep rep) {
        showToast("举报成功");
    }

    /**
     * 分享结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed on only when a share dialog has been created.
        if (shareDialog != null) {
            shareDialog.onSetResult(requestCode, resultCode, data);
        }
    }
}
