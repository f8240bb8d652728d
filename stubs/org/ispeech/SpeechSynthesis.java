/*
 * Speaks through the device's TextToSpeech, not online; sets Turkish only for voice types
 * containing "turkish" and reports success once the text is queued.
 */
package org.ispeech;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.ispeech.error.BusyException;
import org.ispeech.error.InvalidApiKeyException;
import org.ispeech.error.NoNetworkException;

/**
 * Stand-in for the speech SDK's online synthesis: it hands the text on to the platform's
 * TextToSpeech, in Turkish for a Turkish voice type.
 */
public class SpeechSynthesis {

	private static SpeechSynthesis instance;
	private final TextToSpeech tts;
	private SpeechSynthesisEvent event;
	private int streamType;

	private SpeechSynthesis(Context context) {
		tts = new TextToSpeech(context.getApplicationContext(), null);
	}

	public static SpeechSynthesis getInstance(Context context) throws InvalidApiKeyException {
		if (instance == null) {
			instance = new SpeechSynthesis(context);
		}
		return instance;
	}

	public void setSpeechSynthesisEvent(SpeechSynthesisEvent event) {
		this.event = event;
	}

	public void setVoiceType(String voiceType) {
		if (voiceType.contains("turkish")) {
			tts.setLanguage(new Locale("tr", "TR"));
		}
	}

	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}

	public void speak(String text) throws BusyException, NoNetworkException {
		Bundle params = new Bundle();
		params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, streamType);
		event.onPlayStart();
		if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, "speech") == TextToSpeech.SUCCESS) {
			event.onPlaySuccessful();
		} else {
			event.onPlayFailed(new Exception("TextToSpeech failed"));
		}
	}

	public TextToSpeech getTTSEngine() {
		return tts;
	}
}
