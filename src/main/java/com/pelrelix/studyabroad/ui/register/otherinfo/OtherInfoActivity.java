/*
 * Collects the sex, birthday and home province and city of a user who is registering, saves them,
 * then moves on to the school-info screen. start() passes the nickname in as an Intent extra.
 * onCreate binds the views, attaches an OtherInfoPresenter and builds a date picker and a
 * two-level city picker. The pickers' callbacks fill mBirthday, mProvince and mCity, and the Next
 * view is enabled once a birthday and a city are both set. Clicking Next checks those fields,
 * builds a PersonDataSaveReq and hands it to the presenter, whose success callback opens the
 * school-info screen.
 */
package com.pelrelix.studyabroad.ui.register.otherinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.CityPlistInfo;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.register.schoolinfo.SchoolInfoActivity;
import com.pelrelix.studyabroad.utils.PListHelp;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.DatePickerView.CustomDatePicker;
import com.pelrelix.studyabroad.view.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 个人其他信息
 */

public class OtherInfoActivity extends BaseActivity implements OtherInfoView {

    /**
     * These are injected by ButterKnife.bind in onCreate and are null until that call.
     */
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.tv_other_nickname)
    TextView mTvNickname;
    @BindView(R.id.iv_other_man)
    ImageView mIvMan;
    @BindView(R.id.iv_other_woman)
    ImageView mIvWoman;
    @BindView(R.id.tv_other_birthday)
    TextView mTvBirthday;
    @BindView(R.id.ll_other_birthday)
    LinearLayout mLlBirthday;
    @BindView(R.id.tv_other_domestic_city)
    TextView mTvCity;
    @BindView(R.id.ll_other_domestic_city)
    LinearLayout mLlCity;
    @BindView(R.id.tv_other_next)
    TextView mTvNext;

    /**
     * Attached in onCreate and detached in onDestroy; the save request goes through it.
     */
    private OtherInfoPresenter mPresenter;
    private CustomDatePicker customDatePicker;
    /**
     * now holds the creation time as yyyy-MM-dd HH:mm and is the latest date the picker allows;
     * mBirthday holds only the date part, e.g. 1996-05-12, and stays null until a date is picked.
     */
    private String nickName, now, mBirthday;
    /**
     * Defaults to the man value, so Next can pass the sex check without either sex image being
     * clicked.
     */
    private String mSex = "男";

    private OptionsPickerView pvOptions;
    /**
     * Both stay null until a city is picked in pvOptions, and the Next checks rely on mCity being
     * non-null.
     */
    private String mCity, mProvince;

    /**
     * The extra key must match the one read in init(); a null or empty nickname leaves the
     * greeting as the layout defines it.
     */
    public static void start(Context context, String nickName) {
        Intent intent = new Intent(context, OtherInfoActivity.class);
        intent.putExtra("nickName", nickName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_info);
        // Binding must come before initStatusBar() and init(), which both use the injected views.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new OtherInfoPresenter();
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
                // The right title-bar action opens the school-info screen directly, without saving
                // this page's data.
                SchoolInfoActivity.start(getContext());
            }
        });
        nickName = getIntent().getStringExtra("nickName");
        if (nickName != null && !nickName.isEmpty()) {
            mTvNickname.setText("Hi," + nickName);
        }
        initDatePicker();
        initCityPicker();
    }

    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the status bar height so the content starts below the
        // status bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(lp);
    }

    private void initDatePicker() {
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The picker range runs from 1900-01-01 00:00 up to the moment this activity was created.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The result is taken as a date and a time separated by a space, and only the date
                // is kept, so "1996-05-12 00:00" becomes "1996-05-12".
                String[] l = time.split(" ");
                mBirthday = l[0];
                mTvBirthday.setText(l[0]);
                // Next is enabled only once both a birthday and a city exist, whichever picker
                // finishes last; the same check runs in the city callback.
                if (mBirthday != null && mCity != null) {
                    mTvNext.setEnabled(true);
                }
            }

            @Override
            public void handle(long time) {

            }
        }, "1900-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);

    }

    private void initCityPicker() {
        // Parses assets/city.plist from the class path into province and city lists; the select
        // listener captures this same object, so its indices line up with what the picker shows.
        final CityPlistInfo cityPlistInfo = PListHelp.initPlist(getClass().getClassLoader()
                .getResourceAsStream("assets/city.plist"));

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // options1 indexes the province and options2 the city within it; for example, options1
            // = 2 and options2 = 0 take the first city of the third province and show "province
            // city" with a space between them.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mCity = cityPlistInfo.getCityList().get(options1).get(options2);
                mProvince = cityPlistInfo.getProvinceList().get(options1);
                mTvCity.setText(mProvince + " " + mCity);

                if (mBirthday != null && mCity != null) {
                    mTvNext.setEnabled(true);
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {

            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        })
                .setTitleText("城市选择")
                .setTitleColor(getResources().getColor(R.color.black))
                .build();

        // Two levels are used: the province list and, for each province, its list of cities; the
        // third index is ignored.
        pvOptions.setPicker(cityPlistInfo.getProvinceList(), cityPlistInfo.getCityList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        mPresenter.detachView();
    }


    @OnClick({R.id.iv_other_man, R.id.iv_other_woman, R.id.ll_other_birthday,
            R.id.ll_other_domestic_city, R.id.tv_other_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_other_man:
                mSex = "男";
                // The _h images mark the selected option; each sex click swaps which of the two
                // images is highlighted.
                mIvMan.setImageResource(R.mipmap.male_h);
                mIvWoman.setImageResource(R.mipmap.female);
                break;
            case R.id.iv_other_woman:
                mSex = "女";
                mIvMan.setImageResource(R.mipmap.male);
                mIvWoman.setImageResource(R.mipmap.female_h);
                break;
            case R.id.ll_other_birthday:
                // The picker opens preset to 1996-01-01 when no birthday is stored yet, and to the
                // stored date otherwise.
                customDatePicker.show(now);
                if (mBirthday == null || mBirthday.isEmpty()) {
                    customDatePicker.setSelectedTime("1996-01-01 00:00");
                } else {
                    customDatePicker.setSelectedTime(mBirthday);
                }
                break;
            case R.id.ll_other_domestic_city:
                pvOptions.show();
                break;
            case R.id.tv_other_next:
                // The checks run in the order sex, birthday, city, and only the first missing
                // field is reported.
                if (mSex == null) {
                    showToast(R.string.reg_sex_hint);
                } else if (mBirthday == null) {
                    showToast(R.string.reg_birthday_hint);
                } else if (mCity == null) {
                    showToast(R.string.reg_domestic_city_hint);
                } else {
                    PersonDataSaveReq req = new PersonDataSaveReq();
                    // The open id comes from the app preferences, not from this screen.
                    req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(getApplication()).getOpenId());
                    req.setSex(mSex);
                    req.setProvince(mProvince);
                    req.setCity(mCity);
                    req.setBirth_day(mBirthday);
                    // The next screen opens from onPersonDataSaveSuccess, not here.
                    mPresenter.onPersonDataSave(req);
                }
                break;
        }
    }

    @Override
    public void onPersonDataSaveSuccess() {
        //转到学校信息
        SchoolInfoActivity.start(this);
    }
}
