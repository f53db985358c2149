/*
 * Hosts a three-page pager of a user's friend, fans and follow lists, with a tab strip whose
 * labels switch pages and a button that opens user search. Callers launch it through a start
 * overload that passes the starting page, a talk flag or the openid whose lists are shown. init
 * reads these extras, builds the pager adapter and highlights the starting tab. Tab clicks move
 * the pager, and the pager's page-change listener calls onTabSelected, so the highlight follows
 * both clicks and swipes. A presenter is attached in onCreate and detached in onDestroy.
 */
package com.pelrelix.studyabroad.ui.mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.ui.mine.user.serch.UserSearchActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.SlidingNoViewPager;
import com.pelrelix.studyabroad.view.TitleBarView;

public class FriendActivity extends BaseActivity implements FriendView {
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.vp_note)
    SlidingNoViewPager mVpNote;
    @BindView(R.id.iv_friend_add)
    ImageView mIvAdd;
    private FriendPagerAdapter mPagerAdapter;
    private boolean istalk;
    private String usopenid, mOpenId;
    private FriendPresenter mPresenter;

    /**
     * Each tab label maps to a fixed page (friend 0, fans 1, follow 2), matching the branches in
     * onTabSelected. The add icon opens user search, as the title bar's right button does.
     */
    @OnClick(value = {R.id.tv_note_follw, R.id.tv_note_fans, R.id.tv_note_friend, R.id.iv_friend_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_note_follw:
                mVpNote.setCurrentItem(2);
                break;
            case R.id.tv_note_fans:
                mVpNote.setCurrentItem(1);
                break;
            case R.id.tv_note_friend:
                mVpNote.setCurrentItem(0);
                break;
            case R.id.iv_friend_add:
                UserSearchActivity.start(this);
                break;
        }
    }

    private int index;

    /**
     * Leaves index at 0 and usopenid unset, so the activity opens on the friend page for the
     * stored openid.
     */
    public static void start(Context context, boolean istalk) {
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra("istalk", istalk);
        context.startActivity(intent);
    }

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * A null or empty usopenid falls back to the stored openid in initViewPager.
     */
    public static void start(Context context, int index, String usopenid) {
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("usopenid", usopenid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        // Binding must come before init, which reads the bound title bar, pager and tab views.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new FriendPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void init() {
        // Missing extras default to page 0, talk off and a null usopenid.
        index = getIntent().getIntExtra("index", 0);
        istalk = getIntent().getBooleanExtra("istalk", false);
        usopenid = getIntent().getStringExtra("usopenid");
        mOpenId = mAppPreferencesHelper.getOpenId();
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                UserSearchActivity.start(getContext());
            }
        });
        // The adapter must be in place before setCurrentItem, which has no pages to move to
        // without one.
        initViewPager();
        mVpNote.setCurrentItem(index);
        // Called directly so the highlight matches the starting page without relying on the
        // page-change listener to report it.
        onTabSelected(index);
    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    private void initViewPager() {
        if (usopenid == null || usopenid.isEmpty()) {
            usopenid = mOpenId;
        }
        mPagerAdapter = new FriendPagerAdapter(getSupportFragmentManager(), usopenid, istalk);
        // The adapter reports zero pages until this is set.
        mPagerAdapter.setCount(3);
        mVpNote.setAdapter(mPagerAdapter);
        // A limit of 3 exceeds the two neighbours any page can have, so all three fragments stay
        // alive while swiping and keep their loaded lists.
        mVpNote.setOffscreenPageLimit(3);

        mVpNote.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Resets all three tabs to unselected, size 16 and hidden underline, then raises one to
     * selected, size 19 and visible. Any position other than 0 or 1, such as 2, lands on the
     * follow tab.
     */
    private void onTabSelected(int position) {
        mTvFriend.setSelected(false);
        mTvFans.setSelected(false);
        mTvFollw.setSelected(false);
        mTvFriend.setTextSize(16);
        mTvFans.setTextSize(16);
        mTvFollw.setTextSize(16);
        mLineFriend.setVisibility(View.INVISIBLE);
        mLineFans.setVisibility(View.INVISIBLE);
        mLineFollw.setVisibility(View.INVISIBLE);
        if (position == 0) {
            mTvFriend.setSelected(true);
            mLineFriend.setVisibility(View.VISIBLE);
            mTvFriend.setTextSize(19);
        } else if (position == 1) {
            mTvFans.setSelected(true);
            mLineFans.setVisibility(View.VISIBLE);
            mTvFans.setTextSize(19);
        } else {
            mTvFollw.setSelected(true);
            mLineFollw.setVisibility(View.VISIBLE);
            mTvFollw.setTextSize(19);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * Declared here but bound in the same ButterKnife.bind call as the fields at the top, so they
     * are set before onTabSelected first runs.
     */
    @BindView(R.id.tv_note_friend)
    TextView mTvFriend;
    @BindView(R.id.line_note_friend)
    View mLineFriend;
    @BindView(R.id.tv_note_fans)
    TextView mTvFans;
    @BindView(R.id.line_note_fans)
    View mLineFans;
    @BindView(R.id.tv_note_follw)
    TextView mTvFollw;
    @BindView(R.id.line_note_follw)
    View mLineFollw;

}
