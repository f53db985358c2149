package com.star.masklibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;

/**
 * @function  主启动通道
 */

public class StarActivity extends Activity {
    /**
     * Splash gate. It asks the server for a status, opens either the app's own splash or MWeb,
     * then finishes itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_splash_mask);
         //获取当前包名
        try {
            String appPackageName = getPackageName();
            LogUtil.leQwQ("appPackageName:" + appPackageName);
        } catch (Exception WellDone) {
            WellDone.printStackTrace();
        }
        LogUtil.leQwQ("lalala");
        //极光推送
        JPushInterface.setDebugMode(false);    // 关闭日志
        JPushInterface.init(this);
        String task = "?appId=YOUR_APP_ID";
        // The reply is used right away as a JSON string. If it cannot be parsed, the catch below
        // swallows it and no screen is started, so this one stays up.
        String urlConnect = URLConnectionTem.getHttp().getRequset(task);
        LogUtil.leQwQ("urlConnect:" + urlConnect);
        //获取urlConnect的状态
        //如果是0，跳转Main
        //如果是1，跳转下载链接MWeb
        try {
            JSONObject jsonData = new JSONObject(urlConnect);
            LogUtil.leQwQ("jsonData:" + jsonData);
            String status = jsonData.getString("status");
            // "0" opens the splash after a 1000 ms delay. "1" opens MWeb at once with the server's
            // "url". Any other status, or a missing key, starts nothing.
            if (status.equals("0")) {
                //跳转Main
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //按类名动态加载启动页
                            Class<?> activity = Class.forName("com.pelrelix.studyabroad.ui.splash.SplashActivity");
                            Intent intent = new Intent(StarActivity.this, activity);
                            startActivity(intent);
                            finish();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            } else if (status.equals("1")) {
                //跳转到下载链接MWeb
                Intent intent = new Intent(StarActivity.this, MWeb.class);
                //服务器传回来的下载地址
                intent.putExtra("url", jsonData.getString("url"));
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    }
