/*
 * Reacts to the first detected face, or to a timeout, by setting the recorder's recognition flag,
 * restarting its preview and sending the onPhotographChanged event. The constructor starts a
 * main-looper handler that sends message 3 to itself once per second. After timeLimit ticks
 * without recognition, the handler runs the same sequence. The shared recognition flag on
 * MediaRecorderBase stops either path from firing once the other has. removeGoogleDetect cancels
 * any pending tick.
 */
package com.video.monitor.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.video.monitor.utils.EventHandler;

public class GoogleDetectListenerImpl implements
        Camera.FaceDetectionListener {

    private MediaRecorderBase mMediaRecorder;

    private MainHandler mainHandler = new MainHandler();
    /**
     * One-second ticks before the fallback fires; with 15 it runs about 15 seconds after
     * construction.
     */
    private int timeLimit = 15;

    public GoogleDetectListenerImpl(MediaRecorderBase mr) {
        mMediaRecorder = mr;
        // The first tick runs at once with num 0, so the countdown starts as soon as the listener
        // exists.
        mainHandler.sendEmptyMessage(3);
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        // Checking the recognition flag first means a late detection callback does nothing once
        // the timer has fired.
        if (null != faces && faces.length > 0 && !mMediaRecorder.isRecognition()) {

            mMediaRecorder.setRecognition(true);
            camera.stopFaceDetection();
            mMediaRecorder.stopPreview();
            mMediaRecorder.startPreview();
            EventHandler.notifyEvent(EventHandler.Event.onPhotographChanged);//人脸识别

        }
    }

    public void removeGoogleDetect() {
        mainHandler.removeMessages(3);
    }

    private class MainHandler extends Handler {
        private int num;

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 3:
                    // Trace: ticks at num 0 to 14 increment and reschedule, and the tick seen with
                    // num 15 fires the fallback.
                    if (num >= timeLimit && !mMediaRecorder.isRecognition()) {

                        mMediaRecorder.setRecognition(true);
                        mMediaRecorder.stopPreview();
                        mMediaRecorder.startPreview();
                        EventHandler.notifyEvent(EventHandler.Event.onPhotographChanged);//人脸识别
                    } else if (num < timeLimit && !mMediaRecorder.isRecognition()) {
                        num++;
                        sendEmptyMessageDelayed(3, 1000);

                    } else {
                        // Reached once recognition is already set, which ends the loop without
                        // rescheduling.
                        removeMessages(3);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
