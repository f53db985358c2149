/*
 * Shows one topic's detail page: a collapsing header with the topic's title, description, read and
 * idea counts and background image, above a paged list of posts tagged with that topic. The
 * activity is the view for TopicPresenter. getData and getMoreData build LableSearchListsReq
 * requests, and the presenter answers through showData, showMoreData and their failure callbacks,
 * while like, report and delete results come back through showSuccess, showReportSuccess and
 * showDelSuccess. mPageOn is shared between the request builders and the failure path, and mRep
 * keeps the last first-page response for the title-bar share. Like and delete results are
 * broadcast over EventBus, and receiveEventBus listens there to patch like counts and reload after
 * a post is added.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.pelrelix.studyabroad.data.dynamic.DynamicDelReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.data.share.ShareInfo;
import com.pelrelix.studyabroad.data.usercommon.LableSearchListsRep;
import com.pelrelix.studyabroad.data.usercommon.LableSearchListsReq;
import com.pelrelix.studyabroad.data.usercommon.TopicListData;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.add.DynamicAddActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.DynamicInfoActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.PopWindowPosUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;
import com.pelrelix.studyabroad.utils.constants.AppConstants;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.NoteReportInfoDialog;
import com.pelrelix.studyabroad.view.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * @description: 话题详情页
 */

public class TopicActivity extends BaseActivity implements TopicView {

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;

    @BindView(R.id.appbar)
    AppBarLayout mAppbar;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;

    @BindView(R.id.iv_topic_background)
    ImageView mIvBackground;

    @BindView(R.id.tv_topic_des)
    TextView mTvDes;

    @BindView(R.id.tv_topic_read)
    TextView mTvRead;

    @BindView(R.id.tv_topic_idea)
    TextView mTvIdea;

    @BindView(R.id.tv_topic_title)
    TextView mTvTitle;

    private String mOpenId;         //用户openid
    private String mLable;          //话题名称
    /**
     * Also the last-page threshold: showData and showMoreData stop load-more once both returned
     * lists are shorter than this.
     */
    private int mPageSize = 10;     //每页10个item
    private int mPageOn = 1;        //第一页

    private TopicPresenter mPresenter;      //Presenter
    private TopicAdapter mAdapter;          //Adapter
    private ShareDialog shareDialog;        //分享弹框
    /**
     * Set in initStatusBar to the status bar height plus the dp_49 dimension; the app bar offset
     * listener compares against it, so initStatusBar has to run before init.
     */
    int mMinHeight;                         //收缩的高度
    private LableSearchListsRep mRep;       //数据实体类

    /**
     * 启动TopicActivity
     *
     * @param context 上下文
     * @param lable   话题名字
     */
    public static void start(Context context, String lable) {
        // The label travels under the key "lable", and init reads it back with the same key, so
        // the two strings must match.
        Intent starter = new Intent(context, TopicActivity.class);
        starter.putExtra("lable", lable);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new TopicPresenter();
        // The presenter is attached before getData runs at the end of onCreate, because that call
        // already goes through mPresenter.
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);

        // Order matters: initStatusBar fills mMinHeight for the offset listener set up in init,
        // init reads mLable that initRecyclerView hands to the adapter, and getData needs mOpenId,
        // mLable and the adapter.
        initStatusBar();
        init();
        initRecyclerView();
        getData();
    }

    @Override
    protected void init() {
        // This openid goes into every request and is compared with each post's uopenid to choose
        // between delete and report in the popup.
        mOpenId = mAppPreferencesHelper.getOpenId();
        mLable = getIntent().getStringExtra("lable");

        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Once the bar has scrolled further than the image's bottom minus the collapsed
                // height, the header becomes opaque white with a visible title and dark icons;
                // otherwise it stays transparent with no title. Example: image bottom 600px and
                // mMinHeight 200px switch at any offset below -400, such as -401.
                if (verticalOffset < -(mIvBackground.getBottom() - mMinHeight)) {
                    mViewStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                    mTbTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    mTbTitle.setTitleVisibility(View.VISIBLE);
                    mTbTitle.setLeftDrawable(R.mipmap.ic_return);
                    mTbTitle.setRightDrawable(R.mipmap.share_1);
                } else {
                    mViewStatusBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mTbTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mTbTitle.setTitleVisibility(View.GONE);
                    mTbTitle.setLeftDrawable(R.mipmap.return2);
                    mTbTitle.setRightDrawable(R.mipmap.share);
                }
            }
        });

        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The no-argument overload shares the whole topic and returns early until showData
                // has stored mRep.
                onShowShare();
            }
        });

    }

    private void initRecyclerView() {
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(mLinearLayoutManager);
        // The adapter starts empty and gets the topic label; pull-to-refresh reloads page one and
        // load-more asks for the next page.
        mAdapter = new TopicAdapter(mLable, new ArrayList<>());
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
                // A row tap opens the post's detail page by its dopenid.
                DynamicInfoActivity.start(getContext(), mAdapter.getItem(position).getDopenid());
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
                    case R.id.iv_discover_more: {
                        // The third argument is true when the post author's uopenid equals the
                        // current openid, which turns the popup's second action into delete.
                        // equals is called on uopenid, so that field must not be null.
                        showPopupWindow(view, position, mAdapter.getItem(position).getUopenid().equals(mOpenId));
                        break;
                    }
                    case R.id.iv_discover_forward: {

                        // Forwarding copies the row's fields into the SquareListRep bean that
                        // DynamicAddActivity.start takes; fields not copied here stay at their
                        // defaults.
                        TopicListData item = mAdapter.getItem(position);
                        SquareListRep.DataBean.ListsBean bean = new SquareListRep.DataBean.ListsBean();
                        bean.setDopenid(item.getDopenid());
                        bean.setFrom_head_img(item.getFrom_head_img());
                        bean.setFrom_describe(item.getFrom_describe());
                        bean.setFrom_imgs(item.getFrom_imgs());
                        bean.setFrom_openid(item.getFrom_openid());

                        bean.setNick_name(item.getNick_name());
                        bean.setDescribe(item.getDescribe());
                        bean.setImgs(item.getImgs());
                        bean.setHead_img(item.getHead_img());

                        DynamicAddActivity.start(getContext(), bean);
                        break;
                    }
                    case R.id.iv_discover_like: {
                        // Like request of type 1. The row position goes along to the presenter so
                        // that showSuccess can find the same row again.
                        LikeChoiceReq req = new LikeChoiceReq();
                        req.setDopenid(mAdapter.getItem(position).getDopenid());
                        req.setType(1);
                        req.setOpenid(mOpenId);
                        mPresenter.onLikeChoice(req, position);
                        break;
                    }
                    case R.id.ll_discover_from:
                        // Opens the forwarded original post, found by from_openid, rather than the
                        // row's own post.
                        DynamicInfoActivity.start(getContext(), mAdapter.getItem(position).getFrom_openid());
                        break;
                    case R.id.ll_discover_link:
                        WebActivity.start(getContext(), mAdapter.getItem(position).getUrl());
                        break;
                    default:
                        break;
                }
            }
        });

        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Autoplay runs when scrolling stops. If any completely visible row already holds
                // the active player, playback is left as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPos = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // -1 means no row is laid out, for example with an empty list, so there is
                    // nothing to play.
                    if (firstPos == -1) return;
                    int firstCompletelyVisPos = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisPos = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                    for (int i = firstCompletelyVisPos; i <= lastCompletelyVisPos; i++) {
                        View itemView = mLinearLayoutManager.findViewByPosition(i);
                        if (itemView == null) continue;
                        VideoView vv = itemView.findViewById(R.id.vv_discover_video);
                        if (vv == null) continue;
                        if (vv.isCurrentActivePlayer()) return;
                    }

                    // When the first visible row is only partly on screen, the code chooses
                    // between it and the first fully visible row. anInt is how far the video
                    // block's top sits above the list's top. If more than half its height is
                    // hidden, the next row wins. Example: a 400px block 250px above gives 0.625,
                    // so the next row plays; at 150px (0.375) the partial row keeps its turn.
                    if (firstCompletelyVisPos >= 0) {
                        if (firstPos != firstCompletelyVisPos) {
                            int[] lastPoint = new int[2];
                            int[] firstPoint = new int[2];
                            View itemView = mLinearLayoutManager.findViewByPosition(firstPos);
                            View view = itemView.findViewById(R.id.ll_discover_video);
                            // A partly visible first row without a video block ends autoplay for
                            // this scroll.
                            if (view == null) return;
                            view.getLocationInWindow(firstPoint);
                            recyclerView.getLocationInWindow(lastPoint);
                            int anInt = firstPoint[1] - lastPoint[1];
                            if (anInt < 0) {
                                if (Math.abs(anInt) * 1.0 / view.getHeight() > 0.5) {
                                    firstPos = firstCompletelyVisPos;
                                }
                            }
                        }
                    }

                    // The chosen row's player is started. If its VideoView is hidden, it is first
                    // given the fixed path shown here and then started.
                    View view = mLinearLayoutManager.findViewByPosition(firstPos);
                    VideoView videoView = view.findViewById(R.id.vv_discover_video);
                    if (videoView != null) {
                        if (videoView.getVisibility() == View.VISIBLE) {
                            videoView.getPlayer().start();
                        } else {
                            videoView.setVideoPath("!11").getPlayer().start();
                        }
                    }
                }
            }
        });

        // The adapter shows this view with the text "暂无话题" whenever its data list is empty.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false);
        TextView tvNotData = inflate.findViewById(R.id.tv_not_data);
        mAdapter.setEmptyView(inflate);
        tvNotData.setText("暂无话题");
    }

    @Override
    protected void initStatusBar() {
        // The status bar spacer is sized to the real status bar height so the title bar sits just
        // below it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
        // Example: a 72px status bar and a 147px dimension give mMinHeight 219, so the toolbar
        // stops collapsing at 219px and the title bar stays on screen.
        mMinHeight = ScreenUtils.getStatusBarHeight(this) + (int) getResources().getDimension(R.dimen.dp_49);
        mCollapsingToolbar.setMinimumHeight(mMinHeight);
    }


    /**
     * 获取第一页数据
     */
    private void getData() {
        // Resets paging to page one and clears the no-more-data flag, so load-more works again
        // after an earlier last page.
        mPageOn = 1;
        mRefreshLayout.setNoMoreData(false);
        LableSearchListsReq req = new LableSearchListsReq();
        req.setOpenid(mOpenId);
        req.setLable(mLable);
        req.setPage(mPageOn);
        req.setType("dynamic");
        req.setPer_page(mPageSize);
        mPresenter.getData(req, mEmptyLayout);
        // The loading state is shown only when the list is still empty, so a pull-to-refresh over
        // existing rows keeps them on screen.
        if (mAdapter.getData().size() == 0) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    /**
     * 获取更多数据
     */
    private void getMoreData() {
        // The counter advances before the request is built, so page 1 becomes 2 in the request;
        // showMoreDataFailed steps it back.
        mPageOn++;

        LableSearchListsReq req = new LableSearchListsReq();
        req.setOpenid(mOpenId);
        req.setLable(mLable);
        req.setType("dynamic");
        req.setPage(mPageOn);
        req.setPer_page(mPageSize);
        mPresenter.getMoreData(req);

    }


    /**
     * 动态的更多弹框
     *
     * @param view       显示的View
     * @param position   item的位置
     * @param isOneSelft 是不是自己的动态
     */
    private void showPopupWindow(final View view, final int position, boolean isOneSelft) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_dynamic, null);
        ImageView ivTop = contentView.findViewById(R.id.iv_pop_top);
        ImageView ivBottom = contentView.findViewById(R.id.iv_pop_bottom);
        // The helper returns window coordinates for the popup and whether it should open upward
        // above the anchor.
        PopWindowPos popWindowPos = PopWindowPosUtils.PopWindowPosAndisUp(view, contentView);
        int[] pos = popWindowPos.getWindowPos();

        // The focusable flag, together with the background drawable and outside-touch setting,
        // lets a touch outside close the popup.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置触摸外面时消失
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The content is measured before it is shown so its size is known.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);


        // Opening upward shows the bottom arrow; opening downward shows the top arrow and shifts x
        // left by 10dp.
        if (popWindowPos.isNeedShowUp()) {
            pos[0] -= ScreenUtils.dip2px(getContext(), 0f);
            pos[1] += ScreenUtils.dip2px(getContext(), 0f);
            ivTop.setVisibility(View.GONE);
            ivBottom.setVisibility(View.VISIBLE);
        } else {
            pos[0] -= ScreenUtils.dip2px(getContext(), 10f);
            pos[1] += ScreenUtils.dip2px(getContext(), 0f);
            ivTop.setVisibility(View.VISIBLE);
            ivBottom.setVisibility(View.GONE);
        }


        findPopView(contentView, popupWindow, position, isOneSelft);
        // The coordinates are absolute, taken from the window's top-left corner.
        popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, pos[0], pos[1]);
    }


    /**
     * 初始化弹框控件和点击事件
     *
     * @param parentView   父布局
     * @param popupWindow  弹框
     * @param index        点击位置
     * @param isOneSelft   是否是自己发动态的
     */
    private void findPopView(View parentView, final PopupWindow popupWindow, final int index, boolean isOneSelft) {

        final TextView share = parentView.findViewById(R.id.tv_pop_window_dynamic_share);
        final TextView report = parentView.findViewById(R.id.tv_pop_window_dynamic_report);
        final TextView tvRecommend = parentView.findViewById(R.id.tv_pop_window_dynamic_not_recommend);
        tvRecommend.setVisibility(View.GONE);
        // The second action's label is "退出" for index -1, "删除" for the user's own post and "举报"
        // otherwise. The not-recommend action is always hidden.
        if (index == -1) {
            report.setText("退出");
        } else {
            if (isOneSelft)
                report.setText("删除");
            else
                report.setText("举报");
        }

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Sharing from the popup uses the row overload, so only that single post is
                // shared.
                onShowShare(mAdapter.getItem(index));
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // The action taken depends only on isOneSelft, not on the label text.
                if (isOneSelft) {
                    onDel(index);
                } else {
                    showOptions(index);
                }

            }
        });

    }


    /**
     * 显示举报理由弹框
     */
    public void showOptions(final int pos) {
        // The last reason, "其他", opens a free-text dialog; the other four are sent as they are.
        final String[] stringItems = {"色情低俗", "垃圾广告", "违规内容", "内容引起不适", "其他"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), stringItems, null);
        dialog.title("请选择你要举报的理由").isTitleShow(true)
                .itemTextSize(16)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16)
                .cancelText(Color.parseColor("#999999")).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With five items, position 4 opens the custom dialog, and positions 0 to 3 send
                // stringItems[position] as the info text.
                if (position == stringItems.length - 1) {
                    onShowReportInfoDialog(pos);
                } else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(stringItems[position]);
                    req.setType(4);             //举报动态
                    req.setType_openid(mAdapter.getItem(pos).getDopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                }
                // The sheet is dismissed on every branch.
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示自定义举报理由弹框
     */
    private void onShowReportInfoDialog(final int pos) {
        NoteReportInfoDialog reportInfoDialog = new NoteReportInfoDialog(getContext());
        reportInfoDialog.show();
        reportInfoDialog.setOnClickListener(new NoteReportInfoDialog.OnClickListener() {
            @Override
            public void onClick(String info) {
                // An empty input keeps the dialog open with a toast. isEmpty checks only length,
                // so a reason of spaces alone is still sent, after which the dialog closes.
                if (info.isEmpty()) {
                    showToast("举报理由不能为空");
                } else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(info);
                    req.setType(4);             //举报动态
                    req.setType_openid(mAdapter.getItem(pos).getDopenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                    reportInfoDialog.dismiss();
                }
            }
        });
    }

    /**
     * 接受广播
     *
     * @param eventBusInfo 广播Bean类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo eventBusInfo) {
        // The row is found with a probe that carries only dopenid. indexOf matches through
        // TopicListData's equals, so this finds a row only if equals compares that field.
        // showSuccess posts this same event, so likes made here and on other screens both update
        // the list through this path.
        if (eventBusInfo.getType().equals("TYPE_DYNAMIC_LIKE_REFRESH")) {
            TopicListData statusBean = new TopicListData();
            statusBean.setDopenid(eventBusInfo.getDopenid());
            int index = this.mAdapter.getData().indexOf(statusBean);
            if (index != -1) {
                this.mAdapter.getItem(index).setIs_like(eventBusInfo.getIs_like());
                this.mAdapter.getItem(index).setLike_num(eventBusInfo.getLike_num());
                this.mAdapter.notifyItemChanged(index);
            }
        } else if (eventBusInfo.getType().equals("TYPE_ADD_DYNAMIC_REFRESH")) {
            // A post added anywhere reloads page one.
            getData();
        }

    }

    @Override
    protected void onDestroy() {
        // Detach and unregister here match attach and register in onCreate.
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.btn_topic_anwer)
    public void onViewClicked() {
        // Opens the add screen with this topic's label, so the new post goes under this topic.
        DynamicAddActivity.start(this, mLable);
    }

    @Override
    public void showData(LableSearchListsRep rep) {
        // Kept for the topic share, which does nothing until this is set.
        mRep = rep;
        mTvTitle.setText("#" + rep.getData().getLable());
        mTbTitle.setTitle("#" + rep.getData().getLable());
        mTvIdea.setText(rep.getData().getNum() + "想法");
        mTvDes.setText(rep.getData().getDescribe());
        mTvRead.setText(rep.getData().getRead_num() + "人看过");
        // imgs is a single URL string. When it is empty, the bundled default background is shown;
        // otherwise the image is loaded center-cropped.
        if (rep.getData().getImgs().isEmpty()) {
            mIvBackground.setImageResource(R.mipmap.topic_background);

        } else {
            GlideUtils.loadCenterCrop(this, rep.getData().getImgs(), mIvBackground);
        }
        List<TopicListData> list = dataToTopicList(rep);
        // An empty first page leaves the earlier rows in place rather than clearing them.
        if (list.size() != 0) {
            mAdapter.setNewData(list);
        }

        // Example: 10 posts and 3 articles keep load-more enabled; 4 and 3 mark the end.
        if (rep.getData().getCircle_article_list().size() < mPageSize && rep.getData().getDynamic_list().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }

        // The refresh animation ends whether or not the rows changed.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showDataFailed() {
        // Only the spinner stops; the rows and the page counter stay as they were.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDataFailed() {
        // The failed page is asked for again by the next load-more.
        mPageOn--;
        mRefreshLayout.finishLoadMore();
    }


    @Override
    public void showMoreData(LableSearchListsRep rep) {
        List<TopicListData> list = dataToTopicList(rep);

        // The load-more spinner ends before the rows are appended, and the same last-page rule as
        // in showData follows.
        mRefreshLayout.finishLoadMore();
        if (list.size() != 0) {
            mAdapter.addData(list);
        }

        if (rep.getData().getCircle_article_list().size() < mPageSize && rep.getData().getDynamic_list().size() < mPageSize) {
            mRefreshLayout.setNoMoreData(true);
        }
    }

    /**
     * 点赞或取消点赞成功
     *
     * @param rep      数据实体类
     * @param position item所在position
     */
    @Override
    public void showSuccess(LikeChoiceRep rep, int position) {
        //点赞
        EventBusInfo eventBusInfo = new EventBusInfo("TYPE_DYNAMIC_LIKE_REFRESH");
        eventBusInfo.setDopenid(mAdapter.getItem(position).getDopenid());
        // The new like state inverts the row's current one: 0 becomes 1 and anything else becomes
        // 0. The count comes from the server. The row itself changes only when receiveEventBus
        // gets this event.
        eventBusInfo.setIs_like(mAdapter.getItem(position).getIs_like() == 0 ? 1 : 0);
        eventBusInfo.setLike_num(rep.getData().getNum());
        EventBus.getDefault().post(eventBusInfo);
    }

    /**
     * 数据实体类转TopicListData数据类
     *
     * @param rep 数据实体类
     * @return 数据类
     */
    private List<TopicListData> dataToTopicList(LableSearchListsRep rep){
        // Rows are built from dynamic_list, copied into a fresh list so adapter changes do not
        // touch the response.
        List<TopicListData> dynamicGroup = rep.getData().getDynamic_list();
        List<TopicListData> circleGroup = rep.getData().getCircle_article_list();
        List<TopicListData> list = new ArrayList<>();
        list.addAll(dynamicGroup);
        return list;
    }


    @Override
    public void showReportSuccess(ReportIndexRep rep) {
        showToast("举报成功");
    }

    @Override
    public void showDelSuccess(RepCode code, int index) {
        // dopenid is read before removal, because after remove the index no longer points at this
        // post. The event then lets other screens drop the same post.
        String dopenid = mAdapter.getItem(index).getDopenid();
        mAdapter.remove(index);
        showToast("删除成功");
        //发送通知
        EventBusInfo eventBusInfo = new EventBusInfo("TYPE_DYNAMIC_DEL_REFRESH");
        eventBusInfo.setDopenid(dopenid);
        EventBus.getDefault().post(eventBusInfo);
    }

    /**
     * 删除自己动态
     *
     * @param i item所在position
     */
    private void onDel(int i) {
        // The index goes to the presenter so that showDelSuccess can remove that row.
        DynamicDelReq req = new DynamicDelReq();
        req.setDopenid(mAdapter.getItem(i).getDopenid());
        req.setOpenid(mOpenId);
        mPresenter.onDynamicDel(req, i);
    }


    /**
     * 动态的更多里面分享
     *
     * @param item 分享的item
     */
    private void onShowShare(TopicListData item) {

        ShareInfo.FindDetail findDetail = new ShareInfo.FindDetail();
        findDetail.setDopenid(item.getDopenid());

        ShareInfo shareInfo = new ShareInfo();
        // The link is the dynamic share prefix plus dopenid, and the path carries the FindDetail
        // object serialised by Gson as the item query value.
        shareInfo.setUrl(AppConstants.SHARE_DYNAMIC_DETAIL + item.getDopenid());
        shareInfo.setTitle(item.getDescribe());
        shareInfo.setDescription(item.getDescribe());
        shareInfo.setResId(AppUtils.getShareImgRes());
        shareInfo.setNickName(item.getNick_name());
        shareInfo.setUserid(item.getUopenid());
        shareInfo.setPath("/pages/findDetail/findDetail?item=" + new Gson().toJson(findDetail));
        shareInfo.setStatisticsType("dynamic_share");

        // A post with its own images uses the first comma-separated thumbnail, so "a.jpg,b.jpg"
        // gives "a.jpg". A forwarded post uses from_imgs, and anything else gets no image.
        if (!item.getImgs().isEmpty()) {
            List<String> img = AppUtils.StringToList(item.getThum_imgs(), ",");
            shareInfo.setImgUrl(img.get(0));
        } else if (item.getFrom_openid() != null && !item.getFrom_openid().isEmpty()) {
            shareInfo.setImgUrl(item.getFrom_imgs());
        }

        shareDialog = new ShareDialog(this, shareInfo);
        shareDialog.show();
        // A "dynamic_share" statistic is recorded each time this dialog opens.
        StatisticsUtils.onStatisticsAdd("dynamic_share");
    }


    /**
     * 话题详情分享
     */
    private void onShowShare() {
        // Does nothing until the first page has loaded.
        if (mRep == null) return;

        ShareInfo.TopicHome topicHome = new ShareInfo.TopicHome();
        topicHome.setTopic_name(mLable);

        ShareInfo shareInfo = new ShareInfo();
        // The link uses the topic id. The title puts the current user's nickname before the
        // invitation text, and the read count becomes the circle number line.
        shareInfo.setUrl(AppConstants.SHARE_TOPIC_DETAIL + mRep.getData().getId());
        shareInfo.setTitle(mAppPreferencesHelper.getNickName() + "邀请你加入话题");
        shareInfo.setDescription(mRep.getData().getLable());
        shareInfo.setStatisticsType("circle_share");
        shareInfo.setPath("/pages/topicHome/topicHome?item=" + new Gson().toJson(topicHome));
        shareInfo.setImgUrl(mRep.getData().getImgs());
        shareInfo.setCircleNumber(mRep.getData().getRead_num() + "人看过");
        shareInfo.setCircleName("邀请你加入话题:#" + mRep.getData().getLable());

        shareDialog = new ShareDialog(this, shareInfo);
        shareDialog.show();
    }

}
