/*
 * Shows one study-abroad circle: a header with background image, title, description, join or
 * publish button and member avatars, above a paged list of the circle's posts. The activity builds
 * requests and hands them to CircleInfoPresenter, which answers through the CircleInfoView
 * callbacks. showData and showMoreData fill the adapter and stop the refresh indicators, and
 * showData also replaces mInfoBean and redraws the header. Popup actions (share, report, delete,
 * exit) and joining also go through the presenter, and their success callbacks reload the list or
 * remove a post. EventBus events from other screens trigger the same reload or removal.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.PopWindowPos;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.circle.ArticleDelReq;
import com.pelrelix.studyabroad.data.circle.ArticleListsRep;
import com.pelrelix.studyabroad.data.circle.ArticleListsReq;
import com.pelrelix.studyabroad.data.circle.CircleExitRep;
import com.pelrelix.studyabroad.data.circle.CircleExitReq;
import com.pelrelix.studyabroad.data.circle.CircleJoinRep;
import com.pelrelix.studyabroad.data.circle.CircleJoinReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.data.share.ShareInfo;
import com.pelrelix.studyabroad.ui.home.easy.EasyHeadImageAdapter;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.add.ArticleAddActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.ArticleInfoActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.PopWindowPosUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;
import com.pelrelix.studyabroad.utils.constants.AppConstants;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.dialog.CompleteDataDialog;
import com.pelrelix.studyabroad.view.dialog.NoteReportInfoDialog;
import com.pelrelix.studyabroad.view.dialog.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tcking.github.com.giraffeplayer2.VideoView;

public class CircleInfoActivity extends BaseActivity implements CircleInfoView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_tb_title)
    TextView mTvTbTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.iv_circle_info_background)
    ImageView mIvBackground;
    @BindView(R.id.tv_circle_info_title)
    TextView mTvTitle;
    @BindView(R.id.tv_circle_info_join)
    SuperTextView mTvJoin;
    @BindView(R.id.ll_circle_info_member)
    LinearLayout mLlMember;
    @BindView(R.id.tv_circle_info_des)
    TextView mTvDes;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_circle_info_member)
    ImageView mIvMember;
    @BindView(R.id.rv_circle_info_member)
    RecyclerView mRvMember;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;

    /**
     * Attached in onCreate before the first request so callbacks have a view, and detached in
     * onDestroy.
     */
    private CircleInfoPresenter mPresenter;
    private CircleInfoAdapter mAdapter;

    /**
     * One-based page number. getData resets it to 1, getMoreData increments it before asking, and
     * showMoreDataFailed steps it back.
     */
    private int mPageOn = 1;
    /**
     * Status bar height plus 48dp, set in initStatusBar. It is both the collapsing toolbar's
     * minimum height and the value the offset listener uses to detect the fully collapsed state.
     */
    int mMinHeight;
    /**
     * Items asked for per page; a reply shorter than this ends paging. For example, a page of 7
     * items is less than 10, so no more load-more is offered.
     */
    private int mPageSize = 10;
    /**
     * Current user's id from preferences; it is sent with every request and compared with a post's
     * uopenid to choose between delete and report.
     */
    private String mOpenId;
    /**
     * Circle id taken from the "copenid" extra that start puts on the intent.
     */
    private String mCopenid;
    /**
     * Circle header data from the latest showData. It stays null until the first successful load,
     * which is why the more and join clicks check it.
     */
    ArticleListsRep.DataBean.InfoBean mInfoBean;
    private ShareDialog shareDialog;
    /**
     * Maps the adapter position at delete time to the post at that position, so the success
     * callback can remove the post by equality even if positions have moved meanwhile.
     */
    private final SparseArray<ArticleListsRep.DataBean.ListsBean> mPendingDel = new SparseArray<>();

    /**
     * Launches the screen for one circle; init later reads the "copenid" extra set here.
     */
    public static void start(Activity activity, String copenid) {
        Intent intent = new Intent(activity, CircleInfoActivity.class);
        intent.putExtra("copenid", copenid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_info);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new CircleInfoPresenter();
        mPresenter.attachView(this);
        // Registered here and unregistered in onDestroy, so receiveEventBus only runs while the
        // activity is alive.
        EventBus.getDefault().register(this);
        // initStatusBar runs before init so mMinHeight is set before the app bar offset listener
        // can compare against it.
        initStatusBar();
        // init must precede getData and the statistics call, because it fills mOpenId and
        // mCopenid, which both use.
        init();
        initRecyclerView();
        getData();
        StatisticsUtils.onSimpleAdd(getContext(), "circle", mCopenid);
    }

    @Override
    protected void init() {
        mOpenId = super.mAppPreferencesHelper.getOpenId();
        mCopenid = getIntent().getStringExtra("copenid");

        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar counts as collapsed only when the offset exactly equals minus
                // (background bottom minus mMinHeight). For example, with a bottom of 600px and
                // mMinHeight of 200px, only an offset of -400 gives the white bar.
                boolean b = verticalOffset == -(mIvBackground.getBottom() - mMinHeight);
                // Collapsed: white bar and status strip, the alternate icon set, and the toolbar
                // title shown. Otherwise both are transparent and the title is INVISIBLE, so it
                // keeps its layout space.
                if (b) {
                    mRlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    mViewStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                    mIvSearch.setImageResource(R.mipmap.search);
                    mIvBack.setImageResource(R.mipmap.ic_return);
                    mIvMore.setImageResource(R.mipmap.more2);
                    mTvTbTitle.setVisibility(View.VISIBLE);
                } else {
                    mRlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mViewStatusBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mIvSearch.setImageResource(R.mipmap.search_4);
                    mIvBack.setImageResource(R.mipmap.return2);
                    mIvMore.setImageResource(R.mipmap.more);
                    mTvTbTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Sets up the post list: adapter, pull-to-refresh and load-more, item and child clicks,
     * empty-layout retry, the auto-play scroll listener, and the adapter's empty view.
     */
    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvList.setLayoutManager(mLinearLayoutManager);
        mAdapter = new CircleInfoAdapter();
        mRvList.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always reloads from page 1.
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
                // Opens the tapped post's detail by its caopenid, with an empty second argument.
                ArticleInfoActivity.start(getContext(), mAdapter.getItem(position).getCaopenid(), "");
            }
        });

        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_circle_article_more:  //更多
                        // The more button passes the row position and whether the post's author is
                        // the current user; findPopView uses that flag to label the action as
                        // delete or report.
                        showPopupWindow(view, position, mAdapter.getItem(position).getUopenid().equals(mOpenId));
                        break;
                    case R.id.iv_circle_article_icon:
                        UserHomeActivity.start(getContext(), mAdapter.getItem(position).getUopenid());
                        break;
                }
            }
        });

        //列表停止滚动时自动播放可见的视频
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Auto-play is decided only once scrolling has stopped, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 举例屏幕只有两个播放器，并且没有占满一个屏幕,当前位直接为第2个,再往下滚就是第3个
                    // _______________________
                    // |_______1:空格______| | <------ 下滑距离
                    // |_______2:播放_____  | |
                    // |_______3:空格_____  | |
                    // 第一个播放器的位置,或者角标
                    int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    //安全验证
                    if (firstVisibleItemPosition == -1) {
                        return;
                    }
                    //第一个和最后一个完全可见项的Position
                    int firstCompleteItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                    //判断完全可见的项中是不是有在播放的
                    for (int i = firstCompleteItemPosition; i <= lastCompletelyVisibleItemPosition; ++i) {
                        //第i项的view
                        View view2 = mLinearLayoutManager.findViewByPosition(i);
                        if (view2 != null) {
                            //获取播放器
                            VideoView videoView2 = view2.findViewById(R.id.vv_circle_article_video);
                            //正在播放，直接返回
                            if (videoView2 != null) {
                                if (videoView2.isCurrentActivePlayer()) {
                                    return;
                                }
                            }
                        }
                    }
                    //能看到第一个，且第一个没有完全显示
                    // _______________________
                    // |_______1:空格______| | <------ 下滑距离
                    // |_______2:播放_____  | |
                    // |_______3:空格_____  | |
                    if (firstCompleteItemPosition >= 0 && firstVisibleItemPosition != firstCompleteItemPosition) {
                        //判断第一个的露出的长度占总长度的比例
                        int[] location1 = new int[2];
                        int[] location2 = new int[2];
                        View view1 = mLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                        // A row without the video container is a text post, so nothing auto-plays.
                        View playView = view1.findViewById(R.id.ll_circle_article_video);
                        //是文字帖
                        if (playView == null) {
                            return;
                        }
                        playView.getLocationInWindow(location1);
                        recyclerView.getLocationInWindow(location2);
                        //距离相对顶部的距离
                        int distance = location1[1] - location2[1];
                        //在上方
                        if (distance < 0) {
                            //超出距离
                            int moveDistance = Math.abs(distance);
                            //播放器高度
                            int videoHeight = playView.getHeight();
                            //超过一半的调整为正在播放
                            if (moveDistance * 1.0 / videoHeight > 0.5) {
                                firstVisibleItemPosition = firstCompleteItemPosition;
                            }
                        }
                    }
                    // Plays the chosen row, which is the first visible row unless the check above
                    // moved the choice to the first fully visible one.
                    View view = mLinearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    VideoView videoView = view.findViewById(R.id.vv_circle_article_video);
                    //播放器可见则开始播放
                    if (videoView != null) {
                        if (videoView.getVisibility() == View.VISIBLE) {
                            videoView.getPlayer().start();
                        }
                    }
                }
            }
        });
        // The adapter shows this view whenever its data is empty, including after showData passes
        // null.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false);
        TextView mTvNoData = emptyView.findViewById(R.id.tv_not_data);
        mAdapter.setEmptyView(emptyView);
        mTvNoData.setText("暂无帖子");
    }

    /**
     * Fills the horizontal avatar strip from mInfoBean. If there are more than 5 avatars, only the
     * first 5 are kept. The join count is then appended as a string entry at the end. For example,
     * 8 heads with join_num 8 become 5 avatars plus "8". The list inside mInfoBean is changed in
     * place. When there are no heads, the strip and its icon are hidden.
     */
    private void initJoinHeadRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvMember.setLayoutManager(mLinearLayoutManager);
        EasyHeadImageAdapter adapter = new EasyHeadImageAdapter();
        mRvMember.setAdapter(adapter);
        if (mInfoBean.getJoin_head().size() > 0) {
            if (mInfoBean.getJoin_head().size() > 5) {
                mInfoBean.setJoin_head(mInfoBean.getJoin_head().subList(0, 5));
            }
            mInfoBean.getJoin_head().add(mInfoBean.getJoin_num() + "");
            mRvMember.setVisibility(View.VISIBLE);
            mIvMember.setVisibility(View.VISIBLE);
        } else {
            mRvMember.setVisibility(View.GONE);
            mIvMember.setVisibility(View.GONE);
        }
        adapter.setNewData(mInfoBean.getJoin_head());
    }

    /**
     * 初始化状态栏
     */
    @Override
    protected void initStatusBar() {
        // Sizes the status-bar placeholder to the real status bar height, so the title bar sits
        // below it.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(linearParams);
        // The collapsing toolbar stops shrinking at status bar plus 48dp, which keeps the title
        // bar on screen.
        mMinHeight = ScreenUtils.getStatusBarHeight(this) + (int) getResources().getDimension(R.dimen.dp_48);
        mCollapsingToolbar.setMinimumHeight(mMinHeight);
    }

    /**
     * Reloads from page 1. The loading state is shown only when the list is empty, so a refresh
     * over existing posts keeps them visible until the reply comes.
     */
    private void getData() {
        mPageOn = 1;
        ArticleListsReq req = new ArticleListsReq();
        req.setOpenid(mOpenId);
        req.setCopenid(mCopenid);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);
        if (mAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    /**
     * The page number is incremented before the request; showMoreDataFailed undoes this, so the
     * same page is asked for again.
     */
    private void getMoreData() {
        mPageOn++;
        ArticleListsReq req = new ArticleListsReq();
        req.setOpenid(mOpenId);
        req.setCopenid(mCopenid);
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);
    }

    /**
     * Redraws the header from mInfoBean. An is_join of 0 shows the join label and any other value
     * shows the publish label. The avatar strip is rebuilt last.
     */
    private void initViewData() {
        mTvTitle.setText(mInfoBean.getTitle());
        mTvTbTitle.setText(mInfoBean.getTitle());
        mTvDes.setText(mInfoBean.getDescript());
        GlideUtils.loadCenterCrop(this, mInfoBean.getImg(), mIvBackground);
        if (mInfoBean.getIs_join() == 0) {
            mTvJoin.setText("加入");
        } else {
            mTvJoin.setText("发布");
        }
        initJoinHeadRecyclerView();
    }

    /**
     * 展示弹窗
     */
    private void showPopupWindow(View v, int pos, boolean isSelf) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_dynamic, null);
        ImageView up = view.findViewById(R.id.iv_pop_top);
        ImageView down = view.findViewById(R.id.iv_pop_bottom);
        PopWindowPos popPos = PopWindowPosUtils.PopWindowPosAndisUp(v, view);
        int[] posxy = popPos.getWindowPos();
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (popPos.isNeedShowUp()) {
            int x = posxy[0] - ScreenUtils.dip2px(getContext(), 10);
            int y = posxy[1] + ScreenUtils.dip2px(getContext(), 40);
            posxy[0] = x;
            posxy[1] = y;
            up.setVisibility(View.GONE);
            down.setVisibility(View.VISIBLE);
        } else {
            int x = posxy[0] - ScreenUtils.dip2px(getContext(), 10);
            int y = posxy[1] + ScreenUtils.dip2px(getContext(), 0);
            posxy[0] = x;
            posxy[1] = y;
            up.setVisibility(View.VISIBLE);
            down.setVisibility(View.GONE);
        }
        findPopView(view, popupWindow, pos, isSelf);
        // With TOP|START gravity, the adjusted posxy values act as window coordinates.
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, posxy[0], posxy[1]);
    }

    /**
     * A pos of -1 means the circle-level menu opened from the title bar; any other value is a
     * post's adapter position. The not-recommend item is always hidden. In the circle menu, the
     * second item becomes exit and is shown only after joining. In a post menu, it reads delete
     * for your own post and report for others.
     */
    private void findPopView(View view, PopupWindow popupWindow, int pos, boolean isSelf) {


        TextView mTvShare = view.findViewById(R.id.tv_pop_window_dynamic_share);
        TextView mTvReport = view.findViewById(R.id.tv_pop_window_dynamic_report);
        TextView mTvHidden = view.findViewById(R.id.tv_pop_window_dynamic_not_recommend);

        mTvHidden.setVisibility(View.GONE);

        if (pos == -1) {
            mTvReport.setText("退出");
            if (mInfoBean.getIs_join() == 0) {
                mTvReport.setVisibility(View.GONE);
            } else {
                mTvReport.setVisibility(View.VISIBLE);
            }
        } else {
            mTvReport.setText(isSelf ? "删除" : "举报");
        }

        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before acting, so the share dialog opens without the
                // popup on top.
                popupWindow.dismiss();
                if (pos == -1) {
                    onShowShare();
                } else {
                    onShowShare(mAdapter.getItem(pos));
                }
            }
        });

        mTvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (pos == -1) {
                    onExit();
                } else {
                    if (isSelf) {
                        onDel(pos);
                    } else {
                        showOptions(pos);
                    }
                }
            }
        });
    }

    /**
     * Shows five report reasons. Picking the last (index 4, which is length - 1) opens a free-text
     * dialog instead. Any other index sends that reason right away with type 8 and the post's
     * caopenid; for example, index 1 sends stringItems[1].
     */
    public void showOptions(int pos) {
        final String[] stringItems = {"色情低俗", "垃圾广告", "违规内容", "内容引起不适", "其他"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), stringItems, null);
        dialog.title("请选择你要举报的理由").isTitleShow(true)
                .itemTextSize(16).itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16).cancelText(Color.parseColor("#999999"))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == stringItems.length - 1) {
                    onShowReportInfoDialog(pos);
                } else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(stringItems[position]);
                    req.setType(8);
                    req.setType_openid(mAdapter.getItem(pos).getCaopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                }

                // The sheet closes after either path, including when it hands off to the free-text
                // dialog.
                dialog.dismiss();
            }
        });
    }

    /**
     * 展示举报理由输入框
     */
    private void onShowReportInfoDialog(int pos) {
        // Free-text report for the post at pos. Empty input shows a toast and keeps the dialog
        // open; otherwise the report is sent and the dialog closes.
        NoteReportInfoDialog mReportInfoDialog = new NoteReportInfoDialog(getContext());
        mReportInfoDialog.show();
        mReportInfoDialog.setOnClickListener(new NoteReportInfoDialog.OnClickListener() {
            @Override
            public void onClick(String info) {
                if (info.isEmpty()) {
                    showToast("举报理由不能为空");
                } else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(info);
                    req.setType(8);
                    req.setType_openid(mAdapter.getItem(pos).getCaopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                    mReportInfoDialog.dismiss();
                }
            }
        });
    }

    /**
     * Runs on the main thread, so it may touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        // A new article reloads page 1. A delete event removes the matching post without a reload.
        if (info.getType().equals("TYPE_ADD_ARTICLE_REFRESH")) {
            getData();
        } else if (info.getType().equals("TYPE_ARTICLE_DEL_REFRESH")) {
            // The probe bean holds only the caopenid. indexOf uses equals, so it finds a row only
            // if ListsBean equality matches on caopenid.
            ArticleListsRep.DataBean.ListsBean bean = new ArticleListsRep.DataBean.ListsBean();
            bean.setCaopenid(info.getCaopenid());
            int index = mAdapter.getData().indexOf(bean);
            if (index != -1) {
                mAdapter.remove(index);
            }
        }
    }

    /**
     * Stores the post under its position before sending. The presenter returns that position to
     * showDelSuccess, which looks the post up here.
     */
    private void onDel(int pos) {
        ArticleDelReq req = new ArticleDelReq();
        req.setCaopenid(mAdapter.getItem(pos).getCaopenid());
        req.setOpenid(mOpenId);
        mPendingDel.put(pos, mAdapter.getItem(pos));
        mPresenter.onArticleDel(req, pos);
    }


    /**
     * Shares one post. The mini-program path carries the post's caopenid as JSON. A thumbnail URL
     * (the first comma-separated entry of thum_imgs) is set only when imgs is not empty. The share
     * is then counted under "circle_article_share".
     */
    private void onShowShare(ArticleListsRep.DataBean.ListsBean bean) {
        ShareInfo.PostDetail postDetail = new ShareInfo.PostDetail();
        postDetail.setCaopenid(bean.getCaopenid());
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(AppConstants.SHARE_ARTICLE_DETAIL + bean.getCaopenid());
        shareInfo.setTitle(bean.getTitle());
        shareInfo.setNickName(bean.getNick_name());
        shareInfo.setUserid(bean.getUopenid());
        shareInfo.setResId(AppUtils.getShareImgRes());
        shareInfo.setDescription(bean.getContent());
        shareInfo.setPath("/pages/postDetail/postDetail?item=" + new Gson().toJson(postDetail));
        shareInfo.setStatisticsType("circle_article_share");
        if (!bean.getImgs().isEmpty()) {
            shareInfo.setImgUrl(AppUtils.StringToList(bean.getThum_imgs(), ",").get(0));
        }
        shareDialog = new ShareDialog(this, shareInfo);
        shareDialog.show();
        // 打点
        StatisticsUtils.onStatisticsAdd("circle_article_share");
    }

    /**
     * Shares the circle itself, using mInfoBean's id, title, image and join count. The title is
     * the current user's nickname followed by the invitation text. Only the title-bar menu calls
     * this, and that menu is guarded on mInfoBean being loaded.
     */
    private void onShowShare() {
        ShareInfo.TopicDetail topicDetail = new ShareInfo.TopicDetail();
        topicDetail.setCopenid(mInfoBean.getCopenid());
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(AppConstants.SHARE_ARTICLE_DETAIL + mInfoBean.getCopenid());
        shareInfo.setTitle(mAppPreferencesHelper.getNickName() +"邀请你加入圈子");
        shareInfo.setDescription(mInfoBean.getTitle());
        shareInfo.setStatisticsType("circle_share");
        shareInfo.setImgUrl(mInfoBean.getImg());
        shareInfo.setCircleNumber("已加入" + mInfoBean.getJoin_num() + "人");
        shareInfo.setPath("/pages/topicDetail/topicDetail?item=" + new Gson().toJson(topicDetail));
        shareInfo.setCircleName("邀请你加入圈子:" + mInfoBean.getTitle());
        shareDialog = new ShareDialog(this, shareInfo);
        shareDialog.show();
        // 打点
        StatisticsUtils.onStatisticsAdd("circle_share");
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and the bus unregistered, so no callback or event reaches the
        // destroyed activity.
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showData(ArticleListsRep rep) {
        CompleteDataDialog.showDialog(this);
        mInfoBean = rep.getData().getInfo();
        if (rep.getData().getLists().size() != 0) {
            mAdapter.setNewData(rep.getData().getLists());
        } else {
            mAdapter.setNewData(null);
        }
        // A first page shorter than mPageSize turns load-more off.
        if (rep.getData().getLists().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
        mRefreshLayout.finishRefresh();
        initViewData();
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
    public void showMoreData(ArticleListsRep rep) {
        mRefreshLayout.finishLoadMore();
        if (rep.getData().getLists().size() != 0) {
            mAdapter.addData(rep.getData().getLists());
        }
        if (rep.getData().getLists().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onJoinSuccess(CircleJoinRep rep) {
        EventBus.getDefault().post(new EventBusInfo("TYPE_CIRCLE_JOIN_REFRESH"));
        EventBusInfo eventBusInfo = new EventBusInfo("TYPE_GROUP_ADD_REFRESH");
        eventBusInfo.setGopenid(mInfoBean.getCopenid());
        eventBusInfo.setName(mInfoBean.getTitle());
        eventBusInfo.setIcon(mInfoBean.getIcon());
        eventBusInfo.setGroupType(2);
        io.rong.eventbus.EventBus.getDefault().post(eventBusInfo);
        getData();
    }

    @Override
    public void onExitSuccess(CircleExitRep rep) {
        EventBus.getDefault().post(new EventBusInfo("TYPE_CIRCLE_EXIT_REFRESH"));
        getData();
    }

    @Override
    public void showReportSuccess(ReportIndexRep rep) {
        showToast("举报成功");
    }

    @Override
    public void showDelSuccess(RepCode rep, int pos) {
        // This removes the post that was captured when the request was sent.
        ArticleListsRep.DataBean.ListsBean bean = mPendingDel.get(pos);
        mPendingDel.remove(pos);
        // The pending entry is dropped whether or not the post is still listed. If an event
        // already removed it, indexOf returns -1 and nothing happens.
        if (bean != null) {
            int index = mAdapter.getData().indexOf(bean);
            if (index != -1) {
                mAdapter.remove(index);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.ll_circle_info_member, R.id.tv_circle_info_join, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                if (mInfoBean == null) {
                    break;
                }
                showPopupWindow(view, -1, false);
                break;
            case R.id.ll_circle_info_member:
                break;
            case R.id.tv_circle_info_join:
                if (mInfoBean == null) {
                    break;
                }
                // An is_join of 1 opens the post editor for this circle; any other value sends a
                // join request.
                if (mInfoBean.getIs_join() == 1) {
                    ArticleAddActivity.start(this, mInfoBean.getCopenid());
                } else {
                    onJoin();
                }
                break;
        }
    }

    /**
     * Joins with the circle id from the intent. A successful join triggers onJoinSuccess, which
     * reloads the screen.
     */
    private void onJoin() {
        CircleJoinReq circleJoinReq = new CircleJoinReq();
        circleJoinReq.setCopenid(mCopenid);
        circleJoinReq.setOpenid(mOpenId);
        mPresenter.onJoin(circleJoinReq);
    }

    /**
     * Leaves the circle. This is reachable only from the circle menu, which shows exit only when
     * is_join is not 0.
     */
    private void onExit() {
        CircleExitReq circleJoinReq = new CircleExitReq();
        circleJoinReq.setCopenid(mCopenid);
        circleJoinReq.setOpenid(mOpenId);
        mPresenter.onExit(circleJoinReq);
    }
}
