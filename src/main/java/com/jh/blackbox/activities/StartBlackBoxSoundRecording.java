/*
 * Requests sound recording by posting a new StartSoundRecordingEvent on the shared EventControler
 * bus; the context argument is not used.
 */
package com.jh.blackbox.activities;

import android.content.Context;

import com.jh.blackbox.model.StartSoundRecordingEvent;
import com.jh.eventControler.EventControler;

/**
 * 启动录音
 *
 * 
 */
public class StartBlackBoxSoundRecording{
   
    /**
     * 
     * 发送开始录音事件
     * @param mContext
     */
    public void viewActivity(Context mContext) {  
        StartSoundRecordingEvent mStartRecording = new StartSoundRecordingEvent();
        EventControler.getDefault().post(mStartRecording);
     } 
}
