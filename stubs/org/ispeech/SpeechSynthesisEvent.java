package org.ispeech;

/**
 * Stand-in for the speech SDK's playback listener.
 */
public interface SpeechSynthesisEvent {

	void onPlayStart();

	void onPlaySuccessful();

	void onPlayStopped();

	void onPlayFailed(Exception e);

	void onPlayCanceled();
}
