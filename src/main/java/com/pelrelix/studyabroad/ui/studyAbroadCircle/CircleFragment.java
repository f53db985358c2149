/*
 * Hosts the two-tab feed screen, with a discover page and a follow page, in a pager kept in sync
 * with a tab bar, and checks for an app update when it is created. initAllMembersView binds the
 * views, attaches a presenter and then asks it for version data. The presenter calls back into
 * showVersion, which shows an update dialog when the data is a JSON object. When the data is an
 * array, showVersion may instead ask the user to enable notifications. Tab styling is switched by
 * hand between a selected and an unselected look, and page switches are reported to statistics.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.version.VersionIndexRep;
import com.pelrelix.studyabroad.data.version.VersionIndexReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.add.DynamicAddActivity;
import com.pelrelix.studyabroad.utils.APKVersionCodeUtils;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.StatisticsUtils;
import com.pelrelix.studyabroad.view.SlidingNoViewPager;
import com.pelrelix.studyabroad.view.dialog.AppUpdateDialog;
import com.pelrelix.studyabroad.view.dialog.CommonDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Class  CircleFragment
 * <p>
 * Description 首页动态
 */

public class CircleFragment extends BaseFragment implements CircleView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tv_circle_add)
    SuperTextView mTvCircleAdd;
    @BindView(R.id.vp_circle)
    SlidingNoViewPager mVpCircle;
    @BindView(R.id.tl_circle)
    TabLayout mTlCircle;
    @BindView(R.id.tv_circle_open)
    TextView mTvCircleOpen;

    /**
     * Supplies one pager fragment per title; initViewPager sets its count from the titles array.
     */
    private CirclePagerAdapter mPagerAdapter;
    /**
     * Created and attached in initAllMembersView and detached in onDestroy. Only replies arriving
     * between those two points can reach showVersion.
     */
    private CirclePresenter mPresenter;

    /**
     * Description 实例化方法
     */
    public static CircleFragment newInstance() {
        CircleFragment fragment = new CircleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Views must be bound first, because initStatusBar and initViewPager use the bound fields.
        // The presenter must be attached before getVersion, because its request returns early when
        // no view is attached.
        setUnBinder(ButterKnife.bind(CircleFragment.this, view));
        mPresenter = new CirclePresenter();
        mPresenter.attachView(this);
        initStatusBar();
        initViewPager();
        getVersion();



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's attached-view checks discard any version reply that
        // arrives once the fragment is gone.
        mPresenter.detachView();
    }

    /**
     * Description 设置状态栏高度
     */
    protected void initStatusBar() {
        // The placeholder view takes the status bar's height, so the content below starts under
        // the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity()));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    private void initViewPager() {
        String[] titles = new String[]{"发现", "关注"};
        mPagerAdapter = new CirclePagerAdapter(getChildFragmentManager());
        mPagerAdapter.setCount(titles.length);

        mVpCircle.setAdapter(mPagerAdapter);
        // A limit equal to the page count (2) keeps both pages alive instead of destroying the
        // off-screen one.
        mVpCircle.setOffscreenPageLimit(titles.length);
        for (int i = 0; i < titles.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_ciecle_easya_home_item, null);
            TextView tv_easya_title_home = view.findViewById(R.id.tv_circle_easya_title);
            TextView tv_easya_line_home = view.findViewById(R.id.tv_circle_easya_line);
            tv_easya_title_home.setText(titles[i]);
            // Only the first tab gets the selected look here. The tab-selected listener is added
            // after the tabs, so it is not called for the tab selected on insertion.
            if (i == 0) {
                tv_easya_title_home.setTextSize(19);
                tv_easya_title_home.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_easya_line_home.setVisibility(View.VISIBLE);
            }

            mTlCircle.addTab(mTlCircle.newTab().setCustomView(view));
        }
        mVpCircle.setScanScroll(true);
        // Swipes move the tab indicator through this listener, and the tab listener below moves
        // the pager on taps; together they keep both at the same position.
        mVpCircle.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                mTlCircle));
        mTlCircle.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mVpCircle.setCurrentItem(tab.getPosition());
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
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
                // Page 0 is reported as "find" and every other page as "follow".
                if (position == 0) {
                    StatisticsUtils.onSimpleAdd(getContext(), "find");
                } else {
                    StatisticsUtils.onSimpleAdd(getContext(), "follow");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void getVersion() {
        VersionIndexReq req = new VersionIndexReq();
        // The numeric version code becomes a string by concatenation with an empty string.
        req.setVersion(APKVersionCodeUtils.getVersionCode(getContext()) + "");
        req.setType("1");
        mPresenter.getVersion(req);
    }

    /**
     * Description 动态显示页面tab标题
     *
     * @param tab      tab
     * @param selected 是否被选中
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean selected) {

        // A selected tab gets 19sp black text with its underline shown. An unselected tab gets
        // 16sp light gray text with the underline INVISIBLE, which keeps its space so the tab
        // layout does not shift. Both views are looked up in the tab's custom view, so every tab
        // must have been created with setCustomView.
        if (selected) {
            TextView tv_easya_title_select = tab.getCustomView().findViewById(R.id.tv_circle_easya_title);
            tv_easya_title_select.setTextSize(19);
            tv_easya_title_select.setTextColor(mContext.getResources().getColor(R.color.black));
            TextView tv_easya_line_select = tab.getCustomView().findViewById(R.id.tv_circle_easya_line);
            tv_easya_line_select.setVisibility(View.VISIBLE);
        } else {
            TextView tv_easya_title_select = tab.getCustomView().findViewById(R.id.tv_circle_easya_title);
            tv_easya_title_select.setTextSize(16);
            tv_easya_title_select.setTextColor(mContext.getResources().getColor(R.color.light_gray));

            TextView tv_easya_line_select = tab.getCustomView().findViewById(R.id.tv_circle_easya_line);
            tv_easya_line_select.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.tv_circle_add, R.id.tv_circle_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_circle_add:
                DynamicAddActivity.start(getContext());
                break;
            case R.id.tv_circle_open:
                ((MainActivity) getActivity()).onDrawerToggle();
                break;
            default:
                break;
        }
    }

    @Override
    public void showVersion(VersionIndexRep rep) {
        Gson gson = new Gson();
        // rep.getData() is serialized back to JSON so its shape can be inspected:
        // JSONTokener.nextValue returns a JSONObject for {…} and a JSONArray for […]. An object is
        // parsed into a DataBean and shown in the update dialog. An empty array [] leads to the
        // notification prompt, and any other value does nothing.
        String json = gson.toJson(rep.getData());
        try {
            Object json1 = new JSONTokener(json).nextValue();
            if (json1 instanceof JSONObject) {
                rep.setDataBean(gson.fromJson(json, VersionIndexRep.DataBean.class));
                if (rep.getDataBean() != null) {
                    AppUpdateDialog dialog = new AppUpdateDialog(getContext());
                    dialog.setDataBean(rep.getDataBean());
                    dialog.show();
                }
            } else if (json1 instanceof JSONArray) {
                onShowNotificationDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出提示打开通知栏权限
     */
    private void onShowNotificationDialog() {
        //未打开通知栏权限
        if (!AppUtils.isNotificationEnabled(getContext()) && AppPreferencesHelper.getAppPreferencesHelper(getContext()).getRemind()) {
            // The prompt appears only when system notifications are off and the stored remind flag
            // is still true. The third button in initNotification clears that flag.
            CommonDialog dialog = CommonDialog.getDialog(getContext(), false);
            dialog.setTitle("设置通知权限");
            dialog.setContent("接下来，留学酱会请求通知权限，以便将来你设置提醒后，能准时收到通知。请点击下方“好的”然后在系统通知权限弹窗中选择“确定”。");
            dialog.setButton("好的");
            dialog.show();
            dialog.setOnClickListener(new CommonDialog.OnClickListener() {
                @Override
                public void onButtonClick(View view) {
                    // The single button leads to the three-button dialog rather than opening
                    // settings directly.
                    initNotification();
                }
            });
        }
    }

    /**
     * 提示打开通知
     */
    private void initNotification() {
        // The buttons are wired in order. The first only dismisses. The second dismisses and opens
        // the system notification settings. The third sets remind to false, so
        // onShowNotificationDialog stays silent on later version checks, and then dismisses.
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("检测到您没有打开通知权限，会错过重要通知是否去打开？")
                .btnNum(3)
                .btnText("取消", "确定", "不再提醒")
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
                        dialog.dismiss();
                        AppUtils.openNotification(getContext());
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        AppPreferencesHelper.getAppPreferencesHelper(getContext()).setRemind(false);
                        dialog.dismiss();
                    }
                });
    }

}
