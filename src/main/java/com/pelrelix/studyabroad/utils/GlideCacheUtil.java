package com.pelrelix.studyabroad.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.pelrelix.studyabroad.application.MyAppApplication;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's disk cache, shown and cleared from the settings screen.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil sInstance;

    private GlideCacheUtil() {
    }

    public static synchronized GlideCacheUtil getInstance() {
        if (sInstance == null) {
            sInstance = new GlideCacheUtil();
        }
        return sInstance;
    }

    /**
     * Size of the image cache folder as text, e.g. "0KB", "512.0KB", "3.25MB".
     */
    public String getCacheSize() {
        return formatSize(FileSizeUtil.sizeOf(getCacheDir()));
    }

    /**
     * Empties the disk cache. Glide only allows that off the main thread, so it runs on a worker
     * thread when called from the UI.
     */
    public void clearCacheDiskSelf() {
        final Context context = MyAppApplication.getContext();
        Runnable clear = new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        };
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            new Thread(clear).start();
        } else {
            clear.run();
        }
    }

    private File getCacheDir() {
        return new File(MyAppApplication.getContext().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
