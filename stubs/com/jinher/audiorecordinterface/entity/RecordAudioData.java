/* Stand-in for the audio-record component's recording: its file, its length in milliseconds and when it was made. */
package com.jinher.audiorecordinterface.entity;

public class RecordAudioData {
    private String recordPath;
    private long recordDuration;
    private String attTime;

    public RecordAudioData(String recordPath, long recordDuration, String attTime) {
        this.recordPath = recordPath;
        this.recordDuration = recordDuration;
        this.attTime = attTime;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public long getRecordDuration() {
        return recordDuration;
    }

    public String getAttTime() {
        return attTime;
    }
}
