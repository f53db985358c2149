/*
 * Hosts the easy section of the circle screen: a TabLayout over a three-page ViewPager, plus a
 * search entry, a scan button and two drop-down filters. After the views are bound,
 * initAllMembersView attaches the presenter and builds the pager, the tabs and their listeners, so
 * that tab taps and swipes stay in step in both directions. The sort filter shows only on page 0
 * and the note-type filter only on page 2. Choosing a filter stores it in mSort or mType, relabels
 * the control and posts an EventBusInfo on the default EventBus instead of calling the pages
 * directly.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.ui.home.search.HomeSearchActivity;
import com.pelrelix.studyabroad.ui.talk.scan.ScanActivity;
import com.pelrelix.studyabroad.utils.PopWindowPosUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子页面 easy页面
 */
public class CircleEasyaFragment extends BaseFragment implements CircleEasyView {

    @BindView(R.id.vp_circle)
    ViewPager mVpCircle;
    @BindView(R.id.ll_circle_easy_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_circle_easy_sort)
    TextView mTvEasySort;
    @BindView(R.id.tv_circle_note_type)
    TextView mTvNoteType;
    @BindView(R.id.tl_circle)
    TabLayout mTlCircle;

    private CircleEasyPresenter mPresenter;
    private CircleEasyPagerAdapter mPagerAdapter;
    private String mOpenId;
    /**
     * Current sort key for the Easy-A page, one of "default", "difficulty" or "like"; the sort
     * popup reads it to decide which row gets the check mark.
     */
    private String mSort = "default";
    /**
     * Current note type, where "1" goes with the 最新 label and "hot" with 热门. It starts at "1", the
     * same value the adapter passes to the notes page.
     */
    private String mType = "1";

    public static CircleEasyaFragment newInstance() {
        CircleEasyaFragment mFragment = new CircleEasyaFragment();
        Bundle mBundle = new Bundle();
        // The arguments bundle is empty because the fragment takes no parameters.
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_circle_easya;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Binding must come first, because initViewPager uses mVpCircle, mTlCircle and the filter
        // labels, which stay null until bound. The returned Unbinder is passed to setUnBinder in
        // the base class.
        setUnBinder(ButterKnife.bind(this, view));

        // The presenter holds this fragment as its view from here until detachView in onDestroy.
        mPresenter = new CircleEasyPresenter();
        mPresenter.attachView(this);
        mOpenId = mAppPreferencesHelper.getOpenId();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    private void initViewPager() {
        // The child fragment manager is used because the pages live inside this fragment and are
        // owned and restored through it.
        mPagerAdapter = new CircleEasyPagerAdapter(getChildFragmentManager());
        mVpCircle.setAdapter(mPagerAdapter);

        // The titles are indexed like the adapter's pages: 0 Easy-A, 1 教授 (professor), 2 笔记
        // (notes).
        String[] mTitles = new String[]{"Easy-A", "教授", "笔记"};
        for (int i = 0; i < mTitles.length; i++) {
            // Each tab gets a custom view so that its title size and colour can be set directly;
            // updateTabTextView looks the title up by the same id.
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_ciecle_easya_item, null);
            TextView tvTitle = tabView.findViewById(R.id.tv_circle_easya_title);
            tvTitle.setText(mTitles[i]);
            // The first tab added becomes selected before the selection listener below exists, so
            // its selected style is set by hand here. The other tabs keep the layout's own text
            // style until updateTabTextView first runs on them.
            if (i == 0) {
                tvTitle.setTextSize(19);
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            mTlCircle.addTab(mTlCircle.newTab().setCustomView(tabView));
        }

        // The limit counts pages on each side of the current one, so a value of 3 keeps both other
        // pages alive from any position.
        mVpCircle.setOffscreenPageLimit(mTitles.length);// 保留全部页面
        // This listener moves the tab indicator when the user swipes; the tab listener below moves
        // the pager when a tab is tapped.
        mVpCircle.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTlCircle));

        mTlCircle.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mVpCircle.setCurrentItem(tab.getPosition());//让viewpager和tablayout“联动”起来
                // A new selection also fires onTabUnselected for the previous tab, so the old
                // title is shrunk back while the new one is enlarged.
                updateTabTextView(tab, true);//tab选中重新设置对应的旧的tab。
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);//tab未选中重新设置对应的旧的tab。
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mVpCircle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The filters follow the page: 0 shows the sort control, 1 shows neither, and 2
                // shows the note-type control. Each switch also records a page-view statistic
                // under "easya", "teach" or "note".
                if (position == 0) {
                    mTvEasySort.setVisibility(View.VISIBLE);
                    mTvNoteType.setVisibility(View.GONE);
                    StatisticsUtils.onSimpleAdd(getContext(), "easya");
                } else if (position == 1) {
                    mTvEasySort.setVisibility(View.GONE);
                    mTvNoteType.setVisibility(View.GONE);
                    StatisticsUtils.onSimpleAdd(getContext(), "teach");
                } else {
                    mTvEasySort.setVisibility(View.GONE);
                    mTvNoteType.setVisibility(View.VISIBLE);
                    StatisticsUtils.onSimpleAdd(getContext(), "note");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * A selected title uses size 19 in black and an unselected one size 16 in light_gray;
     * setTextSize reads these numbers as sp. The tab must carry a custom view containing
     * tv_circle_easya_title, which every tab built in initViewPager has.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        if (isSelect) {//选中状态
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_circle_easya_title);
            tvTitle.setTextSize(19);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));

        } else {//未选中状态
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_circle_easya_title);
            tvTitle.setTextSize(16);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.light_gray));
        }
    }


    /**
     * One handler serves four views and picks its action by id. Scan and search open new screens,
     * while the sort and note-type labels open filter popups placed relative to themselves.
     */
    @OnClick({R.id.iv_circle_easy_scannin, R.id.ll_circle_easy_search, R.id.tv_circle_easy_sort, R.id.tv_circle_note_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_circle_easy_scannin:
                ScanActivity.start(getContext());
                break;
            case R.id.ll_circle_easy_search:
                HomeSearchActivity.start(getContext());
                break;
            case R.id.tv_circle_easy_sort: {
                showEasySortPopupWindow();
                break;
            }
            case R.id.tv_circle_note_type: {
                showNoteTypePopupWindow();
                break;
            }
            default:
                break;
        }
    }

    /**
     * A new popup is built on each call, so nothing carries over between openings except mSort.
     * The position from calculatePopWindowPos is shifted 10dp left and 10dp down, then used as an
     * offset from the top-left because of the START|TOP gravity. For example, a result of (300,
     * 200) on a screen where 10dp is 30px places the window at (270, 230).
     */
    private void showEasySortPopupWindow() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_easy, null);
        int[] location = PopWindowPosUtils.calculatePopWindowPos(mTvEasySort, popView);
        // The final true makes the popup focusable.
        final PopupWindow popWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        // Measuring with UNSPECIFIED lets the content report its natural size, unconstrained by
        // any parent.
        popWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        location[0] -= ScreenUtils.dip2px(getContext(), 10);
        location[1] += ScreenUtils.dip2px(getContext(), 10);
        findPopView(popView, popWindow);
        popWindow.showAtLocation(mTvEasySort, Gravity.START | Gravity.TOP, location[0], location[1]);
    }

    /**
     * 查找popWindow中的控件
     */
    private void findPopView(View popView, final PopupWindow popupWindow) {
        View mLlDefault = popView.findViewById(R.id.ll_pop_window_easy_default);
        final ImageView mIvDefault = popView.findViewById(R.id.iv_pop_window_easy_default);
        View mLlDifficulty = popView.findViewById(R.id.ll_pop_window_easy_difficulty);
        final ImageView mIvDifficulty = popView.findViewById(R.id.iv_pop_window_easy_difficulty);
        View mLlLike = popView.findViewById(R.id.ll_pop_window_easy_like);
        final ImageView mIvLike = popView.findViewById(R.id.iv_pop_window_easy_like);

        // The check mark is taken from mSort because the popup view is freshly inflated each time
        // and holds no earlier choice.
        if (mSort.equals("default")) {
            mIvDefault.setVisibility(View.VISIBLE);
            mIvDifficulty.setVisibility(View.GONE);
            mIvLike.setVisibility(View.GONE);
        } else if (mSort.equals("difficulty")) {
            mIvDefault.setVisibility(View.GONE);
            mIvDifficulty.setVisibility(View.VISIBLE);
            mIvLike.setVisibility(View.GONE);
        } else if (mSort.equals("like")) {
            mIvDefault.setVisibility(View.GONE);
            mIvDifficulty.setVisibility(View.GONE);
            mIvLike.setVisibility(View.VISIBLE);
        }

        // Each row follows the same steps: close the popup, move the check mark, store the key in
        // mSort, relabel the sort control and post a TYPE_CIRCLE_EASYA_SORT_REFRESH event carrying
        // the key.
        mLlDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // These icon changes affect a popup that has just been dismissed and will not be
                // reused; the next opening relies on mSort alone.
                mIvDefault.setVisibility(View.VISIBLE);
                mIvDifficulty.setVisibility(View.GONE);
                mIvLike.setVisibility(View.GONE);
                mSort = "default";
                mTvEasySort.setText("默认排序");
                // The tag string is the only thing that sets this event apart from other
                // EventBusInfo posts, so it must stay in step with the code that reads it.
                EventBusInfo mAddInfo = new EventBusInfo("TYPE_CIRCLE_EASYA_SORT_REFRESH");
                mAddInfo.setSort(mSort);
                EventBus.getDefault().post(mAddInfo);
            }
        });

        mLlDifficulty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                mIvDefault.setVisibility(View.GONE);
                mIvDifficulty.setVisibility(View.VISIBLE);
                mIvLike.setVisibility(View.GONE);
                mSort = "difficulty";
                mTvEasySort.setText("难度排序");
                EventBusInfo mAddInfo = new EventBusInfo("TYPE_CIRCLE_EASYA_SORT_REFRESH");
                mAddInfo.setSort(mSort);
                EventBus.getDefault().post(mAddInfo);
            }
        });

        mLlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                mIvDefault.setVisibility(View.GONE);
                mIvDifficulty.setVisibility(View.GONE);
                mIvLike.setVisibility(View.VISIBLE);
                mSort = "like";
                mTvEasySort.setText("推荐数排序");
                EventBusInfo mAddInfo = new EventBusInfo("TYPE_CIRCLE_EASYA_SORT_REFRESH");
                mAddInfo.setSort(mSort);
                EventBus.getDefault().post(mAddInfo);
            }
        });

    }

    /**
     * Mirrors showEasySortPopupWindow for the note-type control, with the same 10dp shift and a
     * freshly inflated view on each call.
     */
    private void showNoteTypePopupWindow() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_note, null);
        int[] location = PopWindowPosUtils.calculatePopWindowPos(mTvNoteType, popView);
        final PopupWindow popWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        location[0] -= ScreenUtils.dip2px(getContext(), 10);
        location[1] += ScreenUtils.dip2px(getContext(), 10);
        findNoteTypePopView(popView, popWindow);
        popWindow.showAtLocation(mTvNoteType, Gravity.START | Gravity.TOP, location[0], location[1]);
    }

    /**
     * 查找popWindow中的控件
     */
    private void findNoteTypePopView(View popView, final PopupWindow popupWindow) {
        View mLlNoteNew = popView.findViewById(R.id.ll_pop_window_note_new);
        final ImageView mIvNoteNew = popView.findViewById(R.id.iv_pop_window_note_new);
        View mLlNoteHot = popView.findViewById(R.id.ll_pop_window_note_hot);
        final ImageView mIvNoteHot = popView.findViewById(R.id.iv_pop_window_note_hot);

        // The stored note type decides the initial check: "1" marks the 最新 row and "hot" marks the
        // 热门 row.
        if (mType.equals("1")) {
            mIvNoteNew.setVisibility(View.VISIBLE);
            mIvNoteHot.setVisibility(View.GONE);
        } else if (mType.equals("hot")) {
            mIvNoteNew.setVisibility(View.GONE);
            mIvNoteHot.setVisibility(View.VISIBLE);
        }

        // Both rows close the popup, store the type in mType, relabel the control and post
        // TYPE_CIRCLE_NOTE_TYPE_REFRESH with the type set through setNote_type.
        mLlNoteNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                mIvNoteNew.setVisibility(View.VISIBLE);
                mIvNoteHot.setVisibility(View.GONE);
                mType = "1";
                mTvNoteType.setText("最新");
                EventBusInfo mAddInfo = new EventBusInfo("TYPE_CIRCLE_NOTE_TYPE_REFRESH");
                mAddInfo.setNote_type(mType);
                EventBus.getDefault().post(mAddInfo);
            }
        });

        mLlNoteHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                mIvNoteNew.setVisibility(View.GONE);
                mIvNoteHot.setVisibility(View.VISIBLE);
                mType = "hot";
                mTvNoteType.setText("热门");
                EventBusInfo mAddInfo = new EventBusInfo("TYPE_CIRCLE_NOTE_TYPE_REFRESH");
                mAddInfo.setNote_type(mType);
                EventBus.getDefault().post(mAddInfo);
            }
        });

    }

}
