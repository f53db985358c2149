/*
 * Hosts CircleEasyProfessorFragment in the content frame under a title bar whose left button
 * closes the screen. onCreate inflates the layout, sizes the status-bar spacer and then runs init,
 * which adds the fragment only when the frame is still empty.
 */
package com.pelrelix.studyabroad.ui.home.professor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.professor.CircleEasyProfessorFragment;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * All professors of the user's school (the home page's professor row "more"), as the paged
 * list the circle tab uses.
 */
public class ProfessorActivity extends BaseActivity {

    private View mViewStatusBar;

    /**
     * Opens the screen with no extras, because the hosted fragment gets no arguments from here.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProfessorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professor);
        // The spacer must be found before initStatusBar runs, because that method replaces its
        // layout params with full width and the status-bar height.
        mViewStatusBar = findViewById(R.id.view_status_bar);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        mViewStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void init() {
        TitleBarView titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle("教授");
        titleBar.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            // Nothing is bound to the right button, so clicking it does nothing.
            @Override
            public void rightClick() {

            }
        });
        // Restored by the fragment manager after recreation, so it is added only once.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, CircleEasyProfessorFragment.newInstance())
                    .commit();
        }
    }
}
