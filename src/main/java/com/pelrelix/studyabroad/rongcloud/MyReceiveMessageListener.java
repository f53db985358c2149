package com.pelrelix.studyabroad.rongcloud;

import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Incoming chat messages. When the last message of a delivery has arrived (left == 0), the
 * received-message event goes out on both buses: the IM kit's (the talk tab's group list
 * reloads its notice header) and greenrobot's (the mine tab refreshes its unread state).
 * Returns false so the kit still handles the message itself.
 */
public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int left) {
        if (left == 0) {
            EventBusInfo info = new EventBusInfo(EventBusInfo.TYPE_RONGIM_RECEIVE_MESSAGE);
            io.rong.eventbus.EventBus.getDefault().post(info);
            org.greenrobot.eventbus.EventBus.getDefault().post(info);
        }
        return false;
    }
}
