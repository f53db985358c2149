/*
 * Banner image loader that casts each item's path to String and loads it into the ImageView via
 * GlideUtils with center crop.
 */
package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.widget.ImageView;

import com.pelrelix.studyabroad.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class DiscoverImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.loadCenterCrop(context, (String) path, imageView);
    }
}
