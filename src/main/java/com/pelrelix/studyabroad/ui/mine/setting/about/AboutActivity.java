/*
 * About screen that shows the app's released version label. onCreate binds the views and attaches
 * an AboutPresenter, then init wires the title bar's back action and fills in the version text.
 * onDestroy detaches the presenter after the base class has finished.
 */
package com.pelrelix.studyabroad.ui.mine.setting.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.utils.APKVersionCodeUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * 设置-关于
 */

public class AboutActivity extends BaseActivity implements AboutView{

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.tv_about_versions)
    TextView mTvVersions;

    /**
     * Attached in onCreate and detached in onDestroy; nothing else in this class calls it.
     */
    private AboutPresenter mPresenter;
    private String mOpenId;

    /**
     * Starts the screen from the given Context with an explicit intent and no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Views must be bound before initStatusBar and init, which both use them.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new AboutPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void init() {
        // Read through the static helper accessor with the application context rather than through
        // a field, and not used anywhere else in this class.
        mOpenId = AppPreferencesHelper
                .getAppPreferencesHelper(getApplicationContext())
                .getOpenId();
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                AboutActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Joins the released_version string resource with the version name from
        // APKVersionCodeUtils, adding nothing between them.
        mTvVersions.setText(getResources().getString(R.string.released_version) + APKVersionCodeUtils.getVersionName(getContext()));
    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this)
        );
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

}
