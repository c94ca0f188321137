/* Stand-in for the audio-record component's constants: its name in the component registry. */
package com.jinher.audiorecordinterface.constants;

public class MVPAudioRecordConstants {
    public static final String MVPAudioRecord = "MVPAudioRecord";
}
