/*
 * Looks up this app's own PackageInfo and returns its version code or name, with 0 or an empty
 * string when the lookup fails.
 */
package com.pelrelix.studyabroad.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version code and name of the installed app, read from the package manager.
 */
public final class APKVersionCodeUtils {

    private APKVersionCodeUtils() {
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null versionName also gives an empty string, so callers never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package data only, which includes both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.d(e, e.getMessage());
            return null;
        }
    }
}
