/*
 * Checks microphone access by trying to record, and merges permission arrays for a request.
 * OnPermissionResult is the callback shape, with granted and denied hooks keyed by request code.
 */
package com.jh.blackbox.util;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

/**
 * Permission Handler
 */

@TargetApi(Build.VERSION_CODES.M)
public class PermisstionUtil {

    /**
     * Success needs three things in order: the recorder builds and starts without throwing, its
     * state is recording, and a read of 640 bytes returns data; at 8000 Hz mono 16-bit that is 40
     * ms of audio. Every exit path releases the recorder.
     */
    public static boolean hasRecordPermission() {
        final int SAMPLE_RATE = 8000; // Hertz
        final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        byte[] bytes = new byte[640];
        AudioRecord audioRecord = null;
        try {
            // 防止某些手机崩溃
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
            audioRecord.startRecording();
        } catch (Exception e) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            return false;
        }

        // 根据开始录音判断是否有录音权限
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
            }
            return false;
        }

        // 根据录音的结果来判断是否有权限
        if (audioRecord.read(bytes, 0, bytes.length) <= 0) {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
            }
            return false;
        }

        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
        return true;
    }

    /**
     * Concat permissions
     *
     * @param permissions Array of permissions
     * @return Array of all permissions
     */
    public static String[] getPermissions(String[]... permissions) {
        // Two passes: the first sums lengths to size the result, the second copies in argument
        // order, keeping duplicates; no arguments gives an empty array and a null inner array
        // throws NullPointerException.
        int permissionCount = 0;
        for (String[] perms : permissions) {
            permissionCount += perms.length;
        }
        String[] ret = new String[permissionCount];

        int count = 0;
        for (String[] perms : permissions) {
            for (String perm : perms) {
                ret[count] = perm;
                count++;
            }
        }
        return ret;
    }

    /**
     * Abstract on permission result callback
     */
    public abstract static class OnPermissionResult {
        /**
         * Package-private, so only classes in this package can set these request details.
         */
        String[] permissions, deniedPermissions, rationalePermissions;
        int[] grantResults;
        int requestCode;
        String explainMsg;

        public abstract void granted(int requestCode);

        public abstract void denied(int requestCode);
    }
}
