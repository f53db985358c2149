package com.pelrelix.studyabroad.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrelix.studyabroad.R;

/**
 * Centre-cropped image loads through Glide with a placeholder that also stands for a failed load.
 * A load for a screen that is already closing is skipped, which Glide would otherwise reject.
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    public static void loadCenterCrop(Context context, String url, ImageView imageView) {
        loadCenterCrop(context, url, imageView, R.mipmap.ic_kongtai);
    }

    public static void loadCenterCrop(Context context, String url, ImageView imageView, int placeholder) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
