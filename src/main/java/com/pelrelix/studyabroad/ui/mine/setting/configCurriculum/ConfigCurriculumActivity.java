/*
 * Lets the user set the semester's total weeks (1 to 24) and the current week, loads any saved
 * settings from the server, and saves the pair through the presenter. onCreate binds views,
 * attaches the presenter, reads the launch flag and requests the saved settings. showData fills
 * the fields, the two number pickers change them, and onSave checks them before sending. mWeeks,
 * mCurrentWeeks and mStbopenid are shared by all of these paths, and changing the total week count
 * clears the current week. After a confirmed save, showAddComplete writes both values to
 * preferences and closes the screen.
 */
package com.pelrelix.studyabroad.ui.mine.setting.configCurriculum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.picker.NumberPicker;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.schoolTimetab.BaseAddReq;
import com.pelrelix.studyabroad.data.schoolTimetab.BaseRep;
import com.pelrelix.studyabroad.data.schoolTimetab.BaseReq;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * Description: 配置课表提醒
 */
public class ConfigCurriculumActivity extends BaseActivity implements ConfigCurriculumView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.tv_config_curriculum_weeks)
    TextView mTvWeeks;
    @BindView(R.id.ll_config_curriculum_weeks)
    LinearLayout mLlWeeks;
    @BindView(R.id.tv_config_curriculum_current_weeks)
    TextView mTvCurrentWeeks;
    @BindView(R.id.ll_config_curriculum_current_weeks)
    LinearLayout mLlCurrentWeeks;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    private ConfigCurriculumPresenter mPresenter;
    //来自设置
    private boolean mIsFromSetting;
    //openid
    private String mOpenId;
    //学期周数
    private int mWeeks;
    //当前周数
    private int mCurrentWeeks;
    //课表id
    private String mStbopenid;


    /**
     * 启动方法
     *
     * @param context      Activity
     * @param isFromSetting 来自设置信息
     */
    public static void start(Activity context, boolean isFromSetting) {
        // The flag is stored under the "fromSetting" extra, which onCreate reads back.
        Intent intent = new Intent(context, ConfigCurriculumActivity.class);
        intent.putExtra("fromSetting", isFromSetting);
        context.startActivity(intent);

    }

    public static void start(Activity context) {
        // No extra is put here, so onCreate's default of false applies and the screen acts as if
        // it was not opened from settings.
        Intent intent = new Intent(context, ConfigCurriculumActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_curriculum);
        setUnBinder(ButterKnife.bind(this));
        // The presenter must be attached before getData, because the presenter returns without
        // sending anything when no view is attached.
        mPresenter = new ConfigCurriculumPresenter();
        mPresenter.attachView(this);
        mIsFromSetting=getIntent().getBooleanExtra("fromSetting",false);
        initStatusBar();
        init();
        getData();
        // showAddComplete writes a total of at least 1, so a stored 0 means no save has succeeded
        // through that path, and the hint dialog is shown.
        if (mAppPreferencesHelper.getTotalWeek()==0){
            onShowDialog();
        }
        // A retry sends the same open-id request again. It is reached after a failure or server
        // rejection has switched the empty layout to its no-network state.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
    }

    @Override
    protected void init() {
        mOpenId=mAppPreferencesHelper.getOpenId();
        // mOpenId is read here, before getData runs in onCreate, so the first request carries it.
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                // Only the flow that did not start from settings is told that configuration
                // finished. The same check is repeated in onBackPressed and showAddComplete.
                if (!mIsFromSetting){
                    EventBusInfo info=new EventBusInfo();
                    info.setType("TYPE_CONFIG_CURRICULUM_COMPLETE");
                    EventBus.getDefault().post(info);
                }
                finish();
            }

            @Override
            public void rightClick() {
                onSave();
            }
        });
    }

    /**
     * 获取课表信息
     */
    private void getData(){
        //获取基本信息
        BaseReq reqBase=new BaseReq();
        reqBase.setOpenid(mOpenId);
        mPresenter.getSchoolTimetableBase(reqBase,mEmptyLayout);

    }

    /**
     * 展示提示对话框
     */
    private void onShowDialog(){
        CommonDialog dialog=CommonDialog.getDialog(this,false);
        if (mIsFromSetting){
            dialog.setContent("请选择您的学期周数，如果您不确定周数，选择最大");
        }else {
            dialog.setContent("请选择您的学期周数，如果您不确定周数，选择最大；在【我的-设置】可修改");
        }
        dialog.setButton("我知道了");
        dialog.show();
        // Clears the first-configuration flag each time this hint is shown.
        mAppPreferencesHelper.setFirstConfigCurriculum(false);
    }

    /**
     * 保存
     */
    private void onSave(){
        // Checks run in order, total first and then current week. A request is built only when
        // both are nonzero, so the server never receives a 0 from this screen.
        if (mWeeks==0){
            CommonDialog dialog=CommonDialog.getDialog(this,false);
            if (mIsFromSetting){
                dialog.setContent("请选择本学期周数，不确定总周数时请选择最大值。");
            }else {
                dialog.setContent("请选择本学期周数，不确定总周数时请选择最大值。在【我的-设置】可修改");
            }
            dialog.setButton("我知道了");
            dialog.show();
        }else if (mCurrentWeeks==0){
            CommonDialog dialog=CommonDialog.getDialog(this,false);
            if (mIsFromSetting){
                dialog.setContent("请选择当前周数，已确保留学酱能准确显示周数，使课程提醒服务能正常使用。");
            }else {
                dialog.setContent("请选择当前周数，已确保留学酱能准确显示周数，使课程提醒服务能正常使用。在【我的-设置】可修改");
            }
            dialog.setButton("我知道了");
            dialog.show();
        }else {
            BaseAddReq req=new BaseAddReq();
            // When no id was loaded from the server, the request goes out without one.
            if (mStbopenid!=null&&!mStbopenid.isEmpty()){
                req.setStbopenid(mStbopenid);
            }
            req.setOpenid(mOpenId);
            req.setCurrent_week(mCurrentWeeks);
            req.setTotal_week(mWeeks);
            // Sends the device's time zone from TimeUtil along with the week values.
            req.setGmt(TimeUtil.getCurrentTimeZone());
            mPresenter.onSchoolTimetableBaseAdd(req);
        }

    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(linearParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @OnClick({R.id.ll_config_curriculum_weeks, R.id.ll_config_curriculum_current_weeks})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_config_curriculum_current_weeks:
                // The current-week picker's range is 1..mWeeks, so it cannot open until a total is
                // chosen.
                if (mWeeks==0){
                    showToast("请先选择周数");
                    return;
                }
                onShowCurrentWeeks();
                break;
            case R.id.ll_config_curriculum_weeks:
                onShowWeeks();
                break;
            default:
                break;
        }
    }


    /**
     * 展示周数选择器
     */
    public void onShowWeeks() {
        NumberPicker picker = new NumberPicker(this);
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(false);//直线不可见
        picker.setWheelModeEnable(true);//设置滑动选择器，效果的3D及凹凸感
        picker.setOffset(2);//偏移量
        // The total is limited to 1..24. The picker starts at 12 when nothing is chosen, otherwise
        // at the current total.
        picker.setRange(1, 24, 1);//数字范围
        if (mWeeks==0) {
            picker.setSelectedItem(12);
        }else {
            picker.setSelectedItem(mWeeks);
        }
        picker.setLabel("周");
        picker.setTopHeight(40);
        picker.setSelectedTextColor(0xFF333333);//选中字体颜色
        picker.setUnSelectedTextColor(0xFF999999);//未选中字体颜色
        picker.setTextSize(18);
        picker.setTitleTextSize(16);
        picker.setTitleText("本学期周数");
        picker.setSubmitTextColor(0xFF08AD56);
        picker.setCancelTextColor(0xFF666666);
        picker.setTopLineColor(getResources().getColor(R.color.line));
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int i, Number number) {
                mWeeks = number.intValue();
                mTvWeeks.setText(mWeeks + "周");
                mTvCurrentWeeks.setText("");
                // Any new total clears the current week. Example: with 16 weeks and week 10
                // chosen, picking 8 blanks the current-week text and forces a new choice.
                mCurrentWeeks=0;
            }
        });
        picker.show();
    }

    /**
     * 展示当前周数选择器
     */
    public void onShowCurrentWeeks() {
        NumberPicker picker = new NumberPicker(this);
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(false);//直线不可见
        picker.setWheelModeEnable(true);//设置滑动选择器，效果的3D及凹凸感
        picker.setOffset(2);//偏移量
        // The upper bound follows the chosen total. With nothing chosen yet, the picker starts at
        // mWeeks/2 using integer division: 16 gives 8, and 15 gives 7.
        picker.setRange(1, mWeeks, 1);//数字范围
        if (mCurrentWeeks==0){
            picker.setSelectedItem(mWeeks/2);
        }else {
            picker.setSelectedItem(mCurrentWeeks);
        }
        picker.setLabel("周");
        picker.setTopHeight(40);
        picker.setSelectedTextColor(0xFF333333);//选中字体颜色
        picker.setUnSelectedTextColor(0xFF999999);//未选中字体颜色
        picker.setTextSize(18);
        picker.setTitleTextSize(16);
        picker.setTitleText("当前周数");
        picker.setSubmitTextColor(0xFF08AD56);
        picker.setCancelTextColor(0xFF666666);
        picker.setTopLineColor(getResources().getColor(R.color.line));
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int i, Number number) {
                mCurrentWeeks = number.intValue();
                mTvCurrentWeeks.setText("第" + mCurrentWeeks + "周");
            }
        });
        picker.show();
    }

    @Override
    public void showData(BaseRep rep) {
        // Fields are filled only when the server returns a nonempty id; otherwise both counts stay
        // 0 and their text views stay as they are.
        if (!rep.getData().getStbopenid().isEmpty()) {
            mCurrentWeeks = rep.getData().getCurrent_week();
            mWeeks = rep.getData().getTotal_week();
            mStbopenid = rep.getData().getStbopenid();
            mTvWeeks.setText(mWeeks + "周");
            mTvCurrentWeeks.setText("第" + mCurrentWeeks + "周");
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first, and then the completion event is posted for
        // the non-settings flow.
        super.onBackPressed();
        if (!mIsFromSetting){
            EventBusInfo info=new EventBusInfo();
            info.setType("TYPE_CONFIG_CURRICULUM_COMPLETE");
            EventBus.getDefault().post(info);
        }
    }

    @Override
    public void showAddComplete(RepCode rep) {
        showToast("配置成功！");
        // Preferences change only after the server confirms the save. Storing a nonzero total
        // stops onCreate from showing the hint dialog next time.
        mAppPreferencesHelper.setCurrentWeek(mCurrentWeeks);
        mAppPreferencesHelper.setTotalWeek(mWeeks);
        if (!mIsFromSetting){
            EventBusInfo info=new EventBusInfo();
            info.setType("TYPE_CONFIG_CURRICULUM_COMPLETE");
            EventBus.getDefault().post(info);
        }
        finish();
    }
}
