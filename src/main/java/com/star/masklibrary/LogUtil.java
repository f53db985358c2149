package com.star.masklibrary;

import android.util.Log;

/**
 * Log output of the launch gate.
 */
public class LogUtil {

    private static final String TAG = "StarActivity";

    public static void leQwQ(String msg) {
        Log.d(TAG, msg);
    }
}
