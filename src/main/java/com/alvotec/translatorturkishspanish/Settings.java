package com.alvotec.translatorturkishspanish;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings on the default shared preferences that MainActivity reads.
 */
public class Settings extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
