/*
 * Shows a two-page screen of fans (page 0) and follows (page 1) for one user, styled as tabs over
 * a pager. The start methods pass the starting page, talk mode and the user's open id as intent
 * extras, and init reads them before building the pager. If no open id arrives, the logged-in
 * user's own id is used. Tab taps only move the pager, and page changes restyle the tabs through
 * onTabSelected, so both paths end in the same styling code. The presenter is attached in onCreate
 * and detached in onDestroy.
 */
package com.pelrelix.studyabroad.ui.mine.user.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

/**
 * 关注界面
 */

public class OthersFriendActivity extends BaseActivity implements OthersFriendView {

  @BindView(R.id.view_status_bar) View mViewStatusBar;
  @BindView(R.id.tb_title) TitleBarView mTbTitle;
  @BindView(R.id.vp_note) SlidingNoViewPager mVpNote;
  @BindView(R.id.tv_note_fans) TextView mTvFans;
  @BindView(R.id.line_note_fans) View mLineFans;
  @BindView(R.id.tv_note_follw) TextView mTvFollw;
  @BindView(R.id.line_note_follw) View mLineFollw;

  private OthersFriendPresenter mPresenter;
  private OthersFriendPagerAdapter mPagerAdapter;
  private int index;
  private boolean istalk;
  private String usopenid;
  private String mOpenId;

  /**
   * Opens in talk mode for the current user; the starting page defaults to 0 (fans).
   */
  public static void start(Context context, boolean isTalk) {
    Intent intent = new Intent(context, OthersFriendActivity.class);
    intent.putExtra("istalk", isTalk);
    context.startActivity(intent);
  }

  /**
   * Opens on the given page (0 fans, 1 follows) for the current user with talk mode off.
   */
  public static void start(Context context, int index) {
    Intent intent = new Intent(context, OthersFriendActivity.class);
    intent.putExtra("index", index);
    context.startActivity(intent);
  }

  /**
   * Same as above for another user's open id; a null or empty id falls back to the current user in
   * initViewPager.
   */
  public static void start(Context context, int index, String openid) {
    Intent intent = new Intent(context, OthersFriendActivity.class);
    intent.putExtra("index", index);
    intent.putExtra("usopenid", openid);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setKeyBoard(false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_others_friend);
    // Binding must come before initStatusBar and init, because both touch bound views that are
    // null until now.
    setUnBinder(ButterKnife.bind(this));
    mPresenter = new OthersFriendPresenter();
    mPresenter.attachView(this);
    initStatusBar();
    init();
  }

  @Override
  protected void init() {
    // Missing extras default to page 0 and talk mode off; onTabSelected highlights a tab only for
    // 0 or 1.
    index = getIntent().getIntExtra("index", 0);
    istalk = getIntent().getBooleanExtra("istalk", false);
    usopenid = getIntent().getStringExtra("usopenid");
    // Read here so initViewPager can fall back to it when no open id was passed.
    mOpenId = mAppPreferencesHelper.getOpenId();
    mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
      @Override public void leftClick() {
        finish();
      }

      @Override public void rightClick() {
        UserSearchActivity.start(getContext());
      }
    });
    // The adapter must exist before setCurrentItem, because ViewPager ignores the call while it
    // has no adapter or zero pages.
    initViewPager();
    mVpNote.setCurrentItem(index); //设置ViewPager选中index对应的fragment
    // Called directly because onPageSelected does not fire when the item is already current, as
    // with index 0.
    onTabSelected(index); //设置tab选中index对应的一项
  }

  //设置状态栏高度
  @Override protected void initStatusBar() {
    // Sizes the spacer view to the real status bar height so the title bar sits just below it.
    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
    mViewStatusBar.setLayoutParams(mParams);
  }

  private void initViewPager(){
    if (usopenid == null || usopenid.isEmpty()){
      usopenid = mOpenId;
    }
    mPagerAdapter = new OthersFriendPagerAdapter(getSupportFragmentManager(), usopenid, istalk);
    // The count must be set before setAdapter, since the pager reads getCount then; 2 matches the
    // two cases in getItem.
    mPagerAdapter.setCount(2);
    mVpNote.setAdapter(mPagerAdapter);
    // Keeps both fragments alive while switching, so a list is not rebuilt on each swipe.
    mVpNote.setOffscreenPageLimit(2);
    mVpNote.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {
      }

      @Override public void onPageSelected(int i) {
        onTabSelected(i);
      }

      @Override public void onPageScrollStateChanged(int i) {
      }
    });
  }

  /**
   * Resets both tabs to unselected, 16sp and hidden underline, then highlights one; e.g. position
   * 1 makes the follows tab selected, 19sp, with its underline visible.
   */
  private void onTabSelected(int position) {
    mTvFans.setSelected(false);
    mTvFollw.setSelected(false);
    mTvFans.setTextSize(16);
    mTvFollw.setTextSize(16);
    mLineFans.setVisibility(View.INVISIBLE);
    mLineFollw.setVisibility(View.INVISIBLE);
    if (position == 0) { //粉丝
      mTvFans.setSelected(true);
      mLineFans.setVisibility(View.VISIBLE);
      mTvFans.setTextSize(19);
    } else if (position == 1) { //关注
      mTvFollw.setSelected(true);
      mLineFollw.setVisibility(View.VISIBLE);
      mTvFollw.setTextSize(19);
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops the presenter's reference to this view after the activity is torn down.
    mPresenter.detachView();
  }

  /**
   * A tap only changes the page; the page-change listener then restyles the tabs.
   */
  @OnClick({ R.id.tv_note_fans, R.id.tv_note_follw }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_note_fans: //粉丝
        mVpNote.setCurrentItem(0);

        break;
      case R.id.tv_note_follw: //关注
        mVpNote.setCurrentItem(1);

        break;
    }
  }

}
