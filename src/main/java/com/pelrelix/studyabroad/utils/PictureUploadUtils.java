/*
 * Lets the user choose a photo, gallery media or a recorded video from an action sheet. The
 * matching runtime permissions are requested through AndPermission, and on grant the camera, video
 * recorder or Matisse picker is launched with startActivityForResult. The calling Activity must
 * handle the three request codes in onActivityResult. Camera output goes into files the caller
 * supplies, which are exposed through a FileProvider content Uri on API 24 and above.
 */
package com.pelrelix.studyabroad.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

/**
 * 上传图片工具类
 */
public class PictureUploadUtils {

    /**
     * Both Matisse pickers report under ALBUM_REQUEST_CODE, so the result code alone cannot tell
     * image-only selection from mixed image and video selection.
     */
    public static final int CAMERA_REQUEST_CODE = 2;
    public static final int ALBUM_REQUEST_CODE = 3;         //相册选图
    public static final int VIDEO_REQUEST_CODE = 4;        //相机视频选图

    /**
     * tempFile receives the photo, tempVideoFile receives the video, and max caps how many images
     * can be picked. isShooting adds a third "拍摄" entry and switches the gallery option to images
     * plus video.
     */
    public static void showAvatarOptions(final Activity activity, final File tempFile, final File tempVideoFile, final int max,final boolean isShooting) {

        String[] strings = null;
        if (isShooting){
            strings = new String[]{"拍照", "从相册选取", "拍摄"};
        }else {
            strings = new String[]{"拍照", "从相册选取"};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, strings, null);
        dialog.isTitleShow(false).itemTextSize(16f).itemTextColor(Color.parseColor("#333333")).cancelTextSize(16f).cancelText(Color.parseColor("#999999")).show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setOnOperItemClickL(
                new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions follow the strings array: 0 is the photo camera, 1 is the
                        // gallery, and 2 is video capture, which only exists when isShooting is
                        // true.
                        switch (position) {
                            case 0:
                                // The launch happens asynchronously, only in onGranted. On denial
                                // nothing happens and the caller gets no result.
                                AndPermission.with(activity)
                                        .runtime()
                                        .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                                        .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                                getPicFromCamera(activity, tempFile);
                                            }
                                        })
                                        .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                            }
                                        }).start();
                                // The dialog is dismissed right after the request starts, without
                                // waiting for the permission answer.
                                dialog.dismiss();
                                break;

                            case 1:
                                AndPermission.with(activity)
                                        .runtime()
                                        .permission(Permission.Group.STORAGE)
                                        .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                                // isShooting is read through the captured final
                                                // parameter, so the gallery mode matches the choices
                                                // shown in the dialog.
                                                if (isShooting){
                                                    PictureUploadUtils.startSelectImageAndVideoIntent(activity,max);
                                                }else {
                                                    PictureUploadUtils.startSelectImageIntent(activity,max);
                                                }
                                            }
                                        })
                                        .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                            }
                                        }).start();
                                dialog.dismiss();
                                break;
                            case 2:
                                // Video capture also records sound, so the microphone group is
                                // requested as well as storage and camera.
                                AndPermission.with(activity)
                                        .runtime()
                                        .permission(Permission.Group.STORAGE,Permission.Group.CAMERA,Permission.Group.MICROPHONE)
                                        .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                                getPicFromVideo(activity, tempVideoFile);
                                            }
                                        })
                                        .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> data) {
                                            }
                                        }).start();
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }




    /**
     * The photo is written into file rather than returned in the result Intent, so the caller must
     * keep the same File to read it in onActivityResult.
     */
    public static void getPicFromCamera(Activity activity, File file) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // This authority must match a FileProvider declared in the app manifest, and file must
            // sit under one of that provider's configured paths, otherwise getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, "com.QiXingA.game666.fileprovider", file);//通过FileProvider创建一个content类型的Uri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        activity.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    /**
     * Mirrors getPicFromCamera for video, writing the recording into file and reporting under
     * VIDEO_REQUEST_CODE.
     */
    public static void getPicFromVideo(Activity activity, File file){
        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(activity, "com.QiXingA.game666.fileprovider", file);//通过FileProvider创建一个content类型的Uri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        // The duration limit is in seconds, so recording stops at one minute.
        cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);//限制时长
        activity.startActivityForResult(cameraIntent, VIDEO_REQUEST_CODE);
    }

    /**
     * 选择图片
     */
    public static void startSelectImageIntent(Activity activity,int max) {
        // Images only, numbered selection order, up to max items. The chosen Uris are read in
        // onActivityResult with Matisse.obtainResult.
        Matisse.from(activity)//图片选择
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(max)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(ALBUM_REQUEST_CODE);
    }

    /**
     * 选择图片和视频
     */
    public static void startSelectImageAndVideoIntent(Activity activity,int max) {
        Matisse.from(activity)//图片选择
                .choose(MimeType.ofAll())
                .countable(true)
                .maxSelectablePerMediaType(max,1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(ALBUM_REQUEST_CODE);
    }
}
