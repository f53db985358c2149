/*
 * Shows one course entry as a card page with teacher, place, weekday and times, and lets the user
 * set a class reminder. Tapping the bell runs a chain: a notification check, then the calendar
 * permission, then TimeRemindSelectionDialog, then a request through
 * GroupCourseCardDetailsPresenter. Only when the server accepts does showTableTimeRemind write
 * local calendar events and mark the entry as reminded. The title and minutes chosen in the dialog
 * stay in fields until that reply arrives. Arguments must come from newInstance, because init
 * reads them back by the same keys.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable.card.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindReq;
import com.pelrelix.studyabroad.ui.home.professor.info.ProfessorInfoActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.CalendarReminderUtils;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;
import com.pelrelix.studyabroad.view.dialog.CommonDialog;
import com.pelrelix.studyabroad.view.dialog.TimeRemindSelectionDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class GroupCourseCardDetailsFragment extends BaseFragment implements GroupCourseCardDetailsView{

    @BindView(R.id.tv_group_course_card_time)
    TextView mTvTime;
    @BindView(R.id.iv_group_course_card_remind)
    ImageView mIvRemind;
    @BindView(R.id.ll_group_course_card_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_group_course_card_professor)
    TextView mTvProfessor;
    @BindView(R.id.ll_group_course_card_professor)
    LinearLayout mLlProfessor;
    @BindView(R.id.tv_group_course_card_address)
    TextView mTvAddress;
    private GroupCourseCardDetailsPresenter mPresenter;
    private TableInfoRep.DataBean mDataBean;
    /**
     * Epoch milliseconds whose calendar date is taken as this course's date in week mSchoolWeek,
     * and every reminder date is offset from it.
     */
    private long mTimeStamp;
    private int mSchoolWeek;
    /**
     * The confirm callback sets this field and title, and showTableTimeRemind reads both when the
     * server reply arrives.
     */
    private int mRemindTime;
    String title;

    /**
     * Packs the entry, which must be Serializable, the timestamp and the week into arguments so
     * they survive when the fragment is recreated.
     */
    public static GroupCourseCardDetailsFragment newInstance(TableInfoRep.DataBean dataBean,long timestamp,int schoolweek) {
        GroupCourseCardDetailsFragment fragment = new GroupCourseCardDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        bundle.putLong("timestamp", timestamp);
        bundle.putInt("schoolweek", schoolweek);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Views are bound first because init writes to them.
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new GroupCourseCardDetailsPresenter();
        mPresenter.attachView(this);

        init();
    }

    private void init() {
        mDataBean = (TableInfoRep.DataBean) getArguments().getSerializable("dataBean");
        mTimeStamp = getArguments().getLong("timestamp");
        mSchoolWeek = getArguments().getInt("schoolweek");


        mTvProfessor.setText(mDataBean.getTeach_name());
        mTvAddress.setText(mDataBean.getAddress());
        // week_day must hold a number or parseInt throws; the number becomes a weekday name and is
        // joined with the start and end times.
        mTvTime.setText("周" +  DateUtils.getWeekZh(Integer.parseInt(mDataBean.getWeek_day())) + " " + mDataBean.getCourse_start_time() + " - " + mDataBean.getCourse_end_time());

        // The bell shows as selected whenever is_time is nonzero, and showTableTimeRemind sets it
        // to 1 after a reminder is saved.
        mIvRemind.setSelected(mDataBean.getIs_time() != 0);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_group_course_card_details;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's isViewAttached checks drop any network callbacks that
        // arrive late.
        mPresenter.detachView();
    }

    @OnClick({R.id.iv_group_course_card_remind, R.id.ll_group_course_card_time, R.id.ll_group_course_card_professor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_group_course_card_remind:
                // Only an entry without a reminder opens the flow, so a reminder that is already
                // set cannot be changed from here.
                if (mDataBean.getIs_time() == 0) {
                    onShowNotificationDialog();
                }
                break;
            case R.id.ll_group_course_card_time:
                // Tapping the time row does nothing.
                break;
            case R.id.ll_group_course_card_professor:
                ProfessorInfoActivity.start(mContext, mDataBean.getTsopenid());
                break;
            default:
                break;
        }
    }

    private void onShowNotificationDialog() {
        // When notifications are off, the flow ends at the settings prompt, and the user must tap
        // the bell again to reach the calendar step.
        if (!AppUtils.isNotificationEnabled(getContext())) {
            final CommonDialog dialog = CommonDialog.getDialog(getContext(), false);
            dialog.setTitle("获得提醒");
            dialog.setContent("接下来，留学酱会请求通知权限，以便将来你设置提醒后，能准时收到通知。请点击下方“好的”然后在系统通知权限弹窗中选择“确定”。");
            dialog.setButton("好的");
            dialog.show();
            dialog.setOnClickListener(new CommonDialog.OnClickListener() {
                @Override
                public void onButtonClick(View v) {
                    initNotification();
                }
            });
        } else {
            getCalendar();
        }
    }

    private void initNotification() {
        // Cancel only closes the dialog, and confirm closes it and opens the system notification
        // settings through AppUtils.
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("检测到您没有打开通知权限，会错过重要通知是否去打开？")
                .btnNum(2)
                .btnText("取消", "确定")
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
                });
    }

    /**
     * 获取日历权限
     */
    private void getCalendar() {
        // Calendar access is needed to write the events later, and on denial nothing is shown and
        // the flow stops.
        AndPermission.with(getActivity())
                .runtime()
                .permission(Permission.Group.CALENDAR)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        showTimeRemindSelectionDialog();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                }).start();
    }

    private void showTimeRemindSelectionDialog() {
        // The dialog gets the course start time and the date from getDate to build its choices.
        TimeRemindSelectionDialog dialog = new TimeRemindSelectionDialog(getContext(), mDataBean.getCourse_start_time(), getDate());
        dialog.show();
        dialog.setOnConfirmListener(new TimeRemindSelectionDialog.onConfirmListener() {
            @Override
            public void onConfirm(int remindMinutes, String time, boolean isClass) {
                mRemindTime = remindMinutes;
                // A class-time choice gets a fixed title, 1440 minutes (one day) gets the next-day
                // message, and any other count goes into the title, e.g. 30 gives a title ending
                // in 30分钟.
                if (isClass) {
                    title = "上课提醒";
                } else if (remindMinutes == 1440) {
                    title = "明日上课提醒，记得提前备课哦";
                } else {
                    title = "距离上课还有" + remindMinutes + "分钟";
                }
                // Only the server request is sent here, and the calendar events wait for its
                // success reply.
                onTableTimeRemind(remindMinutes, time);
            }
        });
    }

    /**
     * 获取日期
     */
    private String getDate() {
        // Formats in the device's default time zone and keeps only the yyyy-MM-dd part before the
        // space.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sdf.format(mTimeStamp);
        return time.split(" ")[0];
    }

    /**
     * 获取上课开始时间戳
     */
    private long getStartTimeStamp (int week)  {
        // Joins getDate with the course start time, then moves it by whole weeks counted from
        // mSchoolWeek; e.g. with mSchoolWeek 3, week 5 adds 14 days and week 2 subtracts 7.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String strTime = getDate() + " " + mDataBean.getCourse_start_time();
        try{
            Calendar beginTime = Calendar.getInstance();
            beginTime.setTimeInMillis(simpleDateFormat.parse(strTime).getTime());
            beginTime.add(Calendar.DAY_OF_YEAR, (week - mSchoolWeek) * 7);
            return beginTime.getTimeInMillis();
        }catch(ParseException e) {
            e.printStackTrace();
        }
        // If the joined text does not parse as yyyy-MM-dd HH:mm, the current time is returned
        // instead.
        return System.currentTimeMillis();
    }

    /**
     * 获取上课结束时间戳
     */
    private long getEndTimeStamp(int week) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Works like getStartTimeStamp but uses the end time, so each event keeps the course's
        // length.
        String strTime = getDate() + " " + mDataBean.getCourse_end_time();
        try{
            Calendar endTime = Calendar.getInstance();
            endTime.setTimeInMillis(simpleDateFormat.parse(strTime).getTime());
            endTime.add(Calendar.DAY_OF_YEAR, (week - mSchoolWeek) * 7);
            return endTime.getTimeInMillis();
        }catch(ParseException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    private void onTableTimeRemind(int remindMinutes, String time) {
        TableTimeRemindReq req = new TableTimeRemindReq();
        req.setOpenid(mAppPreferencesHelper.getOpenId());
        req.setStopenid(mDataBean.getStopenid());
        // An empty time means the user chose minutes before class, otherwise the exact time is
        // sent; time must not be null.
        if (time.isEmpty()) {
            req.setTime_pre_min(remindMinutes);
        } else {
            req.setTime(time);
        }
        // The device time zone goes with the request.
        req.setGmt(TimeUtil.getCurrentTimeZone());
        mPresenter.onTableTimeRemind(req);
    }

    @Override
    public void showTableTimeRemind(TableTimeRemindRep rep) {
        // Adds one event for each listed week at or after the stored current week; e.g. weeks 2, 3
        // and 5 with current week 3 and mSchoolWeek 3 give events on the base date and 14 days
        // later.
        for (int i = 0; i < mDataBean.getWeek_arr().size(); i++) {
            if (mDataBean.getWeek_arr().get(i) >= mAppPreferencesHelper.getCurrentWeek()) {
                CalendarReminderUtils.addCalendarEvent(getContext(),
                        title,
                        mDataBean.getEasya_short() + mDataBean.getEasya_num() + " " + mDataBean.getAddress(),
                        getStartTimeStamp(mDataBean.getWeek_arr().get(i)),
                        getEndTimeStamp(mDataBean.getWeek_arr().get(i)),
                        mRemindTime);
            }
        }
        showToast("设置提醒成功");
        // Marking the entry here keeps the bell selected and blocks a second setup without a
        // reload.
        mDataBean.setIs_time(1);
        mIvRemind.setSelected(mDataBean.getIs_time() != 0);
    }
}
