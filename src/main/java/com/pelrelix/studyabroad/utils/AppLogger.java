package com.pelrelix.studyabroad.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.pelrelix.studyabroad.application.MyAppApplication;

/**
 * Debug logging over android.util.Log with one tag. init() turns output on for debuggable builds
 * only, so release builds stay silent.
 */
public final class AppLogger {

    private static final String TAG = "StudyAbroad";
    private static boolean sEnabled = true;

    private AppLogger() {
    }

    public static void init() {
        Context context = MyAppApplication.getContext();
        sEnabled = context == null
                || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String msg) {
        if (sEnabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(Throwable throwable, String msg) {
        if (sEnabled) {
            Log.d(TAG, String.valueOf(msg), throwable);
        }
    }
}
