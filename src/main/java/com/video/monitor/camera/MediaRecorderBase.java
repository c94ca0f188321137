/*
 * Manages the camera's life cycle for a recorder. setSurfaceHolder and prepare attach the preview
 * surface, startPreview opens the camera for the current facing and starts drawing, and
 * stopPreview or release frees it. Switching, the torch, manual focus and face detection all act
 * on the open camera and skip their camera work when none is open. Subclasses record with the
 * shared camera, surface holder and MediaObject, and setOutputDirectory must run before any part
 * is built.
 */
package com.video.monitor.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.video.monitor.camera.model.MediaObject;

import java.io.IOException;

/**
 * Owns the camera and its preview. Camera state 1 is the back camera (the scene), state 2 the
 * front camera (the selfie, with face detection). Until the first switch the front camera is set.
 */
public abstract class MediaRecorderBase implements SurfaceHolder.Callback {
    protected Camera camera;
    protected MediaObject mMediaObject;
    protected SurfaceHolder mSurfaceHolder;
    /**
     * A facing constant, not a camera id; startPreview looks up the id whose facing matches it.
     */
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean mRecognition;
    private GoogleDetectListenerImpl mDetectListener;

    public MediaObject setOutputDirectory(String key, String dir) {
        mMediaObject = new MediaObject(key, dir);
        return mMediaObject;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        mSurfaceHolder = holder;
    }

    public void prepare() {
        if (mSurfaceHolder != null) {
            // Only registers for the surface callbacks; the camera itself opens in startPreview.
            mSurfaceHolder.addCallback(this);
        }
    }

    public void startPreview() {
        // An open camera is left as it is, so a second call opens nothing new; reopening needs
        // stopPreview first.
        if (camera != null) {
            return;
        }
        try {
            // If no camera matches, the facing constant itself is used as the id; if several
            // match, the last one found wins.
            int cameraId = mFacing;
            int orientation = 90;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == mFacing) {
                    cameraId = i;
                    orientation = info.orientation;
                }
            }
            camera = Camera.open(cameraId);
            // The rotation is counted the opposite way for the front camera: a sensor orientation
            // of 270 gives (360 - 270) % 360 = 90, while a back camera at 90 stays 90.
            camera.setDisplayOrientation(mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - orientation) % 360 : orientation);
            if (mSurfaceHolder != null) {
                camera.setPreviewDisplay(mSurfaceHolder);
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Stops the preview and frees the camera, which also turns the flash off. */
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void switchCamera() {
        // With no camera open only the facing flips, and the next startPreview uses it.
        mFacing = mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (camera != null) {
            stopPreview();
            startPreview();
        }
    }

    /** Turns the torch on or off; false when it is off afterwards or the device has no flash. */
    public boolean changeFlash(Context context) {
        if (camera == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Toggles from the current mode: anything other than torch, null included, turns the torch
        // on.
        boolean on = !Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        return on;
    }

    public void manualFocus() {
        if (camera != null) {
            try {
                // The focus result is ignored. autoFocus can throw a RuntimeException, for example
                // when no preview is running; it is caught and logged here.
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public int getCameraType() {
        return mFacing;
    }

    public int getCameraState() {
        // Back gives state 1 and every other facing gives state 2.
        return mFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? 1 : 2;
    }

    public boolean isRecognition() {
        return mRecognition;
    }

    public void setRecognition(boolean recognition) {
        mRecognition = recognition;
    }

    /** Waits for a face, or the listener's timer, to take the selfie. */
    public void startGoogleDetect() {
        // The previous listener is removed first, so at most one detection round is active, and
        // mRecognition is reset for the new round.
        removeGoogleDetect();
        mRecognition = false;
        mDetectListener = new GoogleDetectListenerImpl(this);
        // The listener is created even on cameras that report no face detection, but face
        // detection is only started when at least one face can be detected.
        if (camera != null && camera.getParameters().getMaxNumDetectedFaces() > 0) {
            camera.setFaceDetectionListener(mDetectListener);
            camera.startFaceDetection();
        }
    }

    public void removeGoogleDetect() {
        if (mDetectListener != null) {
            mDetectListener.removeGoogleDetect();
            mDetectListener = null;
        }
    }

    public void release() {
        // Detection is torn down before the camera it listens to is freed.
        removeGoogleDetect();
        stopPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new surface needs the preview reopened on it. When no camera is open nothing starts
        // here, and the owner must call startPreview.
        if (camera != null) {
            stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
