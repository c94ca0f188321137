/*
 * Stand-in for the audio-record component (a microphone device): "recording" writes a short WAV file of silence
 * (one second, 8 kHz mono 16-bit) in the app's cache folder and calls back with its RecordAudioData.
 */
package com.jinher.audiorecord;

import android.app.Activity;

import com.google.gson.Gson;
import com.jinher.audiorecordinterface.entity.RecordAudioData;
import com.jinher.audiorecordinterface.interfaces.IRecordBottomView;
import com.jinher.audiorecordinterface.interfaces.RecordResultCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordBottomView implements IRecordBottomView {
    private static final int RATE = 8000;
    private static final int MILLIS = 1000;

    @Override
    public void showRecordBottom(Activity activity, RecordResultCallBack callBack) {
        File file = new File(activity.getCacheDir(), "record_" + System.currentTimeMillis() + ".wav");
        int samples = RATE * MILLIS / 1000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        } catch (IOException e) {
            callBack.onResultCallBack(false, "");
            return;
        }
        String attTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        callBack.onResultCallBack(true, new Gson().toJson(new RecordAudioData(file.getPath(), MILLIS, attTime)));
    }
}
