package com.pelrelix.studyabroad.utils;

import android.app.Activity;

import com.pelrelix.studyabroad.ui.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the stack of open screens (BaseActivity adds each one) so that a flow can close all of
 * them at once, or all but the main screen.
 */
public class AppManager {

    private static AppManager sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    /**
     * Screens already finishing or destroyed are dropped here, so the stack never grows with dead
     * entries.
     */
    public void addActivity(Activity activity) {
        prune();
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    /**
     * Finishes every screen except MainActivity, which stays on the stack.
     */
    public void finishExceptMainAllActivity() {
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!(activity instanceof MainActivity)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                iterator.remove();
            }
        }
    }

    private void prune() {
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
