/*
 * Shows one timetable course for editing, seeded from the course record passed in the launching
 * Intent, and sends edits or deletions through EditTablePresenter. onCreate binds the views,
 * attaches the presenter and reads the record. It then builds a single time editor from the
 * record's week list, weekdays, start and end times and address. Saving copies the editor's
 * choices into an edit request; a conflict reply opens a dialog whose keep option sets a force
 * flag and saves again. Deletion goes through either a whole-course confirmation or a week picker,
 * and each success posts an EventBus message and closes the screen.
 */
package com.pelrelix.studyabroad.ui.timetable.courseCard.editTable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.schoolTimetab.TableDelRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableDelReq;
import com.pelrelix.studyabroad.data.schoolTimetab.TableEditRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableEditReq;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoRep;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;
import com.pelrelix.studyabroad.view.EditingEasyTimeView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.CommonDialog;
import com.pelrelix.studyabroad.view.dialog.TimeSelectionDialog;
import com.pelrelix.studyabroad.view.dialog.WeekSelectionDelDialog;
import com.pelrelix.studyabroad.view.dialog.WeekSelectionDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditTableActivity extends BaseActivity implements EditTableView {
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.tv_edit_table_name)
    TextView mTvName;
    @BindView(R.id.tv_edit_table_number)
    TextView mTvNumber;
    @BindView(R.id.tv_edit_table_teach)
    TextView mTvTeach;
    @BindView(R.id.ll_edit_table_container)
    LinearLayout mLlContainer;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.tv_edit_table_del)
    SuperTextView mTvDel;

    /**
     * Course record from the Intent; every request and the editor's initial state are built from
     * it, so init must set it before addTimeView runs.
     */
    private TableInfoRep.DataBean mDataBean;
    private String mOpenId;
    private EditTablePresenter mPresenter;
    /**
     * Force flag sent with each save; it stays 0 until the user keeps a conflicting schedule, then
     * stays 1 for every later save on this screen.
     */
    private int mIsForceAdd;


    /**
     * The record travels as an extra under the key that init reads back with getSerializableExtra,
     * so DataBean has to be Serializable.
     */
    public static void start(Activity activity, TableInfoRep.DataBean dataBean) {
        Intent intent = new Intent(activity, EditTableActivity.class);
        intent.putExtra("dataBean", dataBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_table);
        setUnBinder(ButterKnife.bind(this));
        // The presenter is attached before init and addTimeView, so the view is registered before
        // any request can start; onDestroy detaches it.
        mPresenter = new EditTablePresenter();
        mPresenter.attachView(this);

        // init must run before addTimeView because the editor is filled from mDataBean, which init
        // reads.
        initStatusBar();
        init();
        addTimeView();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mDataBean = (TableInfoRep.DataBean) getIntent().getSerializableExtra("dataBean");
        // The right title button saves, and the left one closes the screen without saving.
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
        mTvName.setText(mDataBean.getEasya_short());
        mTvNumber.setText(mDataBean.getEasya_num());
        mTvTeach.setText(mDataBean.getTeach_name());
    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this)); //状态栏高度的线性布局参数
        mViewStatusBar.setLayoutParams(linearParams);
    }

    private void addTimeView() {
        // This is the only place an editor is added, so mLlContainer holds the single
        // EditingEasyTimeView that onSave reads.
        EditingEasyTimeView editingEasyTimeView = new EditingEasyTimeView(this, true);
        mLlContainer.addView(editingEasyTimeView);
        editingEasyTimeView.setTitle("上课时间");
        // The editor's own delete control opens the whole-course delete confirmation, not the week
        // picker.
        editingEasyTimeView.setOnDeleteListener(new EditingEasyTimeView.onDeleteListener() {
            @Override
            public void onDelete() {
                onShowDelTableDialog();
            }
        });
        editingEasyTimeView.setWeekSelectionInfos(initWeekSelectionInfos());
        editingEasyTimeView.setmTimeDialogInfo(initTimeDialogInfo());
        // A null or empty address leaves the editor's address field untouched.
        if (mDataBean.getAddress() != null && !mDataBean.getAddress().isEmpty()) {
            editingEasyTimeView.setAddress(mDataBean.getAddress());
        }
    }

    private ArrayList<WeekSelectionDialog.WeekSelectionInfo> initWeekSelectionInfos() {
        ArrayList<WeekSelectionDialog.WeekSelectionInfo> weekSelectionInfos = new ArrayList<>();
        // The stored week list is comma separated; for example "1,2,5" yields three entries for
        // weeks 1, 2 and 5, all marked selected. A non-numeric entry makes Integer.parseInt throw.
        List<String> stringList = AppUtils.StringToList(mDataBean.getWeek(), ",");
        for (int i = 0; i < stringList.size(); i++) {
            WeekSelectionDialog.WeekSelectionInfo weekSelectionInfo = new WeekSelectionDialog.WeekSelectionInfo();
            weekSelectionInfo.setWeek(Integer.parseInt(stringList.get(i)));
            weekSelectionInfo.setSelected(true);
            weekSelectionInfos.add(weekSelectionInfo);
        }
        return weekSelectionInfos;
    }

    private TimeSelectionDialog.TimeDialogInfo initTimeDialogInfo() {
        ArrayList<TimeSelectionDialog.TimeSelectionInfo> arrayList = new ArrayList<>();
        // Weekdays are parsed the same way, and each one also gets a label made of 周 followed by
        // DateUtils' text for that number.
        List<String> stringList = AppUtils.StringToList(mDataBean.getWeek_day(), ",");
        for (int i = 0; i < stringList.size(); i++) {
            TimeSelectionDialog.TimeSelectionInfo timeSelectionInfo = new TimeSelectionDialog.TimeSelectionInfo();
            timeSelectionInfo.setWeek(Integer.parseInt(stringList.get(i)));
            timeSelectionInfo.setSelected(true);
            timeSelectionInfo.setWhatDay("周" + DateUtils.getWeekZh(timeSelectionInfo.getWeek()));
            arrayList.add(timeSelectionInfo);
        }
        TimeSelectionDialog.TimeDialogInfo timeDialogInfo = new TimeSelectionDialog.TimeDialogInfo();
        // Start and end times must be in hour:minute form. For "08:30" and "10:00" the display
        // text is "08:30-10:00", with attend hour 8, attend minute 30, finish hour 10 and finish
        // minute 0. A time without a colon makes the [1] index throw.
        timeDialogInfo.setTimes(mDataBean.getCourse_start_time() + "-" + mDataBean.getCourse_end_time());
        String[] splitStartTime = mDataBean.getCourse_start_time().split(":");
        timeDialogInfo.setAttendHour(onFormatTime(splitStartTime[0]));
        timeDialogInfo.setAttendMinute(onFormatTime(splitStartTime[1]));
        String[] splitEndTime = mDataBean.getCourse_end_time().split(":");
        timeDialogInfo.setFinishHour(onFormatTime(splitEndTime[0]));
        timeDialogInfo.setFinishMinute(onFormatTime(splitEndTime[1]));
        timeDialogInfo.setArrayList(arrayList);
        // The weeks text is derived from the same list, so it matches the selected entries.
        timeDialogInfo.setWeeks(TimeSelectionDialog.selection2string(arrayList));
        return timeDialogInfo;
    }

    /**
     * Parses one hour or minute field to an int; for example "08" gives 8 and "30" gives 30.
     */
    private int onFormatTime(String s) {
        if (s.length() == 2 && s.indexOf("0") == 0) {
            s.replace("0", "");
        }
        return Integer.parseInt(s);
    }

    /**
     * 弹出删除课程表对话框
     */

    private void onShowDelTableDialog() {
        CommonDialog dialog = CommonDialog.getDialog(getContext(), true);
        // The message names the course by its short name followed by its number; confirming sends
        // a delete request with no week list.
        dialog.setContent("课程" + mDataBean.getEasya_short() + mDataBean.getEasya_num() + "从该天课程表中删除？");
        dialog.setTitle("删除课程表");
        dialog.setCancel("以后再说");
        dialog.setConfirm("删除课程表");
        dialog.show();
        dialog.setOnTwoClickListener(new CommonDialog.OnTwoClickListener() {
            @Override
            public void onCancelClick(View v) {
            }

            @Override
            public void onConfirmClick(View v) {
                onDel();
            }
        });
    }

    /**
     * 弹出删除课程表
     */

    private void onShowDelOtherTableDialog() {
        // Opens the week picker for this course; confirming joins the chosen weeks into a comma
        // list and sends a delete request carrying that list.
        WeekSelectionDelDialog weekSelectionDialog = new WeekSelectionDelDialog(this, mDataBean);
        weekSelectionDialog.show();
        weekSelectionDialog.setOnConfirmListener(new WeekSelectionDelDialog.onConfirmListener() {
            @Override
            public void onConfirm(ArrayList<WeekSelectionDelDialog.WeekSelectionInfo> list) {
                String week = week2string(list);
                onDelOther(week);
            }
        });
    }

    /**
     * Joins week numbers with commas and no trailing comma; weeks 3, 5 and 7 give "3,5,7", and an
     * empty list gives an empty string.
     */
    public String week2string(List<WeekSelectionDelDialog.WeekSelectionInfo> arrayList) {
        String mWeeks = "";
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == arrayList.size() - 1) {
                mWeeks += arrayList.get(i).getWeek();
            } else {
                mWeeks += arrayList.get(i).getWeek() + ",";
            }
        }
        return mWeeks;
    }

    /**
     * The request names the course by its stopenid and the user by openid, and leaves the week
     * field unset.
     */
    private void onDel() {
        TableDelReq tableDelReq = new TableDelReq();
        tableDelReq.setStopenid(mDataBean.getStopenid());
        tableDelReq.setOpenid(mOpenId);
        mPresenter.onTableDel(tableDelReq);
    }

    /**
     * Same as onDel, but carries the week text from the picker, for example "3,5,7".
     */
    private void onDelOther(String week) {
        TableDelReq tableDelReq = new TableDelReq();
        tableDelReq.setStopenid(mDataBean.getStopenid());
        tableDelReq.setWeek(week);
        tableDelReq.setOpenid(mOpenId);
        mPresenter.onTableDel(tableDelReq);
    }

    /**
     * Checks every editor for a time choice first, then builds the request from the first editor
     * only. GMT comes from the device's current time zone, and the force flag comes from
     * mIsForceAdd.
     */
    private void onSave() {
        for (int i = 0; i < mLlContainer.getChildCount(); i++) {
            EditingEasyTimeView emptyTimeView = (EditingEasyTimeView) mLlContainer.getChildAt(i);
            if (emptyTimeView.isEmpty()) {
                showToast("请选择上课时间");
                return;
            }
        }
        TableEditReq tableEditReq = new TableEditReq();
        tableEditReq.setOpenid(mOpenId);
        tableEditReq.setGmt(TimeUtil.getCurrentTimeZone());
        tableEditReq.setIs_force_add(mIsForceAdd);
        tableEditReq.setStopenid(mDataBean.getStopenid());
        // With no editor, the request goes out without week, weekday or time fields.
        if (mLlContainer.getChildCount() > 0) {
            EditingEasyTimeView emptyTimeView = (EditingEasyTimeView) mLlContainer.getChildAt(0);

            if (emptyTimeView.isEmpty()) {
                showToast("请选择上课时间");
                return;
            }
            // The address is sent only when non-empty, so a cleared address field sends no address
            // parameter.
            if (emptyTimeView.getAddress() != null && !emptyTimeView.getAddress().isEmpty()) {
                tableEditReq.setAddress(emptyTimeView.getAddress());
            }
            tableEditReq.setWeek(emptyTimeView.getWeek());
            tableEditReq.setWeek_day(emptyTimeView.getWeekDay());
            tableEditReq.setCourse_start_time(emptyTimeView.getAttendTime());
            tableEditReq.setCourse_end_time(emptyTimeView.getFinishTime());
        }
        mPresenter.onTableEdit(tableEditReq);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, late network callbacks find no view and return without touching this
        // finished Activity.
        mPresenter.detachView();
    }

    /**
     * Posts TYPE_TABLE_ADD_COMPLETE on the default EventBus so any registered subscriber can
     * react, then closes the screen.
     */
    @Override
    public void onTableEditSuccess(TableEditRep rep) {
        showToast("修改成功");
        EventBusInfo info = new EventBusInfo("TYPE_TABLE_ADD_COMPLETE");
        EventBus.getDefault().post(info);
        finish();
    }

    /**
     * Called only for the conflict reply; the user decides through the dialog whether to resend.
     */
    @Override
    public void onTableEditConflict(TableEditRep rep) {
        onShowConflictTableDialog(rep);

    }

    /**
     * Posts TYPE_TABLE_DEL_COMPLETE on the default EventBus, then closes the screen.
     */
    @Override
    public void onTableDelSuccess(TableDelRep rep) {
        showToast("删除成功");
        EventBusInfo info = new EventBusInfo("TYPE_TABLE_DEL_COMPLETE");
        EventBus.getDefault().post(info);
        finish();
    }

    /**
     * The delete button under the editor opens the week picker rather than the whole-course
     * confirmation.
     */
    @OnClick(R.id.tv_edit_table_del)
    public void onViewClicked() {
        onShowDelOtherTableDialog();
    }

    private void onShowConflictTableDialog(TableEditRep rep) {
        CommonDialog dialog = CommonDialog.getDialog(getContext(), true);
        // The server's message is appended to the warning text.
        dialog.setContent("设置的上课时间存在时间重叠等不合理设置:" + rep.getMsg());
        dialog.setTitle("不合理提醒");
        dialog.setCancel("没错,就这样");
        dialog.setConfirm("返回修改");
        dialog.show();
        dialog.setOnTwoClickListener(new CommonDialog.OnTwoClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Keeping the conflicting schedule sets the force flag and resubmits the same
                // editor state. For example, the first save sends is_force_add 0 and gets the
                // conflict, and this second save sends 1. The confirm handler below does nothing,
                // leaving the screen open for changes.
                mIsForceAdd = 1;
                onSave();
            }

            @Override
            public void onConfirmClick(View v) {

            }
        });
    }
}
