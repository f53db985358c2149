// Stand-in for Matisse (not served): only the members the app calls; picks through the system picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

/** Options of one pick; forResult opens the system picker for them. */
public final class SelectionCreator {

    private final Activity activity;
    private final Fragment fragment;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Fragment fragment, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.fragment = fragment;
        this.mimeTypes = mimeTypes;
    }

    // countable, restrictOrientation, thumbnailScale and imageEngine shape Matisse's own grid;
    // the system picker draws its own, so they leave the pick unchanged.
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // This stub does no range check, while Matisse's maxSelectable throws
        // IllegalArgumentException for a value below one.
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        // This stub turns the two limits into one total, so the system picker can fill it with any
        // mix of images and videos, while Matisse keeps a separate limit for each media type.
        this.maxSelectable = maxImageSelectable + maxVideoSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        boolean imagesOnly = !mimeTypes.contains(MimeType.VIDEO);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (imagesOnly || mimeTypes.size() == 1) {
            intent.setType(mimeTypes.iterator().next().pattern);
        } else {
            String[] patterns = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                patterns[i++] = type.pattern;
            }
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, patterns);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_PICK, imagesOnly
                    ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"));
        }
        Matisse.sMaxSelectable = maxSelectable;
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
