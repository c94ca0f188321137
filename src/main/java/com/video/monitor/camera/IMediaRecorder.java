/*
 * Contract for a recorder that starts and stops keyed media parts and receives audio.
 */
package com.video.monitor.camera;

import com.video.monitor.camera.model.MediaObject;

public interface IMediaRecorder {

    public void receiveAudioData(byte[] sampleBuffer, int len);

    public void stopRecord();

    public void onAudioError(int what, String message);

    public MediaObject.MediaPart startRecord(String key);

}
