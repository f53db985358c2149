// Stand-in for RongCloud IMLib 2.x (not served; no IM service here): only the members the app calls.
package io.rong.imlib.destruct;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Timers of burn-after-reading messages: when a message's time is over, a DestructionEvent is
 * posted on the kit's bus and the listener, if any, is told.
 */
public class DestructionTaskManager {

    public interface OnOverTimeChangeListener {
        void onOverTime(Message message);
    }

    private static final DestructionTaskManager INSTANCE = new DestructionTaskManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> scheduled = new HashSet<>();

    public static DestructionTaskManager getInstance() {
        return INSTANCE;
    }

    /** Schedules the message once per tag, for destructTime seconds after it was read. */
    public void addTask(final Message message, final OnOverTimeChangeListener listener, String tag) {
        final String key = tag + ":" + message.getMessageId();
        if (!scheduled.add(key)) {
            return;
        }
        long now = System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime();
        long left = message.getReadTime() + message.getContent().getDestructTime() * 1000 - now;
        main.postDelayed(() -> {
            scheduled.remove(key);
            EventBus.getDefault().post(new Event.DestructionEvent(message));
            if (listener != null) {
                listener.onOverTime(message);
            }
        }, Math.max(0, left));
    }
}
