package com.pelrelix.studyabroad.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.application.MyAppApplication;
import com.pelrelix.studyabroad.view.dialog.WeekSelectionDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by many screens: comma lists, counters, notification settings, the cache
 * folder, video thumbnails, assets and a few string transforms.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Splits a joined string into a mutable list. Null or empty input gives an empty list, so
     * callers can index or add without a check.
     */
    public static List<String> StringToList(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (str == null || str.isEmpty()) {
            return list;
        }
        for (String item : str.split(java.util.regex.Pattern.quote(separator))) {
            if (!item.isEmpty()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Joins the items with the separator: ["a", "b"] and "," give "a,b".
     */
    public static String list2string(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    builder.append(separator);
                }
                builder.append(list.get(i));
            }
        }
        return builder.toString();
    }

    /**
     * Short counter text: below 1000 the number itself, then thousands with one decimal and "k",
     * e.g. 999 gives "999", 1500 gives "1.5k", 2000 gives "2k".
     */
    public static String numberTok(int number) {
        if (number < 1000) {
            return String.valueOf(number);
        }
        String text = String.format(Locale.US, "%.1f", number / 1000f);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "k";
    }

    /**
     * Selected weeks as ranges, in week order: weeks 1,2,3,5 give "1-3,5".
     */
    public static String weekSelection2string(ArrayList<WeekSelectionDialog.WeekSelectionInfo> infos) {
        List<Integer> weeks = new ArrayList<>();
        for (WeekSelectionDialog.WeekSelectionInfo info : infos) {
            if (!weeks.contains(info.getWeek())) {
                weeks.add(info.getWeek());
            }
        }
        Collections.sort(weeks);
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < weeks.size()) {
            int j = i;
            while (j + 1 < weeks.size() && weeks.get(j + 1) == weeks.get(j) + 1) {
                j++;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(weeks.get(i));
            if (j > i) {
                builder.append("-").append(weeks.get(j));
            }
            i = j + 1;
        }
        return builder.toString();
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    /**
     * Opens this app's notification settings, or its details page where that screen is missing.
     */
    public static void openNotification(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isWeChatAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The app's own cache folder (external when mounted, else internal); it is created if needed.
     */
    public static String getCacheFilePath() {
        Context context = MyAppApplication.getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Last path segment of a URL without its query: "http://h/a/b.pdf?x=1" gives "b.pdf".
     */
    public static String getFileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * File path behind a media content Uri; a file Uri gives its own path. Null when the media
     * store has no path for it.
     */
    public static String getFilePathFromContentUri(Uri uri, ContentResolver resolver) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = resolver.query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads a text file from assets, e.g. UnitedStatesArea.json. An unreadable file gives "".
     */
    public static String getJson(String fileName, Activity activity) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            AppLogger.d(e, e.getMessage());
        }
        return builder.toString();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Icon for a note's file kind, the same set the note lists use; unknown kinds get the text
     * icon.
     */
    public static int getNoteExtIcon(String ext) {
        if (ext == null) {
            return R.mipmap.txt;
        }
        switch (ext) {
            case "img":
                return R.mipmap.jpg;
            case "video":
                return R.mipmap.mp4;
            case "ppt":
                return R.mipmap.ppt;
            case "pdf":
                return R.mipmap.pdf;
            case "word":
                return R.mipmap.word;
            default:
                return R.mipmap.txt;
        }
    }

    /**
     * Picture sent with a share when the shared item has none of its own: the app logo.
     */
    public static int getShareImgRes() {
        return R.mipmap.ic_logo;
    }

    public static String md5Encrypt(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Masks the middle of a phone number: "13812345678" gives "138****5678". Numbers of 7 digits
     * or fewer keep their first and last two digits only.
     */
    public static String phoneEncrypt(String phone) {
        if (phone == null || phone.length() < 3) {
            return phone;
        }
        int keepStart = phone.length() > 7 ? 3 : 1;
        int keepEnd = phone.length() > 7 ? 4 : 1;
        StringBuilder builder = new StringBuilder(phone.substring(0, keepStart));
        for (int i = keepStart; i < phone.length() - keepEnd; i++) {
            builder.append('*');
        }
        return builder.append(phone.substring(phone.length() - keepEnd)).toString();
    }

    /**
     * Grabs a frame of the video (local path or http URL) on a worker thread and posts it to the
     * handler as a Bitmap under the bundle key "msg" (null when no frame could be read). kind is
     * MediaStore.Video.Thumbnails.MINI_KIND (512x384 at most) or MICRO_KIND (96x96).
     */
    public static void createVideoThumbnail(final String url, final int kind, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if (url.startsWith("http")) {
                        retriever.setDataSource(url, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(url);
                    }
                    bitmap = retriever.getFrameAtTime(-1);
                } catch (RuntimeException e) {
                    AppLogger.d(e, e.getMessage());
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        AppLogger.d(e, e.getMessage());
                    }
                }
                if (bitmap != null) {
                    if (kind == MediaStore.Video.Thumbnails.MICRO_KIND) {
                        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96,
                                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    } else {
                        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
                        if (max > 512) {
                            float scale = 512f / max;
                            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                                    Math.round(bitmap.getHeight() * scale), true);
                        }
                    }
                }
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putParcelable("msg", bitmap);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).start();
    }
}
