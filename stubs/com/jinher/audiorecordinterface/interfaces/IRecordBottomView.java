/* Stand-in for the audio-record component's interface: records from the bottom of an activity and calls back with the recording. */
package com.jinher.audiorecordinterface.interfaces;

import android.app.Activity;

public interface IRecordBottomView {
    void showRecordBottom(Activity activity, RecordResultCallBack callBack);
}
