package com.pelrelix.studyabroad.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.androidnetworking.AndroidNetworking;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.rongcloud.MyConnectionStatusListener;
import com.pelrelix.studyabroad.rongcloud.MyConversationClickListener;
import com.pelrelix.studyabroad.rongcloud.MyConversationListBehaviorListener;
import com.pelrelix.studyabroad.rongcloud.MyReceiveMessageListener;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.pelrelix.studyabroad.view.MyClassicsHeader;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

/**
 * Process-wide setup. It keeps the application context and initialises networking, WeChat, RongIM
 * push and chat, QR scanning and per-process WebView data directories.
 */
public class MyAppApplication extends Application {

    public static IWXAPI mWxApi;

    private static Context context;

    /**
     * Null until onCreate has run, so callers must not use it before the application is created.
     */
    public static Context getContext() {
        return context;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Registered in a static block, so it runs once when the class loads, before onCreate.
            // Every SmartRefreshLayout created later gets this header and footer unless it sets
            // its own.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.white, R.color.black);
                return new MyClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        AppLogger.init();
        AndroidNetworking.initialize(getApplicationContext());

        //微信
        registToWX();

        //融云推送的配置
        PushConfig.Builder configBuilder = new PushConfig.Builder();
        // Push config is set ahead of RongIM.init below, so the init sees the Vivo channel
        // enabled.
        configBuilder.enableVivoPush(true);
        RongPushClient.setPushConfig(configBuilder.build());
        // 初始化 SDK
        RongIM.init(this);

        // 设置会话列表界面操作的监听器
        RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());

        RongIM.getInstance();

        // 设置会话界面操作的监听器
        RongIM.setConversationClickListener(new MyConversationClickListener());

        // 消息监听器
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());

        // 连接状态监听器,以便根据连接状态做相应处理
        RongIM.setConnectionStatusListener(
                new MyConnectionStatusListener());

        //二维码扫描库的初始化
        ZXingLibrary.initDisplayOpinion(this);

        //多进程下为 WebView 设置独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only on API 28 and up. WebView will not share one data directory across processes,
            // so every process whose name differs from "com.yc.kabuqinuo" gets its own suffix.
            // This must happen before any WebView is created in that process.
            String processName = getProcessName(this);
            if (!"com.yc.kabuqinuo".equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }


    //注册微信
    private void registToWX() {
        // Creates the handle kept in the static mWxApi and registers the same app id with WeChat.
        // false turns off signature checking.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    /**
     * Returns the name of the calling process by matching its pid. Returns null if context is null
     * or no running process matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

}
