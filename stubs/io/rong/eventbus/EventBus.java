// Stand-in for RongCloud's bundled event bus (not served): only the members the app calls.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus of the IM kit: post(event) calls, on the main thread, every registered subscriber's
 * public onEventMainThread method whose one parameter accepts the event.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();
    private static final String METHOD = "onEventMainThread";

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            main.post(() -> deliver(event));
        }
    }

    private void deliver(Object event) {
        for (Object subscriber : subscribers) {
            // Only public methods named onEventMainThread receive events here; an EventBus 2.x
            // style bus also dispatches to onEvent, onEventBackgroundThread and onEventAsync
            // subscribers.
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (METHOD.equals(method.getName()) && params.length == 1 && params[0].isInstance(event)
                        && subscribers.contains(subscriber)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
