/*
 * Event type with no fields; only its type carries meaning.
 */
package com.jh.blackbox.model;

	public class StartSoundRecordingEvent {
	}
