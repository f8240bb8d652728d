/*
 * Checks the three translate buttons: dictionary lookups in each direction, the translate button's
 * choice of field, and the online fallback through HandleJSON for a phrase the dictionary lacks.
 * Every test starts from the same three pairs, two of them for ev.
 */
package com.alvotec.translatorturkishspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import translationservice.TranslationService;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

	MainActivity main;
	EditText turkish;
	EditText spanish;

	@Before
	public void setUp() {
		// ev appears twice, so a lookup joins casa and hogar, each followed by a comma and a
		// space.
		Screen.addWords("ev", "casa", "ev", "hogar", "dünya", "mundo");
		main = Robolectric.setupActivity(MainActivity.class);
		turkish = main.findViewById(R.id.editText1);
		spanish = main.findViewById(R.id.editText2);
	}

	@Test
	public void turkishToSpanishJoinsEveryDictionaryMatch() {
		turkish.setText("ev");
		Screen.click(main, R.string.trtoes, 0);
		assertEquals("casa, hogar, ", spanish.getText().toString());
	}

	@Test
	public void spanishToTurkishUsesTheDictionary() {
		spanish.setText("mundo");
		Screen.click(main, R.string.estotr, 0);
		assertEquals("dünya, ", turkish.getText().toString());
	}

	@Test
	public void translateTakesWhicheverFieldHoldsText() {
		// translate uses the Turkish field when it holds text and the Spanish one when the Turkish
		// field is empty.
		turkish.setText("ev");
		Screen.click(main, R.string.translate, 0);
		assertEquals("casa, hogar, ", spanish.getText().toString());

		turkish.setText("");
		spanish.setText("mundo");
		Screen.click(main, R.string.translate, 0);
		// Through the translate button, the Spanish to Turkish result has no trailing comma.
		assertEquals("dünya", turkish.getText().toString());
	}

	@Test
	public void phraseMissingFromTheDictionaryIsTranslatedOnline() throws Exception {
		// Port 0 lets the system pick a free port, and the property points HandleJSON's requests
		// at it.
		TranslationService service = new TranslationService(0, "src/main/assets/sozluk.csv");
		System.setProperty("translator.service", "http://127.0.0.1:" + service.getPort());
		try {
			turkish.setText("merhaba dünya");
			Screen.click(main, R.string.trtoes, 0);
			assertEquals("hola mundo", spanish.getText().toString());

			// With the service stopped the request fails, so the Spanish field stays empty.
			service.stop();
			turkish.setText("merhaba");
			Screen.click(main, R.string.trtoes, 0);
			assertEquals("", spanish.getText().toString());
		} finally {
			// Clearing the property keeps later tests from sending requests to this port.
			System.clearProperty("translator.service");
			service.stop();
		}
	}

	@Test
	public void nothingHappensWithBothFieldsEmpty() {
		Screen.click(main, R.string.translate, 0);
		Screen.click(main, R.string.trtoes, 0);
		Screen.click(main, R.string.estotr, 0);
		assertEquals("", turkish.getText().toString());
		assertEquals("", spanish.getText().toString());
		assertNull(ShadowToast.getLatestToast());
	}
}
