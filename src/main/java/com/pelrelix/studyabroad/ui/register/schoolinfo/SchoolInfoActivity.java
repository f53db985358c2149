/*
 * Registration step where the user picks a US location, a school and optionally a major, then
 * binds them to their account. The location comes from an area dialog on this page, while the
 * school and major come back from child activities through onActivityResult. Each choice is kept
 * in a field that the Next click later copies into a SchooleBindReq. The presenter sends either
 * that request or, from the title bar's right button, a default-school request, and answers
 * through the SchoolInfoView callbacks. A successful bind stores the returned user profile in
 * preferences and moves on to the invitation-code screen.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.user.BindDefaultSchoolRep;
import com.pelrelix.studyabroad.data.user.BindDefaultSchoolReq;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolRep;
import com.pelrelix.studyabroad.data.user.SchooleBindRep;
import com.pelrelix.studyabroad.data.user.SchooleBindReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.register.chooseschool.ChooseSchoolActivity;
import com.pelrelix.studyabroad.ui.register.invitationCode.InvitationCodeActivity;
import com.pelrelix.studyabroad.ui.register.schoolinfo.major.SchoolMajorActivity;
import com.pelrelix.studyabroad.ui.register.schoolinfo.search.SchoolSearchActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.areaSelection.AreaSelectionDialog;

public class SchoolInfoActivity extends BaseActivity implements SchoolInfoView{
    /**
     * Request codes that onActivityResult uses to tell a returned school pick from a returned
     * major pick, so the two values must differ.
     */
    private final int SCHOOLE_REQUEST_CODE=1;
    private final int MAJOR_REQUEST_CODE=2;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.tv_school_info_city)
    TextView mTvCity;
    @BindView(R.id.ll_school_info_city)
    LinearLayout mLlCity;
    @BindView(R.id.et_school_info_school)
    TextView mEtSchool;
    @BindView(R.id.tv_school_info_next)
    TextView mTvNext;
    @BindView(R.id.tv_school_info_major)
    TextView mTvMajor;
    @BindView(R.id.tv_school_info_province)
    TextView mTvProvince;
    @BindView(R.id.ll_school_info_major)
    LinearLayout mLlSchoolInfoMajor;

    private OptionsPickerView pvOptions;
    private SchoolInfoPresenter mPresenter;
    private AreaSelectionDialog areaSelectionDialog;
    /**
     * The area dialog sets these three location parts together, and a non-null mCity is what
     * counts as a chosen location.
     */
    private String mCounty;
    private String mProvince;
    private String mCity;
    private String mMajorName;
    private String mMajorId;
    /**
     * Kept as a field rather than a local so that a 9999 reply in onSchooleBindSuccess can hand
     * the same request on to ChooseSchoolActivity.
     */
    private SchooleBindReq req;
    /**
     * School returned by the search screen; it stays null until one is picked.
     */
    private GetUsaSchoolRep.DataBean mDataBean;

    public static void start(Context context){
        Intent intent = new Intent(context,SchoolInfoActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_info);
        setUnBinder(ButterKnife.bind(this));
        // A new presenter is created and attached on each onCreate, and onDestroy detaches it.
        mPresenter  = new SchoolInfoPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void init() {
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The right title button skips the choices on this page: it binds a default school
                // using only the stored openid, and the reply goes to onBindDefaultSuccessSchoole.
                BindDefaultSchoolReq req = new BindDefaultSchoolReq();
                req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getApplicationContext()).
                        getOpenId());
                mPresenter.onBindDefaultSchool(req);
            }
        });

        areaSelectionDialog = new AreaSelectionDialog(this);
    }


    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the status-bar height from ScreenUtils at full width, so
        // the page content starts below the status bar.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    private void onShowAreaSelectionDialog(){
        // onShowAreaSelectionDialog still builds the dialog itself when the field is null, so it
        // does not rely on init having run.
        if (areaSelectionDialog==null){
            areaSelectionDialog = new AreaSelectionDialog(SchoolInfoActivity.this);
        }
        areaSelectionDialog.show();
        // The listener is set each time the dialog opens and replaces the previous one. For
        // example, province "California", county "Orange" and city "Irvine" show "Irvine" in the
        // city label and "California · Orange" in the province label.
        areaSelectionDialog.setOnCompleteListener(new AreaSelectionDialog.onCompleteListener() {
            @Override
            public void onComplete(String province, String county, String city) {
                mProvince = province;
                mCounty = county;
                mCity = city;
                mTvCity.setText(mCity);
                mTvProvince.setText(mProvince + " · " + mCounty);
                // Next is enabled here only once both a school and a city exist; this path never
                // disables it.
                if (mDataBean!=null&&mCity!=null){
                    mTvNext.setEnabled(true);
                }
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @OnClick({R.id.tv_school_info_next, R.id.ll_school_info_major,R.id.ll_school_info_city,R.id.et_school_info_school})
    public void onViewClicked(View view) {
        // All four bound views share this handler, so the view id decides the action.
        switch (view.getId()) {
            case R.id.et_school_info_school:
                SchoolSearchActivity.start(this,SCHOOLE_REQUEST_CODE);
                break;
            case R.id.tv_school_info_next:
                // Both choices are checked again before any request is built: a missing city shows
                // the city hint and a missing school shows a toast, and each case stops the click.
                if (mCity==null){
                    showToast(R.string.reg_usa_city_hint);
                    break;
                }if (mDataBean==null){
                    showToast("请选择学校");
                    break;
                }
                req = new SchooleBindReq();
                req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getApplicationContext()).
                        getOpenId());
                req.setSopenid(mDataBean.getSopenid());
                req.setUsa_province(mProvince);
                req.setUsa_city(mCity);
                req.setUsa_county(mCounty);
                // The major is optional, and a null or empty id leaves mopenid unset on the
                // request.
                if (mMajorId!=null&&!mMajorId.isEmpty()){
                    req.setMopenid(mMajorId);
                }
                mPresenter.onSchooleBind(req);
                break;
            case R.id.ll_school_info_city:
                onShowAreaSelectionDialog();
                break;
            case R.id.ll_school_info_major:
                SchoolMajorActivity.start(this,MAJOR_REQUEST_CODE);
                break;
        }
    }

    /*
        现在学校绑定是否是默认学校类型 是默认学校弹出学校列表供选择不是则直接请求下一步 完善邀请码
         */
    @Override
    public void onSchooleBindSuccess(SchooleBindRep rep) {
        // The reply leads to one of three outcomes: success, code 9999, or any other failure,
        // whose server message is shown as a toast.
        if (rep.isSuccess()){
            // Writes getData() back to JSON and parses it as DataBean, which turns whatever shape
            // the data holds into the typed bean.
            Gson gson = new Gson();
            SchooleBindRep.DataBean dataBean =
                    gson.fromJson(gson.toJson(rep.getData()),
                            SchooleBindRep.DataBean.class);

            AppPreferencesHelper appPreferencesHelper = AppPreferencesHelper.getAppPreferencesHelper(getApplicationContext());
            appPreferencesHelper.
                    setUserInfo(dataBean.getOpenid(),
                            dataBean.getRy_token(),
                            dataBean.getNick_name(),
                            dataBean.getHead_img(),dataBean.getMobile(),dataBean.getArea_code(),
                            dataBean.getSchool_name(),dataBean.getSchool_id(),dataBean.getLogo());
            InvitationCodeActivity.start(this);
        }else if (rep.getCode()==9999){
            Gson gson = new Gson();
            // The parsed bean is stored back on rep so that ChooseSchoolActivity receives it
            // together with the original request. A null or empty school list shows an error toast
            // instead.
            rep.setDataBean(gson.fromJson(gson.toJson(rep.getData()), SchooleBindRep.DataBean.class));
            if (rep.getDataBean().getSchool_list()==null||rep.getDataBean().getSchool_list().size()==0){
                showToast(R.string.reg_choose_school_err);
            }else {
                ChooseSchoolActivity.start(this,req,rep);
            }
        }else {
            showToast(rep.getMsg());
        }

    }

    @Override
    public void onBindDefaultSuccessSchoole(BindDefaultSchoolRep rep) {
        Gson gson = new Gson();
        // Parses data with the same JSON round trip as a successful school bind. It then saves the
        // profile through the preferences helper field of the base class and opens the
        // invitation-code screen.
        BindDefaultSchoolRep.DataBean dataBean =
                gson.fromJson(gson.toJson(rep.getData()),
                        BindDefaultSchoolRep.DataBean.class);
        mAppPreferencesHelper.setUserInfo(dataBean.getOpenid(),
                dataBean.getRy_token(),
                dataBean.getNick_name(),
                dataBean.getHead_img(),dataBean.getMobile(),dataBean.getArea_code(),
                dataBean.getSchool_name(),dataBean.getSchool_id(),dataBean.getLogo());
        InvitationCodeActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, and the current selections stay
        // unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case SCHOOLE_REQUEST_CODE:
                    mDataBean = (GetUsaSchoolRep.DataBean) data.getSerializableExtra("school");
                    mEtSchool.setText(mDataBean.getName_en());
                    // Next is decided again after each school pick: it is enabled when a city is
                    // already chosen and disabled otherwise.
                    if (mDataBean!=null&&mCity!=null){
                        mTvNext.setEnabled(true);
                    }else {
                        mTvNext.setEnabled(false);
                    }
                    break;
                case MAJOR_REQUEST_CODE:
                    // Reads the major id and name by these extra keys. The id is sent later as
                    // mopenid only if it is non-empty.
                    mMajorId = data.getStringExtra("EXTRA_KEY_MAJOR_ID");
                    mMajorName = data.getStringExtra("EXTRA_KEY_MAJOR_NAME");
                    mTvMajor.setText(mMajorName);
                    break;
            }
        }

    }
}
