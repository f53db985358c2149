package com.pelrelix.studyabroad.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the kind of each group chat (1 course group, 2 circle) by its open id, so chat rows
 * and screens can label it without asking the server again. Kept in its own preferences file.
 */
public class GroupUtils {

    private static GroupUtils sInstance;
    private final SharedPreferences mPrefs;

    private GroupUtils(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("group_type", Context.MODE_PRIVATE);
    }

    public static synchronized GroupUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GroupUtils(context);
        }
        return sInstance;
    }

    public void put(String gopenid, int type) {
        if (gopenid != null) {
            mPrefs.edit().putInt(gopenid, type).apply();
        }
    }

    /**
     * The stored kind, or 0 for a group never seen.
     */
    public Integer get(String gopenid) {
        return gopenid == null ? 0 : mPrefs.getInt(gopenid, 0);
    }
}
