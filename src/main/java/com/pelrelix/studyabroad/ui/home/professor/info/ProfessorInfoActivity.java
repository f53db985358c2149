/*
 * Shows one professor, identified by the tsopenid extra, and reloads that professor on demand.
 * onCreate finds the views and attaches ProfessorInfoPresenter. It then wires the title bar,
 * retry, evaluations row and pager in init, and requests the profile. The presenter answers
 * through showData, or through the empty layout on failure. The same request repeats on retry and
 * whenever an evaluation refresh event arrives over EventBus, and each reply replaces the course
 * pages held by ProfessorInfoPagerAdapter.
 */
package com.pelrelix.studyabroad.ui.home.professor.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.index.teach.TeachInfoRep;
import com.pelrelix.studyabroad.data.index.teach.TeachInfoReq;
import com.pelrelix.studyabroad.ui.home.professor.info.evaluate.ProfessorEvaluationActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.evaluationlist.ProfessorEvaluationListActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A professor's profile (name, position and school, recommendations) with one page per taught
 * course. The title's right button writes an evaluation; the evaluations row lists them.
 */
public class ProfessorInfoActivity extends BaseActivity implements ProfessorInfoView, View.OnClickListener {

    private View mViewStatusBar;
    private TitleBarView mTbTitle;
    private TextView mTvName;
    private TextView mTvPosition;
    private TextView mTvLikeNum;
    private TextView mTvCourseNum;
    private ViewPager mVpCourse;
    private EmptyLayout mEmptyLayout;

    private ProfessorInfoPresenter mPresenter;
    private ProfessorInfoPagerAdapter mPagerAdapter;
    /**
     * Professor id from the start intent; it is set in init and sent with every profile request
     * and every evaluation screen opened from here.
     */
    private String mTsopenid;

    public static void start(Context context, String tsopenid) {
        Intent intent = new Intent(context, ProfessorInfoActivity.class);
        intent.putExtra("tsopenid", tsopenid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professor_info);
        mViewStatusBar = findViewById(R.id.view_status_bar);
        mTbTitle = findViewById(R.id.tb_title);
        mTvName = findViewById(R.id.tv_professor_info_name);
        mTvPosition = findViewById(R.id.tv_professor_info_position);
        mTvLikeNum = findViewById(R.id.tv_professor_info_like_num);
        mTvCourseNum = findViewById(R.id.tv_professor_info_course_num);
        mVpCourse = findViewById(R.id.vp_professor_info);
        mEmptyLayout = findViewById(R.id.emptyLayout);
        mPresenter = new ProfessorInfoPresenter();
        // Attached before init and the first getTeachInfo, because the presenter checks
        // isViewAttached before it loads anything.
        mPresenter.attachView(this);
        initStatusBar();
        init();
        getTeachInfo();
    }

    @Override
    protected void initStatusBar() {
        mViewStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void init() {
        // Read before the first request so that the request carries the id; a missing extra leaves
        // it null.
        mTsopenid = getIntent().getStringExtra("tsopenid");
        // Registered here and unregistered in onDestroy, so refresh events reach only a live
        // screen.
        EventBus.getDefault().register(this);
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                ProfessorEvaluationActivity.start(getContext(), mTsopenid);
            }
        });
        mTbTitle.setRightText("评价");
        findViewById(R.id.tv_professor_info_evaluation).setOnClickListener(this);
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getTeachInfo();
            }
        });
        mPagerAdapter = new ProfessorInfoPagerAdapter(getSupportFragmentManager());
        mVpCourse.setAdapter(mPagerAdapter);
        // Keeps the course counter in step with swipes.
        mVpCourse.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCourseNum(position);
            }
        });
    }

    private void getTeachInfo() {
        TeachInfoReq req = new TeachInfoReq();
        req.setOpenid(mAppPreferencesHelper.getOpenId());
        req.setTsopenid(mTsopenid);
        mPresenter.getTeachInfo(req, mEmptyLayout);
    }

    /**
     * Builds the course counter from the adapter's count. With 3 courses and page index 1 selected
     * it reads 教授课程(2/3), and with no courses it reads 教授课程(0).
     */
    private void showCourseNum(int position) {
        int count = mPagerAdapter.getCount();
        mTvCourseNum.setText(count == 0 ? "教授课程(0)" : "教授课程(" + (position + 1) + "/" + count + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        // Events of any other type are ignored.
        if (info.getType().equals("TYPE_PROFESSOR_EVALUATION_REFRESH")) {
            getTeachInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the evaluations row is registered with this listener, so the view id is not
        // checked.
        ProfessorEvaluationListActivity.start(getContext(), mTsopenid);
    }

    @Override
    public void showData(TeachInfoRep rep) {
        TeachInfoRep.DataBean bean = rep.getData();
        mTbTitle.setTitle(bean.getName());
        mTvName.setText(bean.getName());
        // "position·school", or the school alone when no position is known.
        if (bean.getPosition() != null && !bean.getPosition().isEmpty()) {
            mTvPosition.setText(bean.getPosition() + "·" + bean.getSchool_name());
        } else {
            mTvPosition.setText(bean.getSchool_name());
        }
        // The like count goes into the easy_recommend_count format string as text.
        mTvLikeNum.setText(String.format(getResources().getString(R.string.easy_recommend_count), "" + bean.getLike_num()));
        if (bean.getCourse_list() != null) {
            // Keeps every course page alive; for example, 4 courses give a limit of 4, and max(1,
            // …) stops an empty list from setting 0. A null list leaves the limit as it was.
            mVpCourse.setOffscreenPageLimit(Math.max(1, bean.getCourse_list().size()));
        }
        // The adapter turns a null list into an empty one. The counter is set afterwards so that
        // it reads the new count, not the old one.
        mPagerAdapter.setCourseList(bean.getCourse_list());
        showCourseNum(mVpCourse.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, a late profile reply is dropped by the presenter's isViewAttached
        // checks.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
