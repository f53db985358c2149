// Stand-in for Fast Android Networking (not served): only the members the app calls.
package com.androidnetworking;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttp client that requests use unless a builder sets its own.
 */
public class AndroidNetworking {

    private static OkHttpClient sClient;

    public static void initialize(Context context) {
        sClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /** The client set by initialize, or a default one when initialize has not run (tests, tools). */
    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
