package com.pelrelix.studyabroad.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.ThirdPartyInfo;
import com.pelrelix.studyabroad.ui.home.HomeFragment;
import com.pelrelix.studyabroad.ui.mine.MineFragment;
import com.pelrelix.studyabroad.ui.mine.setting.configCurriculum.ConfigCurriculumActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.CircleFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.CircleHomeFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.discuss.comment.UserCommentFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.list.CircleListFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.TopicActivity;
import com.pelrelix.studyabroad.ui.talk.TalkFragment;
import com.pelrelix.studyabroad.ui.timetable.TimeTableActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.pelrelix.studyabroad.utils.PushLandingPageUtils;
import com.pelrelix.studyabroad.view.CustomDrawerLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: five tabs (home, study-abroad circle, dynamics, messages, me) kept alive and switched
 * by showing one and hiding the rest, plus a side drawer with the circle lists and the posts I
 * commented on, which the dynamics tab opens.
 * A ThirdPartyInfo (browser link or push) or a push item picks the tab or page to land on.
 */
public class MainActivity extends BaseActivity {

    public static final String EXTRA_THIRD_PARTY_INFO = "EXTRA_THIRD_PARTY_INFO";
    /**
     * Sent by the push list for landing page 1 (the dynamics home).
     */
    public static final String EXTRA_PUSH_DATA = "PUSHDATA";

    public static final int TAB_HOME = 0;
    public static final int TAB_CIRCLE = 1;
    public static final int TAB_TALK = 2;
    public static final int TAB_MINE = 3;
    public static final int TAB_CIRCLE_HOME = 4;

    private static final String STATE_TAB = "STATE_TAB";
    private static final long EXIT_INTERVAL = 2000;

    private CustomDrawerLayout mDlMain;
    private View mViewCircleNew;
    private final TextView[] mTabViews = new TextView[5];
    private int mCurrentTab = -1;
    private long mLastBackTime;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void start(Context context, ThirdPartyInfo thirdPartyInfo) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_THIRD_PARTY_INFO, thirdPartyInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDlMain = findViewById(R.id.dl_main);
        mTabViews[TAB_HOME] = findViewById(R.id.tv_main_home);
        mTabViews[TAB_CIRCLE] = findViewById(R.id.tv_main_circle);
        mTabViews[TAB_TALK] = findViewById(R.id.tv_main_talk);
        mTabViews[TAB_MINE] = findViewById(R.id.tv_main_mine);
        mTabViews[TAB_CIRCLE_HOME] = findViewById(R.id.tv_main_circle_home);
        mViewCircleNew = findViewById(R.id.view_main_circle_new);
        EventBus.getDefault().register(this);
        init();
        initDrawer();
        selectTab(savedInstanceState == null ? TAB_HOME : savedInstanceState.getInt(STATE_TAB, TAB_HOME));
        if (savedInstanceState == null) {
            handleLanding(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLanding(intent);
    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void init() {
        // Chat: the logged-in user's IM token came with the login reply.
        RongIM.connect(mAppPreferencesHelper.getRyToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                AppLogger.d("RongIM token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                AppLogger.d("RongIM connected: " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                AppLogger.d("RongIM connect error: " + errorCode);
            }
        });
        for (int i = 0; i < mTabViews.length; i++) {
            final int tab = i;
            mTabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
    }

    /**
     * The drawer lists circles in two pages: all circles ("1") and the ones the user joined
     * ("2"), each opening the circle on tap; a third page lists the posts the user commented on.
     */
    private void initDrawer() {
        final String[] titles = {"全部圈子", "我的圈子", "我评论的"};
        final String[] types = {"1", "2"};
        ViewPager vpCircle = findViewById(R.id.vp_main_circle);
        vpCircle.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position < types.length ? CircleListFragment.newInstance(types[position]) : UserCommentFragment.newInstance();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Every page stays alive: the pages register with EventBus each time their view is built.
        vpCircle.setOffscreenPageLimit(titles.length - 1);
        TabLayout tlCircle = findViewById(R.id.tl_main_circle);
        tlCircle.setupWithViewPager(vpCircle);
    }

    /**
     * Shows the tab's fragment (created on first use) and hides the others, so each tab keeps its
     * state. The drawer can be swiped open only on the dynamics tab.
     */
    public void selectTab(int tab) {
        if (tab == mCurrentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mTabViews.length; i++) {
            Fragment fragment = fm.findFragmentByTag(tag(i));
            if (i == tab) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main_content, newTabFragment(i), tag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            mTabViews[i].setSelected(i == tab);
        }
        transaction.commitAllowingStateLoss();
        mCurrentTab = tab;
        mDlMain.setDrawerLockMode(tab == TAB_CIRCLE ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private static String tag(int tab) {
        return "MAIN_TAB_" + tab;
    }

    private Fragment newTabFragment(int tab) {
        switch (tab) {
            case TAB_CIRCLE:
                return CircleFragment.newInstance();
            case TAB_TALK:
                return new TalkFragment();
            case TAB_MINE:
                return MineFragment.newInstance();
            case TAB_CIRCLE_HOME:
                return CircleHomeFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }

    /**
     * Opens or closes the circle drawer (the dynamics tab's circle button).
     */
    public void onDrawerToggle() {
        if (mDlMain.isDrawerOpen(GravityCompat.START)) {
            mDlMain.closeDrawer(GravityCompat.START);
        } else {
            mDlMain.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Lands where a push or browser link points (PushLandingPageUtils): a tab, the timetable, a
     * circle, a web link or a topic.
     */
    private void handleLanding(Intent intent) {
        if (intent.hasExtra(EXTRA_PUSH_DATA)) {
            selectTab(TAB_CIRCLE);
            return;
        }
        ThirdPartyInfo info = (ThirdPartyInfo) intent.getSerializableExtra(EXTRA_THIRD_PARTY_INFO);
        if (info == null) {
            return;
        }
        switch (info.getType()) {
            case PushLandingPageUtils.PUSH_LANDING_PAGE_DYNAMIC_HOME:
                selectTab(TAB_CIRCLE);
                break;
            case PushLandingPageUtils.PUSH_LANDING_PAGE_COURSE_HOME:
                // Without a configured semester the timetable cannot be drawn, so setup comes first.
                if (mAppPreferencesHelper.getTotalWeek() == 0) {
                    ConfigCurriculumActivity.start(this);
                } else {
                    TimeTableActivity.start(this);
                }
                break;
            case PushLandingPageUtils.PUSH_LANDING_PAGE_MESSAGE_HOME:
                selectTab(TAB_TALK);
                break;
            case PushLandingPageUtils.PUSH_LANDING_PAGE_CIRCLE_HOME:
                CircleInfoActivity.start(this, info.getId());
                break;
            case PushLandingPageUtils.PUSH_LANDING_PAGE_LINK:
                WebActivity.start(this, info.getId());
                break;
            case PushLandingPageUtils.PUSH_LANDING_PAGE_TOPIC:
                TopicActivity.start(this, info.getId());
                break;
        }
    }

    /**
     * The discover feed polls for new dynamics: a dot on the dynamics tab tells of them until the
     * feed is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicNews(EventBusInfo info) {
        if (EventBusInfo.TYPE_DYNAMIC_NEW_NUM.equals(info.getType())) {
            mViewCircleNew.setVisibility(View.VISIBLE);
        } else if (EventBusInfo.TYPE_DISCOVER_REFRESH.equals(info.getType())) {
            mViewCircleNew.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, mCurrentTab);
    }

    /**
     * Back closes the drawer first; otherwise a second press within two seconds leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (mDlMain.isDrawerOpen(GravityCompat.START)) {
            mDlMain.closeDrawer(GravityCompat.START);
            return;
        }
        long now = System.currentTimeMillis();
        if (now - mLastBackTime > EXIT_INTERVAL) {
            mLastBackTime = now;
            showToast("再按一次退出程序");
        } else {
            finish();
        }
    }
}
