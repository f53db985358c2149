/*
 * Screen for one education entry. It fills the form from the launching Intent's extras, lets the
 * user pick start and end months with one shared date picker, checks the form and sends it through
 * EducationInfoPresenter. The presenter is attached in onCreate and detached in onDestroy, and
 * answers come back through the EducationInfoView methods at the end. Because both period fields
 * share the picker, mPicking records which field it writes into and must be set before the picker
 * opens.
 */
package com.pelrelix.studyabroad.ui.mine.edit.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.user.EducationInfoSaveRep;
import com.pelrelix.studyabroad.data.user.EducationInfoSaveReq;
import com.pelrelix.studyabroad.data.user.PersonDataRep;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.DatePickerView.CustomDatePicker;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 教育经历: adds an education entry, or edits the one passed in (its id goes with the save). The
 * title bar's right button saves; TYPE_EDUCATION_INFO_SAVE_SUCCEED makes the profile reload.
 * Periods are kept as "yyyy-MM".
 */
public class EducationInfoActivity extends BaseActivity implements EducationInfoView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.et_education_school)
    EditText mEtSchool;
    @BindView(R.id.et_education_major)
    EditText mEtMajor;
    @BindView(R.id.tv_education_start)
    TextView mTvStart;
    @BindView(R.id.tv_education_end)
    TextView mTvEnd;

    private EducationInfoPresenter mPresenter;
    private CustomDatePicker mDatePicker;
    /**
     * The period field the open date picker writes into.
     */
    private TextView mPicking;
    /**
     * Entry id from the Intent. It is null when the screen was opened by the no-argument start,
     * since getStringExtra returns null for a missing extra.
     */
    private String mId;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EducationInfoActivity.class));
    }

    /**
     * Passes the entry's fields as string extras under the keys that init reads back, so the key
     * names must match on both sides.
     */
    public static void start(Activity activity, PersonDataRep.DataBean.EducationBean bean) {
        Intent intent = new Intent(activity, EducationInfoActivity.class);
        intent.putExtra("id", bean.getId());
        intent.putExtra("school_name", bean.getSchool_name());
        intent.putExtra("major", bean.getMajor());
        intent.putExtra("start_time", bean.getStart_time());
        intent.putExtra("end_time", bean.getEnd_time());
        activity.startActivity(intent);
    }

    /**
     * The layout and the ButterKnife binding must come before init, which writes into the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_info);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new EducationInfoPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void init() {
        // With no extras every getStringExtra gives null, and setText(null) leaves the fields
        // empty, which onSave treats as not filled in.
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mEtSchool.setText(intent.getStringExtra("school_name"));
        mEtMajor.setText(intent.getStringExtra("major"));
        mTvStart.setText(intent.getStringExtra("start_time"));
        mTvEnd.setText(intent.getStringExtra("end_time"));
        mTbTitle.setTitle("教育经历");
        mTbTitle.setRightText("保存");
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                onSave();
            }
        });
        // The picker is bounded by the fixed first date and by now, both given as "yyyy-MM-dd
        // HH:mm" strings.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // "2016-09-01 00:00" is kept as "2016-09".
                mPicking.setText(time.substring(0, 7));
            }

            @Override
            public void handle(long time) {

            }
        }, "1950-01-01 00:00", now);
        mDatePicker.showSpecificTime(false);
        mDatePicker.setIsLoop(false);
    }

    /**
     * Both period fields share this handler. The clicked view becomes mPicking and the keyboard is
     * closed first. The picker then opens at the field's month widened to its first day: "2019-03"
     * opens at "2019-03-01", and an empty field opens at "2016-09-01".
     */
    @OnClick({R.id.tv_education_start, R.id.tv_education_end})
    public void onViewClicked(View view) {
        hideKeyboard();
        mPicking = (TextView) view;
        String current = mPicking.getText().toString();
        mDatePicker.show(current.isEmpty() ? "2016-09-01" : current + "-01");
    }

    /**
     * Every field is required, and the period may not end before it starts.
     */
    private void onSave() {
        String school = mEtSchool.getText().toString().trim();
        String major = mEtMajor.getText().toString().trim();
        // The period texts are not trimmed because they only ever hold what init or the picker
        // wrote.
        String start = mTvStart.getText().toString();
        String end = mTvEnd.getText().toString();
        if (school.isEmpty()) {
            showToast("请输入学校名称");
        } else if (major.isEmpty()) {
            showToast("请输入专业");
        } else if (start.isEmpty() || end.isEmpty()) {
            showToast("请选择在校时间");
        } else if (end.compareTo(start) < 0) {
            showToast("毕业时间不能早于入学时间");
        } else {
            EducationInfoSaveReq req = new EducationInfoSaveReq();
            // The save carries the stored openid and mId, which is null for a new entry.
            req.setOpenid(mAppPreferencesHelper.getOpenId());
            req.setId(mId);
            req.setSchool_name(school);
            req.setMajor(major);
            req.setStart_time(start);
            req.setEnd_time(end);
            mPresenter.onEducationInfoSave(req);
        }
    }

    /**
     * After detaching, any answer that arrives returns early in the presenter instead of touching
     * finished views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onEducationInfoSaveSuccess() {
        showToast("保存成功");
        // Posted only after a successful save, so anything that reloads on this event sees the
        // stored entry.
        EventBus.getDefault().post(new EventBusInfo("TYPE_EDUCATION_INFO_SAVE_SUCCEED"));
        finish();
    }

    @Override
    public void onShowSensitiveWord(EducationInfoSaveRep rep) {
        // Only the save response's message is shown, and the form stays open so the flagged words
        // can be changed.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }
}
