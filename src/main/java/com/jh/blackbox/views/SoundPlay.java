/*
 * Wraps one MediaPlayer in a small state machine. play creates the player and prepares it
 * asynchronously, and onPrepared starts it. pause toggles between paused and playing. Completion,
 * an error or stop releases the player, so the next play starts over from the beginning. mPrepared
 * guards every call that needs a prepared player, and each change of state is reported to the
 * listener.
 */
package com.jh.blackbox.views;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

/**
 * Plays one recording from its URL, streamed by a MediaPlayer; the listener hears, on the thread
 * that made the player, when it starts, ends and fails. A second play() after pause() goes on
 * from where it stopped.
 */
public class SoundPlay implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	private String mUrl;
	private SoundPlayListener mListener;
	private MediaPlayer mPlayer;
	/**
	 * True only between onPrepared and release. start or pause on an unprepared MediaPlayer would
	 * be an illegal-state error.
	 */
	private boolean mPrepared;

	public SoundPlay(String url, View view, SoundPlayListener listener) {
		mUrl = url;
		mListener = listener;
	}

	public void play() {
		// The player already exists. It is either still preparing, and onPrepared will start it,
		// or prepared and paused, and it resumes.
		if (mPlayer != null) {
			if (mPrepared && !mPlayer.isPlaying()) {
				mPlayer.start();
				mListener.audioPlaying();
			}
			return;
		}
		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnErrorListener(this);
		try {
			mPlayer.setDataSource(mUrl);
			mPlayer.prepareAsync();
		} catch (Exception e) {
			// setDataSource or prepareAsync can throw. Routing that through onError releases the
			// player and tells the listener, as a later failure would.
			onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/** Pauses a playing recording, or goes on with a paused one. */
	public void pause() {
		if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
			mPlayer.pause();
			mListener.audioPlayed();
		} else {
			play();
		}
	}

	public void stop() {
		if (mPlayer != null && mPrepared) {
			mPlayer.stop();
			mListener.audioPlayed();
		}
		// Releases even a player still preparing, so a pending onPrepared never arrives.
		onDestory();
	}

	/** Releases the player. */
	public void onDestory() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
			mPrepared = false;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mPrepared = true;
		mp.start();
		mListener.audioPlaying();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mListener.audioPlayed();
		onDestory();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		onDestory();
		mListener.audioPlayError();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	public interface SoundPlayListener {
		void audioPlaying();

		void audioPlayed();

		void audioPlayError();
	}
}
