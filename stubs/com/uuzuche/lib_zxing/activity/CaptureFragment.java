// Stand-in for uuzuche zxing-library (not served): only the members the app calls; decodes camera frames with zxing core.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Camera preview (android.hardware.Camera) in the SurfaceView "preview_view" of the layout given
 * by CodeUtils.setFragmentArgs; preview frames are decoded with zxing core. After a result the
 * scan pauses until a message whose what is R.id.restart_preview reaches getHandler().
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureFragment";
    private static final int MSG_DECODED = 1;
    private static final int MSG_NOT_FOUND = 2;
    private static Camera sCamera;

    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private ExecutorService decoder;
    private SurfaceHolder surfaceHolder;
    private boolean surfaceReady;
    private boolean paused;
    private int restartId;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String pkg = requireContext().getPackageName();
        restartId = getResources().getIdentifier("restart_preview", "id", pkg);
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID, 0) : 0;
        // Without a layout id this stub shows a bare view, while the library inflates its own
        // capture layout with a viewfinder.
        View root = layoutId != 0 ? inflater.inflate(layoutId, container, false) : new View(requireContext());
        int previewId = getResources().getIdentifier("preview_view", "id", pkg);
        SurfaceView preview = previewId != 0 ? (SurfaceView) root.findViewById(previewId) : null;
        if (preview == null) {
            // The layout has no preview: the camera picture goes under it.
            FrameLayout frame = new FrameLayout(requireContext());
            preview = new SurfaceView(requireContext());
            frame.addView(preview, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(root);
            root = frame;
        }
        surfaceHolder = preview.getHolder();
        surfaceHolder.addCallback(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        decoder = Executors.newSingleThreadExecutor();
        if (surfaceReady) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        decoder.shutdownNow();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (isResumed()) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }

    private void openCamera() {
        if (sCamera != null) {
            return;
        }
        try {
            sCamera = Camera.open();
            if (sCamera == null) {
                return;
            }
            sCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = sCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            Camera.Size best = pickPreviewSize(parameters.getSupportedPreviewSizes());
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            sCamera.setParameters(parameters);
            sCamera.setPreviewDisplay(surfaceHolder);
            sCamera.startPreview();
            paused = false;
            requestFrame();
        } catch (RuntimeException | IOException e) {
            Log.w(TAG, "camera not available", e);
            closeCamera();
        }
    }

    /** The preview size whose shape is nearest the screen's (camera sizes are landscape). */
    private static Camera.Size pickPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || ZXingLibrary.screenWidth <= 0) {
            return null;
        }
        int screenLong = Math.max(ZXingLibrary.screenWidth, ZXingLibrary.screenHeight);
        int screenShort = Math.min(ZXingLibrary.screenWidth, ZXingLibrary.screenHeight);
        double target = (double) screenLong / screenShort;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width > screenLong || size.height > screenShort) {
                continue;
            }
            double diff = Math.abs((double) size.width / size.height - target);
            if (best == null || diff < bestDiff - 0.01
                    || Math.abs(diff - bestDiff) <= 0.01 && size.width * size.height > best.width * best.height) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private void closeCamera() {
        if (sCamera != null) {
            sCamera.setPreviewCallback(null);
            sCamera.stopPreview();
            sCamera.release();
            sCamera = null;
        }
    }

    private void requestFrame() {
        if (sCamera != null && !paused) {
            sCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int w = size.width;
        final int h = size.height;
        if (decoder == null || decoder.isShutdown()) {
            return;
        }
        decoder.execute(() -> {
            // The whole preview frame is decoded exactly as the camera delivers it; the library
            // crops the frame to its viewfinder rectangle before decoding.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false);
            String text = CodeUtils.decode(source);
            if (text == null) {
                handler.sendEmptyMessage(MSG_NOT_FOUND);
                return;
            }
            int[] thumbnail = source.renderThumbnail();
            Bitmap bitmap = Bitmap.createBitmap(thumbnail, source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            handler.obtainMessage(MSG_DECODED, new Object[]{bitmap, text}).sendToTarget();
        });
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == MSG_DECODED) {
            // A result triggers no sound or vibration here, unlike the library, which beeps and
            // vibrates on a successful scan.
            paused = true;
            Object[] result = (Object[]) msg.obj;
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeSuccess((Bitmap) result[0], (String) result[1]);
            }
        } else if (msg.what == MSG_NOT_FOUND) {
            requestFrame();
        } else if (msg.what == restartId) {
            paused = false;
            requestFrame();
        } else {
            return false;
        }
        return true;
    }

    static void setTorch(boolean on) {
        if (sCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = sCamera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                sCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "torch not available", e);
        }
    }
}
