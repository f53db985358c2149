/*
 * Routes app start-up. It fires a request that stores whether the user is domestic. It then sends
 * a first-time user straight to the welcome screen, or, after a two-second delay, to login or the
 * main screen, depending on saved login state and a stored mobile number. A browser view intent or
 * a serialized extra supplies optional data that is passed on to the main screen. The delayed step
 * runs through a main-thread handler, and onDestroy clears its pending callbacks.
 */
package com.pelrelix.studyabroad.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.ThirdPartyInfo;
import com.pelrelix.studyabroad.data.usercommon.IsDomesticRep;
import com.pelrelix.studyabroad.data.usercommon.IsDomesticReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.login.LoginActivity;
import com.pelrelix.studyabroad.ui.splash.welcome.WelcomeActivity;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    /**
     * Splash delay in milliseconds: 2 * 1000 = 2000. Only the postDelayed call in init uses it.
     */
    private long time = 2 * 1000;

    /**
     * Created while the activity is constructed on the main thread, so the delayed navigation
     * Runnable runs on the UI thread.
     */
    private final Handler mHandler = new Handler();


    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * init reads the extra back under the same key string when there is no deep-link data, so both
     * places must use the same key.
     */
    public static void start(Context context, ThirdPartyInfo thirdPartyInfo) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("EXTRA_THIRD_PARTY_INFO", thirdPartyInfo);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The request is started before init and is not awaited. init's routing does not read its
        // answer; only the stored inland flag is updated when the reply arrives.
        isDomestic();
        init();
    }

    /**
     * 国内外接口 true表示国内,false表示国外
     */
    private void isDomestic() {


        IsDomesticReq req = new IsDomesticReq();
        // Posts to the domestic-check endpoint on an IO thread and delivers the result on the main
        // thread. A failure is only logged, and the stored flag keeps its previous value.
        Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getUserCommonIsDomestic())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(IsDomesticRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsDomesticRep>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsDomesticRep isDomesticRep) {
                        if (isDomesticRep.isSuccess()) {
                            Gson gson = new Gson();
                            // The data field is turned back into a string and parsed again with
                            // Gson into DataBean. A type of "cn" stores true; any other type
                            // stores false.
                            IsDomesticRep.DataBean dataBean = gson.fromJson(isDomesticRep.getData().toString(), IsDomesticRep.DataBean.class);

                            mAppPreferencesHelper.setInland(dataBean.getType().equals("cn"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void init() {
        // On first launch there is no delay: the welcome screen opens and the splash closes at
        // once.
        if (mAppPreferencesHelper.getFirst()) {
            WelcomeActivity.start(getContext());
            SplashActivity.this.finish();
        } else {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each branch below starts one screen and finishes the splash, so the splash
                    // does not stay on the back stack.
                    if (isLogin()) {
                        if (mAppPreferencesHelper.getFalseReturn()) {
                            LoginActivity.start(getContext());
                            SplashActivity.this.finish();
                        } else {
                            // A logged-in user with a stored, non-empty mobile number goes to the
                            // main screen. A null or empty number clears the session with
                            // setLogOut and falls back to login.
                            if (mAppPreferencesHelper.getMobile() != null && !mAppPreferencesHelper.getMobile().isEmpty()) {
                                ThirdPartyInfo thirdPartyInfo = null;
                                // Data from a browser view intent takes precedence over the extra
                                // passed through start(Context, ThirdPartyInfo).
                                if (h5Interactive() != null) {
                                    thirdPartyInfo = h5Interactive();
                                } else {
                                    thirdPartyInfo = (ThirdPartyInfo) getIntent().getSerializableExtra("EXTRA_THIRD_PARTY_INFO");
                                }
                                if (thirdPartyInfo != null) {
                                    MainActivity.start(getContext(), thirdPartyInfo);

                                } else {
                                    MainActivity.start(getContext());

                                }
                                SplashActivity.this.finish();
                            } else {
                                mAppPreferencesHelper.setLogOut();
                                LoginActivity.start(getContext());
                                SplashActivity.this.finish();
                            }
                        }
                    } else {
                        LoginActivity.start(getContext());
                        SplashActivity.this.finish();
                    }

                }
            }, time);
        }
    }

    /**
     * Builds launch data only for ACTION_VIEW intents that carry a URI. For a query of
     * ?type=2&id=15 it returns id "15" and type 2. A missing or non-numeric type makes
     * Integer.parseInt throw NumberFormatException, and the method returns null. Other actions and
     * a null URI also return null.
     */
    private ThirdPartyInfo h5Interactive() {
        Intent intent = getIntent();
        String action = intent.getAction();

        //判断是否是通过浏览器打开的
        if (Intent.ACTION_VIEW.equals(action)) {
            String type = "";
            String id = "";
            Uri uri = intent.getData();
            if (uri != null) {
                ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo();

                type = uri.getQueryParameter("type");
                id = uri.getQueryParameter("id");

                thirdPartyInfo.setId(id);
                try {
                    thirdPartyInfo.setType(Integer.parseInt(type));
                } catch (NumberFormatException e) {
                    AppLogger.d(e, e.getMessage());
                    return null;
                }

                return thirdPartyInfo;

            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed Runnable, so a splash closed during the two seconds does not
        // start another screen afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initStatusBar() {

    }
}
