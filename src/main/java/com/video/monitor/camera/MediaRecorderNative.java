/*
 * Records one part at a time with the platform MediaRecorder, using the camera that
 * MediaRecorderBase already opened. startRecord ends any running part, builds a new part in the
 * MediaObject, unlocks the camera to the recorder and starts writing to the part's file.
 * stopRecord closes the part's time span, stops and frees the recorder, locks the camera back and
 * closes the file. getRecordState is true only while a part is running.
 */
package com.video.monitor.camera;

import android.content.Context;
import android.media.MediaRecorder;

import com.jh.util.LogUtil;
import com.video.monitor.camera.model.MediaObject;

import java.io.FileOutputStream;
import java.io.IOException;

/** Records each part, the camera's picture and the microphone's sound, into the part's file. */
public class MediaRecorderNative extends MediaRecorderBase implements IMediaRecorder, MediaRecorder.OnErrorListener {
    /**
     * Set only after a successful start and cleared by stopRecord or a failed start, so its
     * presence is what getRecordState, and through it the button's red centre, reports.
     */
    private MediaObject.MediaPart mPart;
    private MediaRecorder mRecorder;
    private FileOutputStream mOutput;

    public MediaRecorderNative(Context context) {
    }

    /** Starts a new part; null when the camera is not open or the recorder cannot start. */
    @Override
    public MediaObject.MediaPart startRecord(String key) {
        // Ending any running part first keeps at most one recorder attached to the camera.
        stopRecord();
        if (camera == null) {
            return null;
        }
        // Requires setOutputDirectory to have run, since mMediaObject is only set there.
        mPart = mMediaObject.buildMediaPart(getCameraType());
        try {
            mOutput = new FileOutputStream(mPart.mediaPath);
            // MediaRecorder can only use the camera once it is unlocked; stopRecord locks it back.
            camera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(camera);
            // These calls keep the order MediaRecorder requires: sources before the format, the
            // format before the encoders and output, then prepare before start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mRecorder.setOutputFile(mOutput.getFD());
            mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            mRecorder.setOnErrorListener(this);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            // A failed start is logged, the part is dropped from the list and its file deleted,
            // and the method returns null.
            onAudioError(0, e.getMessage());
            mMediaObject.removePart(mPart, true);
            mPart = null;
        }
        return mPart;
    }

    @Override
    public void stopRecord() {
        if (mPart != null) {
            mPart.recording = false;
            // The end time closes this part's span for MediaObject.getDuration.
            mPart.endTime = System.currentTimeMillis();
            mPart = null;
        }
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // A part stopped before any frame was written has no data.
                LogUtil.println("record stop: " + e.getMessage());
            }
            mRecorder.release();
            mRecorder = null;
            if (camera != null) {
                // Gives the camera back to this class's own preview and parameter calls.
                camera.lock();
            }
        }
        if (mOutput != null) {
            try {
                mOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOutput = null;
        }
    }

    public boolean getRecordState() {
        return mPart != null;
    }

    /** The MediaRecorder takes the sound from the microphone itself. */
    @Override
    public void receiveAudioData(byte[] sampleBuffer, int len) {
    }

    @Override
    public void onAudioError(int what, String message) {
        LogUtil.println("record error " + what + ": " + message);
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        onAudioError(what, "extra " + extra);
        // A recorder error ends the part the same way a normal stop does.
        stopRecord();
    }

    @Override
    public void release() {
        // Stops recording before the base release frees the camera the recorder is using.
        stopRecord();
        super.release();
    }
}
