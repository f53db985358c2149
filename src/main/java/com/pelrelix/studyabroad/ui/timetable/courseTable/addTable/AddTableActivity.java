/*
 * Collects one course's name, number and professor plus up to ten class-time rows, then sends them
 * as one add-timetable request through AddTablePresenter. The course fields come either from
 * start() extras, which fill the form and lock it, or from the course and professor picker screens
 * through onActivityResult, which also set mEopenid and mTopenid. onSave checks the rows and
 * fields, builds a TableAddJson whose time rows are turned into a JSON array, and wraps it as a
 * string in TableAddReq for the presenter. The presenter answers through onTableAddSuccess, which
 * posts a completion event and closes the screen, or onTableAddConflict, which lets the user send
 * again with mIsForceAdd set to 1.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable.addTable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.schoolTimetab.TableAddJson;
import com.pelrelix.studyabroad.data.schoolTimetab.TableAddRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableAddReq;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.course.AddEasyCourseActivity;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.professor.AddEasyProfessorActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;
import com.pelrelix.studyabroad.view.EditingEasyTimeView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the AddTableView the presenter reports back to; mPresenter is attached in onCreate and
 * detached in onDestroy, so replies only reach this screen while it exists.
 */
public class AddTableActivity extends BaseActivity implements AddTableView {


    @BindView(R.id.view_status_bar)
    View            mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView    mTbTitle;
    @BindView(R.id.ll_editing_easy_container)
    LinearLayout    mLlContainer;
    @BindView(R.id.tv_editing_easy_add)
    SuperTextView   mTvAdd;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.tv_editing_easy_name)
    TextView        mTvName;
    @BindView(R.id.et_editing_easy_number)
    EditText        mEtNumber;
    @BindView(R.id.tv_editing_easy_teach)
    TextView        mTvTeach;

    /**
     * Filled from preferences in init; onSave reads the open id from preferences again rather than
     * from this field.
     */
    private String          mOpenId;
    private AddTablePresenter mPresenter;

    /**
     * Course short name, course number and professor name from the start() extras; a non-null
     * mEasyaShort marks the course as fixed, so the number field is locked and the pickers do not
     * open.
     */
    private String mEasyaShort;
    private String mEasyaNum;
    private String mTeachName;
    /**
     * Set only by the four-argument start; when it is non-empty, onSave sends the extras as they
     * are and skips the empty-field checks.
     */
    private String mEtopenid;
    /**
     * Set by the five-argument start or by a course pick; sent as eopenid only on the manual
     * branch of onSave.
     */
    private String mEopenid;
    private String mTopenid;        //教授

    /**
     * Opens the screen with no extras, so the course name, professor and number are all chosen or
     * typed on this screen.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddTableActivity.class));
    }

    /**
     * Opens the screen for a course whose etopenid is known; onSave then sends these four values
     * directly instead of reading the views.
     */
    public static void start(Activity activity, String easyaShort, String easyaNum, String teachName, String etopenid) {
        Intent starter = new Intent(activity, AddTableActivity.class);
        starter.putExtra("easyaShort", easyaShort);
        starter.putExtra("easyaNum", easyaNum);
        starter.putExtra("teachName", teachName);
        starter.putExtra("etopenid", etopenid);
        activity.startActivity(starter);
    }

    /**
     * Opens the screen with a course and professor already chosen; the fields are filled and
     * locked, and both ids go out on the manual branch of onSave.
     */
    public static void start(Activity activity, String easyaShort, String easyaNum, String teachName, String eopenid, String topenid) {
        Intent starter = new Intent(activity, AddTableActivity.class);
        starter.putExtra("easyaShort", easyaShort);
        starter.putExtra("easyaNum", easyaNum);
        starter.putExtra("teachName", teachName);
        starter.putExtra("eopenid", eopenid);
        starter.putExtra("topenid", topenid);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_table);
        setUnBinder(ButterKnife.bind(this));
        // init must run after binding because it writes to the bound views; addTimeView then adds
        // the first time row, so the form opens with one row.
        mPresenter = new AddTablePresenter();
        mPresenter.attachView(this);

        initStatusBar();
        init();
        addTimeView();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mEasyaShort = getIntent().getStringExtra("easyaShort");
        mEasyaNum = getIntent().getStringExtra("easyaNum");
        mTeachName = getIntent().getStringExtra("teachName");
        mEtopenid = getIntent().getStringExtra("etopenid");
        mEopenid = getIntent().getStringExtra("eopenid");
        mTopenid = getIntent().getStringExtra("topenid");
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
        // Any non-null short name from the extras locks the number field; the same null check in
        // onViewClicked(View) keeps both pickers closed.
        if(mEasyaShort!=null){
            mTvName.setText(mEasyaShort);
            mTvTeach.setText(mTeachName);
            mEtNumber.setText(mEasyaNum);
            mEtNumber.setEnabled(false);
        }else{
            mEtNumber.setEnabled(true);
        }
    }

    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the status bar height so the content starts below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    /**
     * Each row is titled with the container's child count after it is added, so a new row gets the
     * next 1-based number, e.g. adding to two rows gives the title suffix 3.
     */
    private void addTimeView() {
        EditingEasyTimeView view = new EditingEasyTimeView(this);
        mLlContainer.addView(view);
        view.setTitle("上课时间" + mLlContainer.getChildCount());
        view.setOnDeleteListener(new EditingEasyTimeView.onDeleteListener() {
            @Override
            public void onDelete() {
                // Deleting the second of three rows would leave titles 1 and 3, so
                // onRefreshTimeView renumbers the remaining rows by position.
                mLlContainer.removeView(view);//移除此控件
                onRefreshTimeView();
            }
        });
    }

    /**
     * Casts every child to EditingEasyTimeView, so mLlContainer must hold only time rows; onSave
     * relies on the same rule.
     */
    private void onRefreshTimeView() {
        for (int i = 0; i < mLlContainer.getChildCount(); i++) {
            EditingEasyTimeView view = (EditingEasyTimeView) mLlContainer.getChildAt(i);
            view.setTitle("上课时间" + (i + 1));
        }
    }

    /**
     * 0 on a normal save; set to 1 when the user keeps a conflicting schedule from the dialog, and
     * sent as is_force_add.
     */
    private int mIsForceAdd = 0;

    /**
     * Checks run in order: no rows, then any row without a chosen time, then, only when mEtopenid
     * is empty, professor, course name and number; the first failure shows a toast and returns
     * without sending anything.
     */
    private void onSave() {
        if (mLlContainer.getChildCount() == 0) {
            showToast("请添加上课时间");
            return;
        }
        for (int i = 0; i < mLlContainer.getChildCount(); i++) {
            EditingEasyTimeView view = (EditingEasyTimeView) mLlContainer.getChildAt(i);
            if (view.isEmpty()) {
                showToast("请选择上课时间");
                return;
            }
        }
        TableAddJson tableAddJson = new TableAddJson();
        TableAddReq tableAddReq = new TableAddReq();

        Gson gson = new Gson();
        tableAddReq.setOpenid(mAppPreferencesHelper.getOpenId());
        tableAddReq.setIs_force_add(mIsForceAdd);
        tableAddJson.setGmt(TimeUtil.getCurrentTimeZone());
        List<TableAddJson.EasyaBean> list = new ArrayList<>();
        TableAddJson.EasyaBean class_time;
        for (int i = 0; i < mLlContainer.getChildCount(); i++) {
            EditingEasyTimeView view = (EditingEasyTimeView) mLlContainer.getChildAt(i);
            class_time = new TableAddJson.EasyaBean();
            // An empty or null address is left unset on the row, while week, weekday, start and
            // end time are always copied.
            if (view.getAddress() != null && !view.getAddress().isEmpty()) {
                class_time.setAddress(view.getAddress());//地点
            }
            class_time.setWeek(view.getWeek());
            class_time.setWeek_day(view.getWeekDay());
            class_time.setCourse_start_time(view.getAttendTime());
            class_time.setCourse_end_time(view.getFinishTime());
            list.add(class_time);
        }
        //使用gson 进行json 解析  第一步先把数据变成json  第二部再变成JsonArray 这样就可以了
        JsonParser parser = new JsonParser();
        // The rows go in as an array value, so when tableAddJson is turned into a string for
        // setData they stay a nested JSON array.
        tableAddJson.setEasya(parser.parse(gson.toJson(list)).getAsJsonArray());

        // Course given by the etopenid start: the extras are sent as they are and the views are
        // not read or checked.
        if (mEtopenid != null && !mEtopenid.isEmpty()) {
            tableAddJson.setEtopenid(mEtopenid);
            tableAddJson.setEasya_short(mEasyaShort);
            tableAddJson.setEasya_num(mEasyaNum);
            tableAddJson.setTeach_name(mTeachName);
            tableAddReq.setData(gson.toJson(tableAddJson));
        } else {
            // Manual branch: reads what the views show, which the pickers, the extras or the
            // user's typing have filled.
            String teachName = mTvTeach.getText().toString();
            String courseName = mTvName.getText().toString();
            String courseNumber = mEtNumber.getText().toString();
            if (teachName.isEmpty()) {
                showToast(R.string.easy_professor_hint);
                return;
            } else if (courseName.isEmpty()) {
                showToast(R.string.easy_course_hint);
                return;
            } else if (courseNumber.isEmpty()) {
                showToast(R.string.easy_course_number_hint);
                return;
            } else {
                tableAddJson.setEasya_short(courseName);
                tableAddJson.setEasya_num(courseNumber);
                tableAddJson.setTeach_name(teachName);
                // Each id is sent only when a start extra or a picker supplied it.
                if (mEopenid != null) {
                    tableAddJson.setEopenid(mEopenid);
                }
                if (mTopenid != null) {
                    tableAddJson.setTopenid(mTopenid);
                }
                tableAddReq.setData(gson.toJson(tableAddJson));
            }
        }
        // The reply arrives later on the main thread through onTableAddSuccess, onTableAddConflict
        // or the base view's toast and error methods.
        mPresenter.onTableAdd(tableAddReq);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detach, the presenter's attachment check makes any late network reply return
        // without touching this activity.
        mPresenter.detachView();
    }

    @OnClick(R.id.tv_editing_easy_add)
    public void onViewClicked() {
        // Caps the form at ten rows; the scroll to the bottom is posted 500 ms later so it runs
        // after the new row has been laid out.
        if (mLlContainer.getChildCount() < 10) {
            addTimeView();
            mScrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollview.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            }, 500);
        } else {
            showToast("上课时间已到上限！");
        }
    }

    //谁将会到下一个界面  上课教授和课程名称
    @OnClick({R.id.tv_editing_easy_name, R.id.tv_editing_easy_teach})
    public void onViewClicked(View view) {
        // Both pickers open only when no course came in through the extras; otherwise taps on
        // these fields do nothing.
        switch (view.getId()) {
            case R.id.tv_editing_easy_name:
                if(mEasyaShort==null){
                    AddEasyCourseActivity.start(this,COURSE_REQUEST_CODE);
                }
                break;
            case R.id.tv_editing_easy_teach:
                if(mEasyaShort==null){
                    AddEasyProfessorActivity.start(this,PROFESSOR_REQUEST_CODE);
                }
                break;
        }
    }

    //这里是获取接收回来的值    教授和课程及课程号码
    private final int PROFESSOR_REQUEST_CODE=1;
    /**
     * Request codes that tie each picker's result to its case in onActivityResult.
     */
    private final int COURSE_REQUEST_CODE=2;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves every field and id as it was.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case PROFESSOR_REQUEST_CODE://获取教授名称：
                    String professor=data.getStringExtra("Professor");
                    // A professor pick replaces mTopenid and the shown professor name.
                    mTopenid=data.getStringExtra("topenid");
                    mTvTeach.setText(professor);
                    break;
                case  COURSE_REQUEST_CODE:
                    String course = data.getStringExtra("Course");
                    String easyaNum = data.getStringExtra("easya_num");
                    // The field mTeachName is not changed here.
                    String teachName = data.getStringExtra("teach_name");
                    mEopenid = data.getStringExtra("eopenid");
                    mTvName.setText(course);
                    // A course without a number unlocks and clears the number field for typing;
                    // one with a number fills and locks it, e.g. a null easya_num leaves an empty,
                    // editable field.
                    if (easyaNum == null || easyaNum.isEmpty()) {
                        mEtNumber.setEnabled(true);
                        mEtNumber.setText("");
                    } else {
                        mEtNumber.setText(easyaNum);
                        mEtNumber.setEnabled(false);
                    }
                    // A course with a teacher also replaces mTopenid with teach_id; without one
                    // the professor field is cleared while mTopenid keeps any earlier value.
                    if (teachName == null || teachName.isEmpty()) {
                        mTvTeach.setText("");
                    } else {
                        mTvTeach.setText(teachName);
                        mTopenid=data.getStringExtra("teach_id");
                    }
                    break;
            }
        }
    }

    @Override
    public void onTableAddSuccess(TableAddRep rep) {
        showToast("添加成功");
        // The event carries only the type string TYPE_TABLE_ADD_COMPLETE, which subscribers match
        // on before the screen closes.
        EventBusInfo eventBusInfo = new EventBusInfo("TYPE_TABLE_ADD_COMPLETE");
        EventBus.getDefault().post(eventBusInfo);
        finish();
    }

    @Override
    public void onTableAddConflict(TableAddRep rep) {
        // Called by the presenter for reply code 9996; the server message is shown in the dialog.
        onShowConflictTableDialog(rep);
    }

    private void onShowConflictTableDialog(final TableAddRep rep) {
        CommonDialog commonDialog = CommonDialog.getDialog(getContext(), true);
        commonDialog.setContent("设置的上课时间存在时间重叠等不合理设置:" + rep.getMsg());
        commonDialog.setTitle("不合理提醒");
        commonDialog.setCancel("没错,就这样");
        commonDialog.setConfirm("返回修改");
        commonDialog.show();
        commonDialog.setOnTwoClickListener(new CommonDialog.OnTwoClickListener() {
            @Override
            public void onCancelClick(View view) {
                //没错就这样
                mIsForceAdd = 1;
                // Rebuilds the whole request from the current rows and fields, now with
                // is_force_add set to 1; the confirm button does nothing further, so the dialog
                // closes and the user edits the form.
                onSave();
            }

            @Override
            public void onConfirmClick(View view) {
                //返回修改
            }
        });
    }
}
