package com.pelrelix.studyabroad.rongcloud;

import android.util.Log;

import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Chat connection state. Being signed in elsewhere with the same account posts the kicked-offline
 * event on the app's bus, so the open screen can tell the user and sign out; other changes are
 * logged.
 */
public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    private static final String TAG = "RongConnection";

    @Override
    public void onChanged(ConnectionStatus status) {
        if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            EventBus.getDefault().post(new EventBusInfo(EventBusInfo.TYPE_KICKED_OFFLINE_BY_OTHER_CLIENT));
        } else {
            Log.i(TAG, "connection status: " + status);
        }
    }
}
