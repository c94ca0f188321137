/* Stand-in for the audio-record component's result callback: whether a recording was made, and its RecordAudioData as JSON. */
package com.jinher.audiorecordinterface.interfaces;

public interface RecordResultCallBack {
    void onResultCallBack(boolean recorded, String json);
}
