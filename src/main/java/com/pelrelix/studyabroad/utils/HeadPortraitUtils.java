/*
 * Shows a two-item action sheet on a fragment; the first item asks for camera and storage
 * permission and then starts the camera app writing into the given file, any other item asks for
 * storage permission and opens Matisse for one image. Nothing is returned: the outcome reaches the
 * fragment's onActivityResult under CAMERA_REQUEST_CODE or ALBUM_REQUEST_CODE, and for the camera
 * the caller reads the photo from the same tempFile it passed in. A denied permission ends the
 * flow silently, since only onGranted is handled.
 */
package com.pelrelix.studyabroad.utils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

/**
 * Picture source sheet for a fragment (camera or album), with the results going back to that
 * fragment's onActivityResult: request 2 for a photo written to tempFile, request 1 for one album
 * image picked with Matisse.
 */
public final class HeadPortraitUtils {

    /**
     * Request codes the fragment's onActivityResult must compare against to tell an album pick
     * from a photo.
     */
    public static final int ALBUM_REQUEST_CODE = 1;
    public static final int CAMERA_REQUEST_CODE = 2;

    private HeadPortraitUtils() {
    }

    /**
     * tempFile must lie in a folder the FileProvider is configured to serve on Android N and
     * later, or takePhoto throws.
     */
    public static void showAvatarOptions(final Fragment fragment, String title, final File tempFile) {
        final ActionSheetDialog dialog = new ActionSheetDialog(fragment.getContext(),
                new String[]{"拍照", "从相册选取"}, null);
        dialog.title(title)
                .isTitleShow(true)
                .itemTextSize(16f)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16f)
                .cancelText(Color.parseColor("#999999"))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is closed before the permission prompt so the two do not overlap.
                dialog.dismiss();
                // Position 0 is the first item of the array above; any other position is treated
                // as the album.
                if (position == 0) {
                    AndPermission.with(fragment)
                            .runtime()
                            .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                            .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    takePhoto(fragment, tempFile);
                                }
                            })
                            .start();
                } else {
                    AndPermission.with(fragment)
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    // Limited to one image; the picked Uri comes back through
                                    // Matisse.obtainResult on the result Intent, with thumbnails
                                    // drawn by MyGlideEngine.
                                    Matisse.from(fragment)
                                            .choose(MimeType.ofImage())
                                            .countable(true)
                                            .maxSelectable(1)
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new MyGlideEngine())
                                            .forResult(ALBUM_REQUEST_CODE);
                                }
                            })
                            .start();
                }
            }
        });
    }

    private static void takePhoto(Fragment fragment, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N a file Uri handed to another app throws FileUriExposedException, so a
        // content Uri with a write grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // getUriForFile throws IllegalArgumentException when no provider has this authority or
            // the file is outside its configured paths.
            Uri uri = FileProvider.getUriForFile(fragment.requireContext(), "com.QiXingA.game666.fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        // Started from the fragment, so the result is delivered to the fragment rather than only
        // to its activity.
        fragment.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }
}
