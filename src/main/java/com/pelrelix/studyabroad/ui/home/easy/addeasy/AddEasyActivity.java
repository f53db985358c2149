/*
 * Lets the user submit a review of a course. The professor and course are chosen in picker screens
 * that return names and ids through onActivityResult. The course number is typed or filled in by
 * the course picker, and three rating bars give the estimate, difficulty and quality. A valid form
 * becomes an EasyaAddReq handed to AddEasyPresenter, which calls back onAddEasySuccess or
 * onShowSensitiveWord. After success a dialog offers to add the course to the timetable, going
 * through curriculum setup first when no total week count is stored; that setup reports back
 * through an EventBus event.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.index.easya.EasyaAddRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaAddReq;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.course.AddEasyCourseActivity;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.professor.AddEasyProfessorActivity;
import com.pelrelix.studyabroad.ui.mine.setting.configCurriculum.ConfigCurriculumActivity;
import com.pelrelix.studyabroad.ui.timetable.courseTable.addTable.AddTableActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.CommonDialog;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddEasyActivity extends BaseActivity implements AddEasyView{
  /**
   * These view fields are filled by ButterKnife.bind in onCreate and set back to null by unbind,
   * so they must not be touched before binding or after unbinding.
   */
  @BindView(R.id.view_status_bar) View mViewStatusBar;
  @BindView(R.id.tb_title) TitleBarView mTbTitle;
  @BindView(R.id.et_addeasy_professor) TextView mEtProfessor;
  @BindView(R.id.et_addeasy_course_name) TextView mEtACourseName;
  @BindView(R.id.et_addeasy_course_number) EditText mEtCourseNumber;
  @BindView(R.id.et_addeasy_appraise) EditText mEtAppraise;
  @BindView(R.id.tv_addeasy_appraise_length) TextView mTvAppraiseLength;
  @BindView(R.id.rb_addeasy_course_estimate) RatingBar mRbEstimate;
  @BindView(R.id.rb_addeasy_course_difficulty) RatingBar mRbDifficulty;
  @BindView(R.id.rb_addeasy_course_quality) RatingBar mRbQuality;
  private AddEasyPresenter mPresenter;
  /**
   * The current user's openid, read from preferences in init and sent with each submission.
   */
  private String mOpenId;
  /**
   * The professor id returned by the professor picker; it stays null until a pick succeeds and is
   * later passed on to AddTableActivity.
   */
  private String topenid;
  /**
   * The course id returned by the course picker, passed on to AddTableActivity together with
   * topenid.
   */
  private String eopenid;
  //请求码
  private final int PROFESSOR_REQUEST_CODE = 1;
  /**
   * The two codes must differ so onActivityResult can tell the professor result from the course
   * result.
   */
  private final int COURSE_REQUEST_CODE = 2;

  public static void start(Context context){
    context.startActivity(new Intent(context,AddEasyActivity.class));
  }

  /**
   * Views are bound before the presenter is attached and init runs, because init uses the bound
   * title bar and comment field. Attaching first lets the presenter's isViewAttached checks pass
   * on submit.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    setKeyBoard(false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_addeasy);
    setUnBinder(ButterKnife.bind(this));
    mPresenter = new AddEasyPresenter();
    mPresenter.attachView(this);
    //设置状态栏，监听
    initStatusBar();
    init();
  }

  @Override protected void init() {
    //获取openid
    mOpenId = mAppPreferencesHelper.getOpenId();
    // Registered here and unregistered in onDestroy; the two calls must stay paired, or this
    // activity stays registered after it is gone.
    EventBus.getDefault().register(this);
    setKeyBoard(false);
    mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
      @Override public void leftClick() {
        finish();
      }

      @Override public void rightClick() {
        onAddEasy();
      }
    });
    mEtAppraise.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Only a counter is shown, e.g. 37 characters gives "37/100"; this code does not cut the
        // text at 100.
        mTvAppraiseLength.setText(s.length()+"/100");
      }
    });
  }

  @Override protected void initStatusBar() {
    // The placeholder view is sized to the system status bar height across the full width.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        ScreenUtils.getStatusBarHeight(this));
    mViewStatusBar.setLayoutParams(params);
  }

  /**
   * Checks run in order and stop at the first failure with a toast. A rating of 0 means that bar
   * was never set, so a form with a professor, a course and a number but no estimate reports the
   * estimate first.
   */
  private void onAddEasy(){
    String professor = mEtProfessor.getText().toString();
    String course = mEtACourseName.getText().toString();
    String number = mEtCourseNumber.getText().toString();
    String appraise = mEtAppraise.getText().toString();

    if (professor.isEmpty()) {
      showToast(R.string.easy_professor_hint);
    } else if (course.isEmpty()) {
      showToast(R.string.easy_course_hint);
    } else if (number.isEmpty()) {
      showToast(R.string.easy_course_number_hint);
    }else if (mRbEstimate.getRating() == 0){
      showToast("请选择教授评价");
    }else if (mRbDifficulty.getRating() == 0){
      showToast("请选择课程难度");
    }else if (mRbQuality.getRating() == 0){
      showToast("请选择课程质量");
    } else {
      EasyaAddReq req = new EasyaAddReq();
      req.setOpenid(mOpenId);
      req.setEaysa_name(course);
      req.setTeach_name(professor);
      req.setNumber(number);
      // Ratings are floats and the cast truncates them, so 3.5 stars is sent as 3.
      req.setDifficulty((int) mRbDifficulty.getRating());
      req.setLike_start((int) mRbEstimate.getRating());
      req.setQuality((int) mRbQuality.getRating());
      // The comment is optional and is only put in the request when something was typed.
      if (!appraise.isEmpty()){
        req.setComment(appraise);
      }
      mPresenter.onAddEasy(req);
    }

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // After detaching, a response that arrives late is ignored by the presenter's isViewAttached
    // checks, instead of touching this finished screen.
    mPresenter.detachView();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onAddEasySuccess(EasyaAddRep easyaAddRep) {
    onShowJoinTableDialog();
  }

  /**
   * 展示加入课程表弹窗
   */
  private void onShowJoinTableDialog() {
    CommonDialog dialog = CommonDialog.getDialog(getContext(), true);
    dialog.setContent("课程提交成功审核后将会通知您前往完善课程表以便管理您的课程");
    dialog.setTitle("完善课程表");
    dialog.setCancel("以后再说");
    dialog.setConfirm("完善");
    dialog.show();
    dialog.setOnTwoClickListener(new CommonDialog.OnTwoClickListener() {
      @Override public void onCancelClick(View view) {
        finish();
      }

      @Override public void onConfirmClick(View view) {
        // A total week count of 0 means no semester is set up. The activity opens
        // ConfigCurriculumActivity without finishing, so it can still receive the completion
        // event.
        if (mAppPreferencesHelper.getTotalWeek()!=0){
          String professor = mEtProfessor.getText().toString();
          String course = mEtACourseName.getText().toString();
          String number = mEtCourseNumber.getText().toString();

          // The form values are read again at click time, and the two picker ids go along so the
          // timetable entry can be linked to the chosen professor and course.
          AddTableActivity.start(AddEasyActivity.this,course,number,professor,topenid,eopenid);
          finish();
        }else {
          ConfigCurriculumActivity.start(AddEasyActivity.this);
        }
      }
    });
  }
  @Override public void onShowSensitiveWord(RepCode repCode) {
    SensitiveWordDialog.showDialog(this, repCode.getMsg());
  }

  /**
   * Runs on the main thread. Only the curriculum-complete event is handled; the total week count
   * is checked again because the setup screen may have closed without saving one.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveEventBus(EventBusInfo eventBusInfo) {
    if (eventBusInfo.getType().equals("TYPE_CONFIG_CURRICULUM_COMPLETE")) {
      if (mAppPreferencesHelper.getTotalWeek() == 0){
        showToast("完善课程表失败，请到【我的-设置】学期管理完善资料！");
        finish();
      }else {
        String professor = mEtProfessor.getText().toString();
        String course = mEtACourseName.getText().toString();
        String number = mEtCourseNumber.getText().toString();
        AddTableActivity.start(AddEasyActivity.this,course,number,professor,topenid,eopenid);
        finish();
      }

    }
  }

  /**
   * Tapping the professor or course field opens its picker with its request code instead of
   * letting the user type.
   */
  @OnClick({R.id.et_addeasy_professor, R.id.et_addeasy_course_name}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.et_addeasy_professor:
        AddEasyProfessorActivity.start(AddEasyActivity.this,PROFESSOR_REQUEST_CODE);
        break;
      case R.id.et_addeasy_course_name:
        AddEasyCourseActivity.start(AddEasyActivity.this,COURSE_REQUEST_CODE);
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK is handled, so a cancelled pick leaves the fields and stored ids as they
    // were. The extra keys here must match the ones each picker puts into its result.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case PROFESSOR_REQUEST_CODE:
          String professor = data.getStringExtra("Professor");
          topenid = data.getStringExtra("topenid");
          mEtProfessor.setText(professor);
          break;
        case COURSE_REQUEST_CODE:
          String course = data.getStringExtra("Course");
          String number = data.getStringExtra("easya_num");
          eopenid = data.getStringExtra("eopenid");
          mEtACourseName.setText(course);
          mEtCourseNumber.setText(number);
          break;
      }

    }
  }
}
