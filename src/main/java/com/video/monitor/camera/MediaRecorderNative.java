package com.video.monitor.camera;

import android.content.Context;
import android.hardware.Camera;

import com.jh.util.LogUtil;
import com.video.monitor.camera.model.MediaObject;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Records the camera's preview frames of each part into the part's file, for the encoder. */
public class MediaRecorderNative extends MediaRecorderBase implements IMediaRecorder {
    private MediaObject.MediaPart mPart;
    private OutputStream mOutput;

    public MediaRecorderNative(Context context) {
    }

    @Override
    public synchronized MediaObject.MediaPart startRecord(String key) {
        stopRecord();
        mPart = mMediaObject.buildMediaPart(getCameraType());
        try {
            mOutput = new BufferedOutputStream(new FileOutputStream(mPart.mediaPath));
        } catch (IOException e) {
            mMediaObject.removePart(mPart, true);
            mPart = null;
        }
        return mPart;
    }

    @Override
    public synchronized void stopRecord() {
        if (mPart != null) {
            mPart.recording = false;
            mPart.endTime = System.currentTimeMillis();
            mPart = null;
            try {
                mOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean getRecordState() {
        return mPart != null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        write(data, data == null ? 0 : data.length);
    }

    @Override
    public void receiveAudioData(byte[] sampleBuffer, int len) {
        write(sampleBuffer, len);
    }

    private synchronized void write(byte[] data, int len) {
        if (mPart != null && len > 0) {
            try {
                mOutput.write(data, 0, len);
            } catch (IOException e) {
                LogUtil.println("record write failed: " + e.getMessage());
            }
        }
    }

    @Override
    public void onAudioError(int what, String message) {
        LogUtil.println("record error " + what + ": " + message);
    }

    @Override
    public void release() {
        stopRecord();
        super.release();
    }
}
