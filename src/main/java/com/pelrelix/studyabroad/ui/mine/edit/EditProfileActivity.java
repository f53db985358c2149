/*
 * Loads the signed-in user's profile through EditProfilePresenter and lets the user edit it.
 * Changed values are collected in fields until the title-bar save sends them in one
 * PersonDataSaveReq. Pickers and dialogs write into those fields and their labels. The major comes
 * back through onActivityResult, while changes from other screens arrive as EventBus events that
 * run getData again. The avatar goes through camera or album, UCrop, Luban compression and upload,
 * then a separate save that mAvatarSaving keeps from closing the screen.
 */
package com.pelrelix.studyabroad.ui.mine.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.CityPlistInfo;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.data.user.BindClearReq;
import com.pelrelix.studyabroad.data.user.PersonDataRep;
import com.pelrelix.studyabroad.data.user.PersonDataReq;
import com.pelrelix.studyabroad.data.user.PersonDataSaveRep;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;
import com.pelrelix.studyabroad.data.user.UserEducationDelReq;
import com.pelrelix.studyabroad.ui.home.school.HomeSchoolActivity;
import com.pelrelix.studyabroad.ui.mine.edit.education.EducationInfoActivity;
import com.pelrelix.studyabroad.ui.mine.edit.email.BindEmailActivity;
import com.pelrelix.studyabroad.ui.register.schoolinfo.major.SchoolMajorActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.LubanHelp;
import com.pelrelix.studyabroad.utils.PListHelp;
import com.pelrelix.studyabroad.utils.PictureUploadUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.DatePickerView.CustomDatePicker;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;
import com.pelrelix.studyabroad.view.dialog.areaSelection.AreaSelectionDialog;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 编辑资料: avatar, nickname, signature, sex, birthday, US area, home city, school, major and the
 * education history, plus the accounts bound to the profile. Field changes are kept on screen
 * and sent together by the title bar's save button; the avatar, school, education entries and
 * account bindings are saved by their own requests or screens and reload the profile.
 */
public class EditProfileActivity extends BaseActivity implements EditProfileView {
    /**
     * Request code given to SchoolMajorActivity, which onActivityResult matches to read the chosen
     * major's id and name from the returned Intent.
     */
    private static final int MAJOR_REQUEST_CODE = 10;

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.iv_mime_icon)
    RoundImageView mIvMimeIcon;
    @BindView(R.id.et_mime_name)
    EditText mEtMimeName;
    @BindView(R.id.tv_mime_sex)
    TextView mTvMimeSex;
    @BindView(R.id.ll_mime_sex)
    LinearLayout mLlMimeSex;
    @BindView(R.id.tv_mime_area)
    TextView mTvMimeArea;
    @BindView(R.id.ll_mime_area)
    LinearLayout mLlMimeArea;
    @BindView(R.id.tv_mime_domestic_city)
    TextView mTvMimeDomesticCity;
    @BindView(R.id.ll_mime_domestic_city)
    LinearLayout mLlMimeDomesticCity;
    @BindView(R.id.et_mime_signature)
    EditText mEtMimeSignature;
    @BindView(R.id.tv_mine_add_education)
    TextView mTvMineAddEducation;
    @BindView(R.id.tv_mime_binding_mobile)
    TextView mTvMimeBindingMobile;
    @BindView(R.id.ll_mime_mobile)
    LinearLayout mLlMimeMobile;
    @BindView(R.id.tv_mime_binding_wx)
    TextView mTvMimeBindingWx;
    @BindView(R.id.ll_mime_wx)
    LinearLayout mLlMimeWx;
    @BindView(R.id.tv_mime_binding_email)
    TextView mTvMimeBindingEmail;
    @BindView(R.id.ll_mime_email)
    LinearLayout mLlMimeEmail;
    @BindView(R.id.tv_mime_binding_ing)
    TextView mTvMimeBindingIng;
    @BindView(R.id.ll_mime_ing)
    LinearLayout mLlMimeIng;
    @BindView(R.id.tv_mime_binding_fb)
    TextView mTvMimeBindingFb;
    @BindView(R.id.ll_mime_fb)
    LinearLayout mLlMimeFb;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_mime_age)
    TextView mTvMimeAge;
    @BindView(R.id.ll_mime_age)
    LinearLayout mLlMimeAge;
    @BindView(R.id.rv_education)
    RecyclerView mRvEducation;
    @BindView(R.id.tv_mime_shcool)
    TextView mTvMimeShcool;
    @BindView(R.id.ll_mime_shcool)
    LinearLayout mLlMimeShcool;
    @BindView(R.id.tv_mime_major)
    TextView mTvMajor;
    @BindView(R.id.ll_mime_major)
    LinearLayout mLlMajor;
    @BindView(R.id.tv_mime_city)
    TextView mTvCity;

    private EditProfilePresenter mPresenter;
    private EducationAdapter mAdapter;
    /**
     * Account id read from preferences in init and put into every request this screen sends.
     */
    private String mOpenId;
    /**
     * The profile as loaded; the fields below hold the values changed on this screen until save.
     */
    private PersonDataRep.DataBean mData;
    /**
     * Values picked on this screen, each null until its picker or dialog sets it. mBirthday is the
     * exception: showData also fills it on the first load, so onSave sends it even when it is
     * unchanged. mMopenid holds the chosen major's id.
     */
    private String mSex, mBirthday, mProvince, mCity, mUsaProvince, mUsaCounty, mUsaCity, mMopenid;
    /**
     * Output file for the camera, kept across recreation through onSaveInstanceState so the camera
     * result can still be cropped.
     */
    private File tempFile;
    /**
     * Set while the new avatar is being saved, so that save does not close the screen.
     */
    private boolean mAvatarSaving;
    private CustomDatePicker mDatePicker;
    private OptionsPickerView mCityPicker;
    /**
     * Created on first use and then reused for later openings.
     */
    private AreaSelectionDialog mAreaDialog;

    /**
     * Starts the screen with no extras, since everything is loaded from the server by openid.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EditProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setUnBinder(ButterKnife.bind(this));
        // Restores the camera file path saved before recreation, because a camera result that
        // arrives after recreation would otherwise have no file to crop.
        if (savedInstanceState != null && savedInstanceState.getString("temp_file") != null) {
            tempFile = new File(savedInstanceState.getString("temp_file"));
        }
        // The presenter is attached before init and getData because getData calls it at once.
        mPresenter = new EditProfilePresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        getData();
    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        // Registered here and unregistered in onDestroy, so receiveEventBus can reload the profile
        // only while this screen exists.
        EventBus.getDefault().register(this);
        mTbTitle.setTitle("编辑资料");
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
        // The retry action of the empty layout repeats the same profile request.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        initEducation();
        initDatePicker();
        initCityPicker();
    }

    private void initEducation() {
        mRvEducation.setLayoutManager(new LinearLayoutManager(this));
        mRvEducation.setNestedScrollingEnabled(false);
        mAdapter = new EducationAdapter();
        mRvEducation.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row opens the education screen with that entry, and the add button
                // opens the same screen without one.
                EducationInfoActivity.start(EditProfileActivity.this, mAdapter.getItem(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the delete icon reacts. The row position is passed on to the presenter and
                // comes back in onEducationDelSuccess to remove that same row.
                if (view.getId() == R.id.iv_education_del) {
                    confirm("是否删除该教育经历？", new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            UserEducationDelReq req = new UserEducationDelReq();
                            req.setOpenid(mOpenId);
                            req.setId(mAdapter.getItem(position).getId());
                            mPresenter.onEducationDel(req, position);
                        }
                    });
                }
            }
        });
    }

    private void initDatePicker() {
        // The picker's upper bound is the current minute, so a future birthday can't be picked,
        // and its lower bound is fixed at 1900.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Only the date part is kept: "1996-01-01 00:00" becomes "1996-01-01".
                mBirthday = time.split(" ")[0];
                mTvMimeAge.setText(String.valueOf(ageOf(mBirthday)));
            }

            // The millisecond form of the result is ignored, and only the text form sets the
            // birthday.
            @Override
            public void handle(long time) {

            }
        }, "1900-01-01 00:00", now);
        mDatePicker.showSpecificTime(false);
        mDatePicker.setIsLoop(false);
    }

    private void initCityPicker() {
        // Provinces and cities come from city.plist on the class path: a province list, plus a
        // list of city lists where each index matches the province at that index.
        final CityPlistInfo cityPlistInfo = PListHelp.initPlist(getClass().getClassLoader()
                .getResourceAsStream("assets/city.plist"));
        mCityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the province and options2 a city within that province, so both
                // lists must stay aligned for these lookups to hold.
                mProvince = cityPlistInfo.getProvinceList().get(options1);
                mCity = cityPlistInfo.getCityList().get(options1).get(options2);
                mTvMimeDomesticCity.setText(mProvince + " " + mCity);
            }
        }).setTitleText("城市选择")
                .setTitleColor(getResources().getColor(R.color.black))
                .build();
        // Two-level picker whose second column follows the province chosen in the first.
        mCityPicker.setPicker(cityPlistInfo.getProvinceList(), cityPlistInfo.getCityList());
    }

    /**
     * Whole years from a "yyyy-MM-dd" birthday to today.
     */
    private static int ageOf(String birthday) {
        // Expects three dash-separated numbers, and any other form throws while parsing or
        // indexing.
        String[] parts = birthday.split("-");
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - Integer.parseInt(parts[0]);
        // Calendar.MONTH counts from 0, so 1 is added to compare it with the 1-based month in the
        // string.
        int month = today.get(Calendar.MONTH) + 1;
        // Takes one year off while this year's birthday is still ahead: for a birthday on the 20th
        // of the current month, checked on the 10th, a year difference of 28 gives 27.
        if (month < Integer.parseInt(parts[1])
                || (month == Integer.parseInt(parts[1]) && today.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(parts[2]))) {
            age--;
        }
        // A birthday after today would give a negative number, and it is shown as 0 instead.
        return Math.max(age, 0);
    }

    private void getData() {
        PersonDataReq req = new PersonDataReq();
        req.setOpenid(mOpenId);
        // The loading state is shown first, and the same layout object goes to the presenter along
        // with the request.
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        mPresenter.getPersonData(req, mEmptyLayout);
    }

    /**
     * Sends the nickname and signature as typed, and every other field only when it was changed
     * here.
     */
    private void onSave() {
        String name = mEtMimeName.getText().toString().trim();
        // An empty or whitespace-only nickname stops the save before any request is made.
        if (name.isEmpty()) {
            showToast("昵称不能为空");
            return;
        }
        PersonDataSaveReq req = new PersonDataSaveReq();
        req.setOpenid(mOpenId);
        req.setNick_name(name);
        req.setSignature(mEtMimeSignature.getText().toString().trim());
        req.setSex(mSex);
        req.setBirth_day(mBirthday);
        req.setProvince(mProvince);
        req.setCity(mCity);
        req.setUsa_province(mUsaProvince);
        req.setUsa_county(mUsaCounty);
        req.setUsa_city(mUsaCity);
        req.setMopenid(mMopenid);
        // Marks this as the fields save, so onPersonDataSaveSuccess stores the nickname and closes
        // the screen rather than treating it as the avatar save.
        mAvatarSaving = false;
        mPresenter.onPersonDataSave(req);
    }

    @OnClick({R.id.iv_mime_icon, R.id.ll_mime_sex, R.id.ll_mime_area, R.id.ll_mime_domestic_city,
            R.id.tv_mine_add_education, R.id.ll_mime_mobile, R.id.ll_mime_wx, R.id.ll_mime_email,
            R.id.ll_mime_ing, R.id.ll_mime_fb, R.id.ll_mime_age, R.id.ll_mime_shcool, R.id.ll_mime_major})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mime_icon:
                showAvatarOptions();
                break;
            case R.id.ll_mime_sex:
                showSexOptions();
                break;
            case R.id.ll_mime_age:
                // With no birthday yet the picker opens on 1996-01-01, otherwise on the loaded or
                // picked birthday.
                mDatePicker.show(mBirthday == null || mBirthday.isEmpty() ? "1996-01-01" : mBirthday);
                break;
            case R.id.ll_mime_area:
                showAreaDialog();
                break;
            case R.id.ll_mime_domestic_city:
                // Closes the keyboard first so it doesn't stay over the picker while the name or
                // signature field has focus.
                hideKeyboard();
                mCityPicker.show();
                break;
            case R.id.ll_mime_shcool:
                // The school is bound by the school screen itself, which then posts
                // TYPE_LEARN_SCHOOL_REFRESH.
                HomeSchoolActivity.start(this, true);
                break;
            case R.id.ll_mime_major:
                // The major screen answers through onActivityResult under MAJOR_REQUEST_CODE.
                SchoolMajorActivity.start(this, MAJOR_REQUEST_CODE);
                break;
            case R.id.tv_mine_add_education:
                EducationInfoActivity.start(this);
                break;
            case R.id.ll_mime_mobile:
                // Until the profile loads, mData is null, and onBindingClick then does nothing.
                onBindingClick("mobile", mData == null ? null : mData.getMobile(), "请使用手机号登录以绑定手机");
                break;
            case R.id.ll_mime_email:
                // An e-mail can be added directly from here, and an e-mail that is already set
                // goes on to the unbind confirmation. Before loading, the else branch is a no-op,
                // so its null hint is never shown.
                if (mData != null && TextUtils.isEmpty(mData.getEmail())) {
                    BindEmailActivity.start(this);
                } else {
                    onBindingClick("email", mData == null ? null : mData.getEmail(), null);
                }
                break;
            case R.id.ll_mime_wx:
                onBindingClick("wechat", mData == null ? null : mData.getWechat(), "请使用微信登录以绑定微信");
                break;
            case R.id.ll_mime_fb:
                onBindingClick("facebook", mData == null ? null : mData.getFacebook(), "请使用Facebook登录以绑定Facebook");
                break;
            case R.id.ll_mime_ing:
                onBindingClick("instagram", mData == null ? null : mData.getInstagram(), "请使用Instagram登录以绑定Instagram");
                break;
            default:
                break;
        }
    }

    /**
     * A bound account can be unbound after a confirmation. An unbound one is bound by signing in
     * with it, which the hint says.
     */
    private void onBindingClick(final String platform, String value, String unboundHint) {
        // Ignores clicks until the profile has loaded.
        if (mData == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            showToast(unboundHint);
            return;
        }
        confirm("是否解除绑定？", new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The platform name, one of mobile, email, wechat, facebook or instagram, tells
                // the request which binding to clear, and onBindClearSuccess then reloads the
                // profile.
                BindClearReq req = new BindClearReq();
                req.setOpenid(mOpenId);
                req.setPlatform(platform);
                mPresenter.onBindClear(req);
            }
        });
    }

    /**
     * Two-button dialog; the second button runs onConfirm.
     */
    private void confirm(String content, final OnBtnClickL onConfirm) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(content).show();
        // The first button only closes the dialog.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // The dialog is dismissed before the action runs, so it is already gone if the
                // action opens another dialog or sends a request.
                onConfirm.onBtnClick();
            }
        });
    }

    private void showSexOptions() {
        final String[] items = {"男", "女"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.isTitleShow(false)
                .itemTextSize(16)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16)
                .cancelText(Color.parseColor("#999999"))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label itself, 男 or 女, is stored as the value to send.
                mSex = items[position];
                mTvMimeSex.setText(mSex);
                dialog.dismiss();
            }
        });
    }

    private void showAreaDialog() {
        if (mAreaDialog == null) {
            mAreaDialog = new AreaSelectionDialog(this);
        }
        mAreaDialog.show();
        // The listener is set again on every show, replacing the last one. State and county share
        // one label and the city has its own.
        mAreaDialog.setOnCompleteListener(new AreaSelectionDialog.onCompleteListener() {
            @Override
            public void onComplete(String state, String county, String city) {
                mUsaProvince = state;
                mUsaCounty = county;
                mUsaCity = city;
                mTvMimeArea.setText(state + " · " + county);
                mTvCity.setText(city);
            }
        });
    }

    /**
     * Camera writes into tempFile (request PictureUploadUtils.CAMERA_REQUEST_CODE), the album
     * returns one image (ALBUM_REQUEST_CODE); both go through the square crop, then upload.
     */
    private void showAvatarOptions() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"拍照", "从相册选取"}, null);
        dialog.isTitleShow(false)
                .itemTextSize(16)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16)
                .cancelText(Color.parseColor("#999999"))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // A new file named by the current millisecond is made for each shot, so every
                    // photo gets its own file.
                    tempFile = new File(AppUtils.getCacheFilePath(), System.currentTimeMillis() + ".jpg");
                    PictureUploadUtils.getPicFromCamera(EditProfileActivity.this, tempFile);
                } else {
                    // The album is limited to one image, matching the single Uri that
                    // onActivityResult crops.
                    PictureUploadUtils.startSelectImageIntent(EditProfileActivity.this, 1);
                }
                dialog.dismiss();
            }
        });
    }

    private void startCrop(Uri uri) {
        // The crop result is written to the cache directory as a timestamped PNG.
        Uri destination = Uri.fromFile(new File(AppUtils.getCacheFilePath(), new Date().getTime() + ".png"));
        // Square crop capped at 500 by 500 pixels, whose result returns under UCrop.REQUEST_CROP.
        UCrop.of(uri, destination).withAspectRatio(1, 1).withMaxResultSize(500, 500).start(this);
    }

    private void upLoad(String path) {
        // Within this class the loading indicator is hidden only on the compression error path.
        showLoading();
        // Luban leaves files under 5 KB uncompressed and writes its results into LubanHelp's
        // directory.
        Luban.with(this).load(path).ignoreBy(5).setTargetDir(LubanHelp.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIFs and empty paths are left out of compression, so an animated image
                        // is uploaded as it is.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Uploads the compressed file's path, and the presenter answers with
                        // onUpLoadSuccess.
                        UpLoadReq req = new UpLoadReq();
                        req.setFile(file.getAbsolutePath());
                        req.setOpenid(mOpenId);
                        mPresenter.onUpLoad(req);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast("图片处理失败");
                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of every request, including the crop, stop here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PictureUploadUtils.ALBUM_REQUEST_CODE) {
            List<Uri> uris = Matisse.obtainResult(data);
            // An empty selection does nothing.
            if (!uris.isEmpty()) {
                startCrop(uris.get(0));
            }
        } else if (requestCode == PictureUploadUtils.CAMERA_REQUEST_CODE) {
            // The camera wrote to tempFile, which is wrapped in a FileProvider Uri under the app's
            // authority before cropping.
            startCrop(FileProvider.getUriForFile(this, "com.QiXingA.game666.fileprovider", tempFile));
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // The crop output path is what gets compressed and uploaded.
            upLoad(UCrop.getOutput(data).getPath());
        } else if (requestCode == MAJOR_REQUEST_CODE) {
            // The major id is kept for the next save and its name is shown. Because mMopenid is
            // now set, showData stops overwriting this label.
            mMopenid = data.getStringExtra(SchoolMajorActivity.EXTRA_KEY_MAJOR_ID);
            mTvMajor.setText(data.getStringExtra(SchoolMajorActivity.EXTRA_KEY_MAJOR_NAME));
        }
    }

    /**
     * Changes made on other screens (school, education, e-mail) reload the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        // Any of these four event types starts a full reload. Because mData is already set,
        // showData treats it as a reload.
        if ("TYPE_LEARN_SCHOOL_REFRESH".equals(info.getType())
                || "TYPE_EDUCATION_INFO_SAVE_SUCCEED".equals(info.getType())
                || "TYPE_BIND_EMAIL_SUCCEED".equals(info.getType())
                || "TYPE_BIND_MOBILE_SUCCEED".equals(info.getType())) {
            getData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            // Only the path is stored, and onCreate rebuilds the File from it.
            outState.putString("temp_file", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the attach and registration made in onCreate and init.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first load fills every field. A reload, after another screen saved its part, refreshes
     * only what those screens change and keeps the edits not yet saved here.
     */
    @Override
    public void showData(PersonDataRep rep) {
        // mData is null only before the first successful load, which is how a first load is told
        // apart from a reload.
        boolean reload = mData != null;
        mData = rep.getData();
        // The avatar is refreshed on every load.
        GlideUtils.loadCenterCrop(this, mData.getHead_img(), mIvMimeIcon);
        if (!reload) {
            mEtMimeName.setText(mData.getNick_name());
            mEtMimeSignature.setText(mData.getSignature());
            mTvMimeSex.setText(mData.getSex());
            mBirthday = mData.getBirth_day();
            mTvMimeAge.setText(mData.getAge());
            mTvMimeArea.setText(TextUtils.isEmpty(mData.getUsa_province()) ? ""
                    : mData.getUsa_province() + " · " + mData.getUsa_county());
            mTvCity.setText(mData.getUsa_city());
            mTvMimeDomesticCity.setText(TextUtils.isEmpty(mData.getProvince()) ? ""
                    : mData.getProvince() + " " + mData.getCity());
        }
        // School and education are edited on other screens, so they are taken from each response,
        // first load or reload.
        mTvMimeShcool.setText(mData.getSchool_name());
        // A major picked here but not saved yet keeps its label.
        if (mMopenid == null) {
            mTvMajor.setText(mData.getMajor_name());
        }
        mAdapter.setNewData(mData.getEducation());
        // An empty binding reads 未绑定, and the phone number goes through AppUtils.phoneEncrypt
        // before it is shown.
        mTvMimeBindingMobile.setText(TextUtils.isEmpty(mData.getMobile()) ? "未绑定" : AppUtils.phoneEncrypt(mData.getMobile()));
        mTvMimeBindingEmail.setText(TextUtils.isEmpty(mData.getEmail()) ? "未绑定" : mData.getEmail());
        mTvMimeBindingWx.setText(TextUtils.isEmpty(mData.getWechat()) ? "未绑定" : mData.getWechat());
        mTvMimeBindingFb.setText(TextUtils.isEmpty(mData.getFacebook()) ? "未绑定" : mData.getFacebook());
        mTvMimeBindingIng.setText(TextUtils.isEmpty(mData.getInstagram()) ? "未绑定" : mData.getInstagram());
    }

    @Override
    public void onPersonDataSaveSuccess() {
        // The "me" tab reloads the profile on this event.
        EventBus.getDefault().post(new EventBusInfo("TYPE_MINE_TAG_REFRESH"));
        // For the avatar save, the flag is cleared and a toast shown, and the screen stays open.
        if (mAvatarSaving) {
            mAvatarSaving = false;
            showToast("头像修改成功");
            return;
        }
        showToast("保存成功");
        // Stores the nickname in preferences before closing the screen.
        mAppPreferencesHelper.setNickName(mEtMimeName.getText().toString().trim());
        finish();
    }

    @Override
    public void onShowSensitiveWord(PersonDataSaveRep rep) {
        // The message carried by rep is shown in the sensitive-word dialog.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }

    /**
     * The new avatar is saved at once and shown without waiting for that save.
     */
    @Override
    public void onUpLoadSuccess(UpLoadRep rep) {
        // The returned file address is shown and stored in preferences, then saved in a request
        // that carries only openid and head_img.
        String file = rep.getData().getFile();
        GlideUtils.loadCenterCrop(this, file, mIvMimeIcon);
        mAppPreferencesHelper.setHeadImg(file);
        PersonDataSaveReq req = new PersonDataSaveReq();
        req.setOpenid(mOpenId);
        req.setHead_img(file);
        // Set just before the request, so its success takes the avatar branch of
        // onPersonDataSaveSuccess.
        mAvatarSaving = true;
        mPresenter.onPersonDataSave(req);
    }

    @Override
    public void onBindClearSuccess() {
        showToast("已解除绑定");
        getData();
    }

    @Override
    public void onEducationDelSuccess(int position) {
        // Removes the row at the position captured when the delete was confirmed.
        mAdapter.remove(position);
    }
}
