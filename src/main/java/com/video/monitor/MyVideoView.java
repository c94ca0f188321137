/*
 * Wraps VideoView so that the player the framework prepares is kept. The constructor sets the one
 * internal prepared listener. That listener stores the player, applies the looping flag and then
 * passes the event on to the caller's listener. Setting a new path drops the stored player, so
 * isPrepared reads false until the new video is ready.
 */
package com.video.monitor;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A VideoView that tells whether its video is prepared and can loop it. */
public class MyVideoView extends VideoView {
    private MediaPlayer mPlayer;
    private boolean mLooping;
    private MediaPlayer.OnPreparedListener mListener;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPlayer = mp;
                mp.setLooping(mLooping);
                if (mListener != null) {
                    mListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setVideoPath(String path) {
        // Cleared before the new path is set, so a query between the two videos never reports the
        // old player as prepared.
        mPlayer = null;
        super.setVideoPath(path);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        // Only stores the caller's listener, so the internal one stays in place and remains the
        // only place that sets mPlayer.
        mListener = listener;
    }

    public boolean isPrepared() {
        return mPlayer != null;
    }

    public void setLooping(boolean looping) {
        // Remembered so that a call made before preparation still takes effect when onPrepared
        // applies it to the new player.
        mLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }
}
