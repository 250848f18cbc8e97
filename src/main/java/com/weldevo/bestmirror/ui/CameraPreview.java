/*
 * Shows a live camera preview on a SurfaceView and wraps the legacy android.hardware.Camera API
 * for the screen's controls. startCamera opens a camera by facing, registers this view as the
 * surface callback and caches the maximum zoom. surfaceChanged then attaches the preview to the
 * surface, records the view size on its first call and resizes the layout to keep the preview's
 * aspect ratio. The camera field and the rotation, hold and torch flags are shared by the
 * controls, and while the frame is held testFreezeCamera turns away rotate, flash, focus, zoom and
 * photo requests with a toast. setActivity must run before takePhoto.
 */
package com.weldevo.bestmirror.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.utils.OnSaveBitmapListener;
import com.weldevo.bestmirror.utils.PhotoHandler;
import com.weldevo.bestmirror.view.MainActivity;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";
    public Camera camera = null;
    /**
     * viewWidth and viewHeight are the area the preview is fitted into and stay 0 until
     * surfaceChanged fills them; actualCameraRotate is the angle in degrees passed to
     * setDisplayOrientation, stepping 90, 180, 270, 0.
     */
    private int viewWidth, viewHeight, actualCameraRotate = 90;
    /**
     * Finger spacing at the previous pinch step, compared against the new spacing in handleZoom.
     */
    private float mDist;
    /**
     * Largest zoom index of the open camera, cached by startCamera; while it is 0, setZoom does
     * nothing.
     */
    private int maxZoom;
    /**
     * frameIsHold is true while the preview is stopped on its last frame; flashIsOn records
     * whether torch mode was last switched on.
     */
    private boolean frameIsHold, flashIsOn;
    private SeekBar seekBar;
    private MainActivity activity;

    public CameraPreview(Context context) {
        super(context);
        initCamera();
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCamera();
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCamera();
    }


    /**
     * Opens the first camera whose facing matches ID, a CameraInfo facing constant; if none opens,
     * it falls back to Camera.open(), which picks the first back-facing camera. Open failures,
     * such as a camera already in use, are printed and skipped, so the result is null when nothing
     * could be opened.
     */
    public static Camera getCameraInstance(int ID) {
        Camera camera = null;
        CameraInfo info = new CameraInfo();

        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == ID) {
                try {
                    camera = Camera.open(i);
                    break;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return camera;
    }

    /**
     * Must run before takePhoto, which builds its wait popup on this activity; the seek bar is
     * only stored.
     */
    public void setActivity(final MainActivity activity, SeekBar seekBar) {
        this.seekBar = seekBar;
        this.activity = activity;
    }

    public void initCamera() {
        // Constructors run before layout, so these sizes are 0 here and surfaceChanged later
        // supplies the real ones.
        viewHeight = getHeight();
        viewWidth = getWidth();
        frameIsHold = false;
        flashIsOn = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Restarts the preview when the surface appears after the camera was opened; failures are
        // ignored, and surfaceChanged, which follows, starts it again.
        if (isCameraOpened()) {
            try {
                camera.startPreview();
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Without a surface there is nothing to attach the preview to.
        if (holder.getSurface() == null) {
            return;
        }
        // The preview must be stopped before orientation and display are changed; with no camera
        // open the call throws and is ignored.
        try {
            camera.stopPreview();
        } catch (Exception ignored) {
        }
        try {
            if (isCameraOpened()) {
                camera.setDisplayOrientation(actualCameraRotate);
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }

            // Only the first size reported becomes the fitting area; later sizes, such as the
            // smaller one that follows refreshSurfaceSize resizing the view, leave it unchanged.
            if (viewWidth == 0) {
                viewWidth = w;
                viewHeight = h;
            }
            if (isCameraOpened()) {
                refreshSurfaceSize();
            }
        } catch (Exception e) {
            Log.e(TAG, "surfaceChanged: ", e);
        }
    }

    /**
     * Opens the camera for the given facing and returns false if none could be opened or setup
     * threw. Adding this view as the holder callback is what lets surfaceCreated and
     * surfaceChanged attach the preview; continuous-picture focus is set only where the device
     * lists it.
     */
    public boolean startCamera(int ID) {
        try {
            camera = getCameraInstance(ID);
            if (isCameraOpened()) {
                camera.setDisplayOrientation(actualCameraRotate);
                getHolder().addCallback(this);
                maxZoom = camera.getParameters().getMaxZoom();
                // Set the camera to Auto Focus
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(parameters);
                }
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Releases the camera and clears the field, after which every other method treats the camera
     * as closed; lock first regains access in case it had been unlocked.
     */
    public void stopCamera() {
        try {
            if (isCameraOpened()) {
                camera.lock();
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reattaches the preview to this view's surface and restarts it; each step is caught
     * separately so a failed attach still tries the restart. autoFocus calls this when focusing
     * ends.
     */
    public void cameraRefresh() {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(this.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resizes the view so the camera's preview size fits inside the recorded area without
     * distortion, then centres it. At 90 or 270 degrees the picture is shown sideways, so width
     * and height swap. For example, a 1280x720 preview at 90 degrees gives 720/1280 = 0.5625; in a
     * 1080x1600 area (ratio 0.675) the else branch sets 0.5625 * 1600 = 900 wide and 1600 high.
     */
    private void refreshSurfaceSize() {
        float previewHeight;
        float previewWidth;
        if (actualCameraRotate == 90 || actualCameraRotate == 270) {
            previewHeight = camera.getParameters().getPreviewSize().width;
            previewWidth = camera.getParameters().getPreviewSize().height;
        } else {
            previewHeight = camera.getParameters().getPreviewSize().height;
            previewWidth = camera.getParameters().getPreviewSize().width;
        }

        float ratioSurface = previewWidth / previewHeight;
        float ratioPreview = (float) viewWidth / (float) viewHeight;
        // The parent must be a RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();

        if (ratioSurface > ratioPreview) {
            lp.width = viewWidth;
            lp.height = (int) ((float) viewWidth / ratioSurface);
        } else {
            lp.width = (int) (ratioSurface * (float) viewHeight);
            lp.height = viewHeight;
        }
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.setLayoutParams(lp);
    }

    /**
     * Steps the display angle by 90 degrees, wrapping past 270 to 0, unless the frame is held. The
     * angle advances for any camera, but it is applied and the view refitted only when camera
     * index ID is front-facing, and refitting waits until a view size is known. A runtime failure
     * shows the freeze toast.
     */
    public void rotate(int ID, Camera camera) {
        try {
            boolean testFreezeCamera = testFreezeCamera();
            if (testFreezeCamera) {
                if (camera != null) {
                    CameraInfo info = new CameraInfo();
                    Camera.getCameraInfo(ID, info);
                    actualCameraRotate = actualCameraRotate + 90;
                    if (actualCameraRotate > 270) {
                        actualCameraRotate = 0;
                    }

                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        camera.setDisplayOrientation(actualCameraRotate);
                        if (viewWidth != 0) {
                            refreshSurfaceSize();
                        }
                    }
                }
            }
        } catch (RuntimeException re) {
            makeToast(getContext().getString(R.string.freezCamera));
        }
    }

    /**
     * Returns false and shows a toast while the frame is held; rotate, flashLight, autoFocus,
     * takePhoto and setZoom all call it first.
     */
    public boolean testFreezeCamera() {
        if (frameIsHold) {
            makeToast(getContext().getString(R.string.freezCamera));
            return false;
        }
        return true;
    }

    /**
     * Toggles the hold: stopping the preview leaves the last frame on screen, starting it resumes
     * live view. Releasing clears the flag before restarting, while holding sets it only after
     * stopPreview succeeds. Clearing flashIsOn makes the next flashLight call turn the torch on.
     */
    public void freezeCamera() {
        if (flashIsOn) {
            flashIsOn = false;
        }
        if (isCameraOpened()) {
            if (frameIsHold) {
                try {
                    frameIsHold = false;
                    camera.startPreview();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    camera.stopPreview();
                    frameIsHold = true;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Toggles torch mode when the device reports a flash, using flashIsOn to choose the direction,
     * and restarts the preview after the parameters are applied.
     */
    public void flashLight() {
        boolean testFreezeCamera = testFreezeCamera();
        if (testFreezeCamera) {
            boolean flashLight = isFlashLight();
            if (flashLight) {
                if (isCameraOpened()) {
                    try {
                        final Camera.Parameters p = camera.getParameters();
                        if (!flashIsOn) {
                            flashIsOn = true;
                            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        } else {
                            flashIsOn = false;
                            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        }
                        camera.setParameters(p);
                        camera.startPreview();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                makeToast(getContext().getString(R.string.noFlash));
            }
        }
    }

    /**
     * Runs one autofocus pass when the device has autofocus; when it ends, successful or not,
     * cameraRefresh reattaches and restarts the preview.
     */
    public void autoFocus() {
        boolean testFreezeCamera = testFreezeCamera();
        if (testFreezeCamera) {
            if (isCameraOpened()) {
                boolean autoFocus = isAutoFocus();
                if (autoFocus) {
                    Camera.AutoFocusCallback autoFocusCallback = (success, camera) -> cameraRefresh();

                    camera.autoFocus(autoFocusCallback);
                } else {
                    makeToast(getContext().getString(R.string.noAutoFocus));
                }
            }
        }
    }

    /**
     * Shows a wait popup over the cameraLayout view, then asks for a picture; only the JPEG
     * callback, the third takePicture argument, is given, and PhotoHandler receives the popup and
     * the listener.
     */
    public void takePhoto(OnSaveBitmapListener onSaveBitmapListener) {
        boolean testFreezeCamera = testFreezeCamera();
        if (testFreezeCamera) {
            if (isCameraOpened()) {
                try {
                    CustomWaitPopup takePhotoWaitPopup = new CustomWaitPopup(activity, R.id.cameraLayout, getContext().getString(R.string.custom_capture_wait_title));
                    takePhotoWaitPopup.startWaitPopup();
                    camera.takePicture(null, null, new PhotoHandler(getContext(), takePhotoWaitPopup, onSaveBitmapListener));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean isCameraOpened() {
        return camera != null;
    }


    /**
     * Maps a 0..100 slider to two overlay alphas: from 50 up the light overlay goes from 0 to 1,
     * below 50 the dark one is used. For example, 75 gives (75-50)*2 = 50, light alpha 0.5; 30
     * gives (100-30-51)*2 = 38, dark alpha 0.38; 49 gives 0.
     */
    public void previewBrightness(double progress, ImageView light, ImageView dark) {
        Log.d(TAG, "previewBrightness: " + progress);
        if (progress >= 50) {
            double alpha = (progress - 50) * 2;
            light.setAlpha(((int) alpha) / 100f);
            dark.setAlpha(0f);
        } else {
            double alpha = (100 - progress - 51) * 2;
            dark.setAlpha(((int) alpha) / 100f);
            light.setAlpha(0f);
        }
    }

    public void setZoom(int zoom) {
        if (maxZoom != 0) {
            Log.d(TAG, "setZoom: " + zoom);
            boolean testFreezeCamera = testFreezeCamera();
            if (testFreezeCamera) {
                if (isCameraOpened()) {
                    // Scales the slider so that (int)(maxZoom * 1.1) maps to maxZoom. With maxZoom
                    // 30 the divisor is 33: 33 gives 30 and 20 gives 600/33 = 18; results above
                    // maxZoom are skipped below.
                    int zoom1 = (int) (zoom * maxZoom / (double) ((int) (maxZoom * 1.1)));
                    if (zoom1 < 0) {
                        return;
                    }
                    try {
                        Camera.Parameters params = camera.getParameters();
                        if (params.isZoomSupported()) {
                            if (zoom1 <= maxZoom) {
                                params.setZoom(zoom1);
                                camera.setParameters(params);
                                // The display and preview are reattached after the zoom change,
                                // ignoring failures.
                                try {
                                    camera.setPreviewDisplay(this.getHolder());
                                } catch (Exception ignored) {
                                }
                                try {
                                    camera.startPreview();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Steps zoom by 3 in the pinch direction, clamped to 0..maxZoom, and stores the new spacing
     * for the next event. A zoom of 0 is first treated as 1, so spreading from 0 with maxZoom 30
     * gives 4, pinching from 2 gives -1 clamped to 0, and equal spacing turns 0 into 1.
     */
    private void handleZoom(MotionEvent event, Camera.Parameters params) {
        int maxZoom = params.getMaxZoom();
        int zoom = params.getZoom();
        float newDist = getFingerSpacing(event);
        if (zoom == 0) {
            zoom = 1;
        }
        if (newDist > mDist) {
            if (zoom < maxZoom) {
                zoom += 3;
                if (zoom > maxZoom)
                    zoom = maxZoom;
            }
        } else if (newDist < mDist) {
            if (zoom > 0) {
                zoom -= 3;
                if (zoom < 0)
                    zoom = 0;
            }
        }
        mDist = newDist;
        Log.d(TAG, "handleZoom: " + zoom);
        params.setZoom(zoom);
        camera.setParameters(params);
    }

    /**
     * Straight-line distance between the first two pointers; the event must carry at least two.
     */
    private float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Checks the device feature list, not the open camera's parameters.
     */
    private boolean isAutoFocus() {
        Context context = getContext();
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    }

    private boolean isFlashLight() {
        Context context = getContext();
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    private void makeToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Surface loss needs no handling here; the camera is released only by stopCamera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Passes camera index 1 to rotate for its front-facing check.
     */
    public void rotateClick() {
        rotate(1, camera);
    }

    /**
     * Reports whether the preview is held on a frozen frame.
     */
    public boolean getFreez() {
        return frameIsHold;
    }
}
