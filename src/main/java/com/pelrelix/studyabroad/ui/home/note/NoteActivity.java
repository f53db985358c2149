/*
 * Gives CircleEasyaNoteFragment a screen of its own. onCreate sets the layout, sizes a spacer to
 * the status bar, then sets up the title bar and adds the fragment to fl_content. The activity
 * supplies only the frame, a back button that finishes it, and a start helper for callers.
 */
package com.pelrelix.studyabroad.ui.home.note;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.note.CircleEasyaNoteFragment;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * All notes, newest first, with the button to write one (the home page's "notes" more and the
 * timetable's add-note entry).
 */
public class NoteActivity extends BaseActivity {

    /**
     * Spacer view whose height is set to the status bar height, so the content below starts under
     * the system bar.
     */
    private View mViewStatusBar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NoteActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // Looked up before initStatusBar, which reads this field.
        mViewStatusBar = findViewById(R.id.view_status_bar);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        // Full width, with a height equal to the status bar height reported by ScreenUtils.
        mViewStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void init() {
        TitleBarView titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle("笔记大全");
        titleBar.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            // The right button has no action on this screen.
            @Override
            public void rightClick() {

            }
        });
        // Restored by the fragment manager after recreation, so it is added only once.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, CircleEasyaNoteFragment.newInstance("1"))
                    .commit();
        }
    }
}
