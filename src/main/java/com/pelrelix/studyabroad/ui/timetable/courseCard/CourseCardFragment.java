/*
 * Shows one timetable course as a full-screen dialog: it loads the course by its stopenid through
 * CourseCardPresenter, fills the card in showTableInfo, and opens related screens from
 * onViewClicked. Setting a reminder runs a fixed chain: notification check, calendar permission,
 * TimeRemindSelectionDialog, a request through the presenter, then showTableTimeRemind writes one
 * calendar event per remaining week. The loaded dataBean and the title and minutes chosen in the
 * reminder dialog are shared fields that the click handler and the reminder callback read later.
 * The fragment registers with EventBus during setup, unregisters in onDestroy, and closes itself
 * when a table deletion event arrives.
 */
package com.pelrelix.studyabroad.ui.timetable.courseCard;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseDialogFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoReq;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindReq;
import com.pelrelix.studyabroad.data.user.EasyaTeachSeachRep;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.home.note.add.NoteAddActivity;
import com.pelrelix.studyabroad.ui.home.note.course.CourseNoteActivity;
import com.pelrelix.studyabroad.ui.home.professor.info.ProfessorInfoActivity;
import com.pelrelix.studyabroad.ui.timetable.courseCard.editTable.EditTableActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.CalendarReminderUtils;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.dialog.CommonDialog;
import com.pelrelix.studyabroad.view.dialog.TimeRemindSelectionDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCardFragment extends BaseDialogFragment implements CourseCardView {


    @BindView(R.id.tv_course_card_name)
    TextView mTvName;
    @BindView(R.id.tv_course_card_specialty)
    TextView mTvSpecialty;
    @BindView(R.id.tv_course_card_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_course_card_time)
    TextView mTvTime;
    @BindView(R.id.iv_course_card_remind)
    ImageView mIvRemind;
    @BindView(R.id.ll_course_card_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_course_card_professor)
    TextView mTvProfessor;
    @BindView(R.id.ll_course_card_professor)
    LinearLayout mLlProfessor;
    @BindView(R.id.tv_course_card_address)
    TextView mTvAddress;
    @BindView(R.id.tv_course_card_note)
    SuperTextView mTvNote;
    @BindView(R.id.tv_course_card_addnote)
    SuperTextView mTvAddnote;
    @BindView(R.id.content)
    View mContent;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    private CourseCardPresenter mPresenter;
    /**
     * Arguments read back in init from the keys written by newInstance; mSchoolWeek is treated as
     * the school week of the day in mTimeStamp and anchors the week offsets in getStartTimeStamp
     * and getEndTimeStamp.
     */
    private String mStopenid;
    private long mTimeStamp;
    private int mSchoolWeek;
    /**
     * Null until showTableInfo runs; while it is null, onViewClicked ignores every click except
     * the background.
     */
    private TableInfoRep.DataBean dataBean;
    /**
     * Both are set in the reminder dialog's confirm callback and read only when the server answers
     * in showTableTimeRemind, so they must be assigned before the request is sent.
     */
    private int mRemindTime;
    String title;

    /**
     * Stores the three values under the keys init reads; if the keys on the two sides did not
     * match, init would get null for the id and zero for the numbers.
     */
    public static CourseCardFragment newInstance(String stopenid, long timeStamp, int schoolWeek) {

        CourseCardFragment fragment = new CourseCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("stopenid", stopenid);
        bundle.putLong("timestamp", timeStamp);
        bundle.putInt("schoolweek", schoolWeek);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the app's dialog style removes the default frame, so init can
        // stretch the window over the whole screen.
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentStyle);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Binding must happen before init, which uses mEmptyLayout, and the presenter must be
        // attached before getData sends the first request.
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new CourseCardPresenter();
        mPresenter.attachView(this);
        init();
    }

    private void init() {

        // Paired with the unregister in onDestroy; EventBus rejects a second registration of the
        // same instance.
        EventBus.getDefault().register(this);

        // Zero padding on the decor view plus MATCH_PARENT in both directions makes the dialog
        // cover the screen, so the R.id.content background can take the tap that dismisses it.
        Window window = getDialog().getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        mStopenid = getArguments().getString("stopenid");
        mTimeStamp = getArguments().getLong("timestamp");
        mSchoolWeek = getArguments().getInt("schoolweek");

        getData();

        // The retry action sends the same request again with the same ids.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });

    }


    private void getData() {
        // Sends the course id from the arguments together with the openid stored in preferences;
        // the presenter also receives mEmptyLayout.
        TableInfoReq requestBean = new TableInfoReq();
        requestBean.setStopenid(mStopenid);
        requestBean.setOpenid(mAppPreferencesHelper.getOpenId());
        mPresenter.onTableInfo(requestBean, mEmptyLayout);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_course_card;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's view and the EventBus subscription taken in init.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo eventBusInfo) {
        // Runs on the main thread; a table deletion event closes the card, and every other event
        // type is ignored.
        if (eventBusInfo.getType().equals("TYPE_TABLE_DEL_COMPLETE")) {
            getDialog().dismiss();
        }
    }

    @OnClick({R.id.tv_course_card_name, R.id.tv_course_card_edit, R.id.iv_course_card_remind, R.id.ll_course_card_time,
            R.id.ll_course_card_professor, R.id.tv_course_card_note, R.id.tv_course_card_addnote, R.id.content})
    public void onViewClicked(View view) {
        // Until showTableInfo has set dataBean, every click except the background is dropped, so
        // the cases below can dereference dataBean safely. The time row is listed in @OnClick but
        // has no case, so tapping it does nothing.
        if (dataBean == null && view.getId() != R.id.content) return;
        switch (view.getId()) {
            case R.id.tv_course_card_name:
                // Each id-based link is skipped when its id is null or empty, so a course without
                // that linked record opens nothing.
                if (dataBean.getEopenid() == null || dataBean.getEopenid().isEmpty()) {
                    break;
                }
                EasyInfoActivity.start(getContext(), dataBean.getEopenid());
                break;
            case R.id.tv_course_card_edit:
                EditTableActivity.start(getActivity(), dataBean);
                break;
            case R.id.iv_course_card_remind:
                // The reminder flow opens only while is_time is 0; once showTableTimeRemind sets
                // it to 1, taps on the icon are ignored.
                if (dataBean.getIs_time() == 0) {
                    onShowNotificationDialog();
                }
                break;
            case R.id.ll_course_card_professor:
                if (dataBean.getTsopenid() == null || dataBean.getTsopenid().isEmpty()) {
                    break;
                }
                ProfessorInfoActivity.start(mContext, dataBean.getTsopenid());
                break;
            case R.id.tv_course_card_note:
                if (dataBean.getEtopenid() == null || dataBean.getEtopenid().isEmpty()) {
                    break;
                }
                CourseNoteActivity.start(getContext(), dataBean.getEtopenid());
                break;
            case R.id.tv_course_card_addnote:
                // Without an etopenid the note screen opens blank. Otherwise it is prefilled: for
                // example, short name "ABC" and number "101" give the name "ABC 101" with a space,
                // whereas the card title joins the two directly.
                if (dataBean.getEtopenid() == null || dataBean.getEtopenid().isEmpty()) {
                    NoteAddActivity.start(getContext());
                } else {
                    EasyaTeachSeachRep.DataBean noteBean = new EasyaTeachSeachRep.DataBean();
                    noteBean.setEtopenid(dataBean.getEtopenid());
                    noteBean.setEasya_name(dataBean.getEasya_short() + " " + dataBean.getEasya_num());
                    noteBean.setTeach_name(dataBean.getTeach_name());
                    NoteAddActivity.start(getContext(), noteBean);
                }
                break;
            case R.id.content:
                getDialog().dismiss();
                break;
        }
    }

    private void onShowNotificationDialog() {
        // When notifications are off, the explanation dialog leads to the settings prompt and
        // stops there; the calendar permission and the time picker are reached only when
        // notifications are already enabled.
        if (!AppUtils.isNotificationEnabled(getContext())) {
            CommonDialog dialog = CommonDialog.getDialog(getContext(), false);
            dialog.setTitle("设置通知权限");
            dialog.setContent("接下来，留学酱会请求通知权限，以便将来你设置提醒后，能准时收到通知。请点击下方“好的”然后在系统通知权限弹窗中选择“确定”。");
            dialog.setButton("好的");
            dialog.show();
            dialog.setOnClickListener(new CommonDialog.OnClickListener() {
                @Override
                public void onButtonClick(View view) {
                    initNotification();
                }
            });
        } else {
            getCalendar();
        }
    }


    private void initNotification() {
        // The first button only closes the dialog; the second closes it and then calls
        // AppUtils.openNotification.
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("检测到您没有打开通知权限，会错过重要通知是否去打开？")
                .btnNum(2)
                .btnText("取消", "确定")
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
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

    private void getCalendar() {
        // Requests the calendar permission group at runtime; the time picker opens only if it is
        // granted, and a denial ends the flow without a message.
        AndPermission.with(getActivity())
                .runtime()
                .permission(Permission.Group.CALENDAR)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showTimeRemindSelectionDialog();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .start();
    }

    private void showTimeRemindSelectionDialog() {
        // The dialog receives the course start time and the card's date from getDate. Its confirm
        // callback returns minutes before class, an explicit time string, and whether the choice
        // was custom.
        TimeRemindSelectionDialog dialog = new TimeRemindSelectionDialog(getContext(), dataBean.getCourse_start_time(), getDate());
        dialog.show();
        dialog.setOnConfirmListener(new TimeRemindSelectionDialog.onConfirmListener() {
            @Override
            public void onConfirm(int min, String time, boolean isCustom) {
                mRemindTime = min;
                if (isCustom) {
                    title = "上课提醒";
                } else {
                    // 1440 minutes is one day (24 × 60), so that preset gets the day-before title;
                    // other presets put the minute count into the title, for example min 15 builds
                    // a title containing 15.
                    if (min == 1440) {
                        title = "明日上课提醒，记得提前备课哦";
                    } else {
                        title = "距离上课还有" + min + "分钟";
                    }
                }
                onTableTimeRemind(min, time);
            }
        });
    }


    private String getDate() {
        // Formats mTimeStamp in the device's default time zone and keeps the part before the
        // space, which is the yyyy-MM-dd date; the time of day is discarded.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String curDateStr = sdf.format(mTimeStamp);
        String curDate[] = curDateStr.split(" ");
        return curDate[0];
    }

    /**
     * Joins the card's date with course_start_time, parses the result as yyyy-MM-dd HH:mm and
     * shifts it by whole weeks counted from mSchoolWeek. Example: with mSchoolWeek 3, a start time
     * of 09:00 and curWeek 5, the result is (5 − 3) × 7 = 14 days later at 09:00; a curWeek below
     * mSchoolWeek shifts backwards. If the string does not parse, the current time is returned
     * instead.
     */
    private long getStartTimeStamp(int curWeek) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String curDate = getDate();
        String dateTime = curDate + " " + dataBean.getCourse_start_time();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(sdf.parse(dateTime).getTime());
            calendar.add(Calendar.DAY_OF_YEAR, (curWeek - mSchoolWeek) * 7);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    /**
     * Same computation as getStartTimeStamp but with course_end_time, so the start and end of each
     * event land on the same shifted day.
     */
    private long getEndTimeStamp(int curWeek) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String curDate = getDate();
        String dateTime = curDate + " " + dataBean.getCourse_end_time();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(sdf.parse(dateTime).getTime());
            calendar.add(Calendar.DAY_OF_YEAR, (curWeek - mSchoolWeek) * 7);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    private void onTableTimeRemind(int min, String time) {
        // Sends either minutes before class or an explicit time. An empty time string means a
        // preset was chosen, so only time_pre_min is set; otherwise only time is sent. The value
        // of TimeUtil.getCurrentTimeZone is always attached as gmt.
        TableTimeRemindReq requestBean = new TableTimeRemindReq();
        requestBean.setOpenid(mAppPreferencesHelper.getOpenId());
        requestBean.setStopenid(mStopenid);
        if (time.isEmpty()) {
            requestBean.setTime_pre_min(min);
        } else {
            requestBean.setTime(time);
        }
        requestBean.setGmt(TimeUtil.getCurrentTimeZone());
        mPresenter.onTableTimeRemind(requestBean);
    }


    @Override
    public void showTableInfo(TableInfoRep bean) {
        // Keeps the response data for the click handler and the reminder code. week_day must be a
        // numeric string, because Integer.parseInt throws on anything else. The remind icon is
        // shown selected whenever is_time is non-zero.
        dataBean = bean.getData();
        mTvName.setText(bean.getData().getEasya_short() + bean.getData().getEasya_num());
        mTvProfessor.setText(bean.getData().getTeach_name());
        mTvAddress.setText(bean.getData().getAddress());
        mTvTime.setText("周" + DateUtils.getWeekZh(Integer.parseInt(bean.getData().getWeek_day())) + " " + bean.getData().getCourse_start_time() + " - " + bean.getData().getCourse_end_time());
        mIvRemind.setSelected(dataBean.getIs_time() != 0);
    }

    @Override
    public void showTableTimeRemind(TableTimeRemindRep bean) {
        // Adds one calendar event, with the chosen title and lead time, for each week in week_arr
        // that is not before the current week stored in preferences. Example: week_arr [1, 2, 5,
        // 6] with current week 3 creates events for weeks 5 and 6 only; an empty week_arr creates
        // none but still reports success.
        for (int i = 0; i < dataBean.getWeek_arr().size(); i++) {
            if (dataBean.getWeek_arr().get(i) >= mAppPreferencesHelper.getCurrentWeek()) {
                CalendarReminderUtils.addCalendarEvent(getContext(), title, dataBean.getEasya_short() + dataBean.getEasya_num() + " " + dataBean.getAddress(), getStartTimeStamp(dataBean.getWeek_arr().get(i)), getEndTimeStamp(dataBean.getWeek_arr().get(i)), mRemindTime);
            }
        }
        showToast("设置提醒成功");
        // Marks the course as reminded locally, without reloading it from the server, so the icon
        // turns selected and further taps on it are ignored.
        dataBean.setIs_time(1);
        mIvRemind.setSelected(dataBean.getIs_time() != 0);
    }
}
