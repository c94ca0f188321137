/*
 * A preview surface that, once setTouchFocus has given it a recorder, asks that recorder to focus
 * each time a finger lifts; before then, touches are taken and ignored.
 */
package com.video.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.video.monitor.camera.MediaRecorderNative;

/** The camera preview; a tap focuses the camera of the given recorder. */
public class FocusSurfaceView extends SurfaceView {
    private MediaRecorderNative mMediaRecorder;

    public FocusSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchFocus(MediaRecorderNative mediaRecorder) {
        mMediaRecorder = mediaRecorder;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mMediaRecorder != null) {
            mMediaRecorder.manualFocus();
        }
        // Returning true for every action, ACTION_DOWN included, keeps the later ACTION_UP coming
        // to this view.
        return true;
    }
}
