/*
 * Builds its whole screen in code: one TextView holding the aboutus string resource, with no
 * layout file and no state.
 */
package com.alvotec.translatorturkishspanish;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the aboutus text.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.aboutus);
		setContentView(text);
	}
}
