/*
 * Drives MainActivity under Robolectric through its field popups, buttons, main menu and options
 * menu. The tests check the clipboard, toasts, dialogs, started intents, focus, spoken text and
 * the tracker log. Each test first calls start, which writes the wanted preferences and only then
 * launches the activity, so the screen is built from them. Screen does the taps, finding views by
 * their shown text or popup items by id. One test swaps in a temporary SecurityManager to catch
 * System.exit.
 */
package com.alvotec.translatorturkishspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainToolsTest {

	/**
	 * Filled by start, which looks up the Turkish and Spanish text boxes by their ids after the
	 * activity is up.
	 */
	MainActivity main;
	EditText turkish;
	EditText spanish;

	/**
	 * Takes preferences as alternating key, value pairs. A Boolean value goes in with putBoolean
	 * and any other value is cast to String. An odd count therefore throws
	 * ArrayIndexOutOfBoundsException, and an Integer value throws ClassCastException; start("ads",
	 * true) stores one boolean.
	 */
	void start(Object... preferences) {
		android.content.SharedPreferences.Editor edit = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		for (int i = 0; i < preferences.length; i += 2) {
			if (preferences[i + 1] instanceof Boolean) {
				edit.putBoolean((String) preferences[i], (Boolean) preferences[i + 1]);
			} else {
				edit.putString((String) preferences[i], (String) preferences[i + 1]);
			}
		}
		// commit writes synchronously, so the values are in place before setupActivity takes
		// MainActivity through create, start and resume.
		edit.commit();
		main = Robolectric.setupActivity(MainActivity.class);
		turkish = main.findViewById(R.id.editText1);
		spanish = main.findViewById(R.id.editText2);
	}

	@Test
	public void eachFieldMenuCopiesDeletesPastesAndShares() {
		start();
		// One row per field: the popup's menu button, then the copy, delete, paste and export
		// items, indexed 0 to 4 below.
		int[][] ids = { { R.id.menu1, R.id.copylang1, R.id.deletelang1, R.id.pastelang1, R.id.exportlang1 },
				{ R.id.menu2, R.id.copylang2, R.id.deletelang2, R.id.pastelang2, R.id.exportlang2 } };
		EditText[] fields = { turkish, spanish };
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		for (int n = 0; n < 2; n++) {
			fields[n].setText("kedi" + n);
			// With the clipboard cleared, pasting must leave the field's text as it was.
			clipboard.clearPrimaryClip();
			Screen.popup(main, ids[n][0], ids[n][3]);
			assertEquals("kedi" + n, fields[n].getText().toString());
			Screen.popup(main, ids[n][0], ids[n][1]);
			assertEquals("kedi" + n, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
			assertEquals(main.getString(R.string.textcopied), ShadowToast.getTextOfLatestToast());
			// Delete empties the field. The paste after it brings kedi0 or kedi1 back, which
			// proves copy put the text on the clipboard.
			Screen.popup(main, ids[n][0], ids[n][2]);
			assertEquals("", fields[n].getText().toString());
			Screen.popup(main, ids[n][0], ids[n][3]);
			assertEquals("kedi" + n, fields[n].getText().toString());
			Screen.popup(main, ids[n][0], ids[n][4]);
			// Export starts a chooser, and the share intent it wraps sits in EXTRA_INTENT with the
			// sendto subject and the field's text.
			Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(main.getString(R.string.sendto), share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals("kedi" + n, share.getStringExtra(Intent.EXTRA_TEXT));
		}
		// A clip that holds only a URI, with no text, still pastes as the URI's string.
		clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://example.com/kedi")));
		Screen.popup(main, R.id.menu2, R.id.pastelang2);
		assertEquals("https://example.com/kedi", spanish.getText().toString());
	}

	@Test
	public void addToDictionaryStoresThePairOnceConfirmed() {
		start();
		// With both fields empty, the Spanish field's add item only toasts notexttoadd.
		Screen.popup(main, R.id.menu2, R.id.addtodictlang2);
		assertEquals(main.getString(R.string.notexttoadd), ShadowToast.getTextOfLatestToast());

		turkish.setText("elma");
		spanish.setText("manzana");
		Screen.popup(main, R.id.menu1, R.id.addtodictlang1);
		// The pair is stored only once the dialog's positive button is pressed. The lookup below
		// proves it: a dictionary translation of elma gives manzana followed by a comma and a
		// space.
		Screen.confirm();
		spanish.setText("");
		Screen.click(main, R.string.trtoes, 0);
		assertEquals("manzana, ", spanish.getText().toString());
	}

	@Test
	public void speaksEachFieldAndEachTranslationWhenAsked() {
		// Stored in the app's database ahead of the translation of ev below.
		Screen.addWords("ev", "casa");
		start("speakAuto", true);
		turkish.setText("merhaba");
		// The first speak button speaks the Turkish field through the synthesis engine, and the
		// second speaks the Spanish field through ttobj.
		Screen.click(main, R.string.speak, 0);
		assertEquals("merhaba", shadowOf(main.synthesis.getTTSEngine()).getLastSpokenText());
		spanish.setText("hola");
		Screen.click(main, R.string.speak, 1);
		assertEquals("hola", shadowOf(main.ttobj).getLastSpokenText());

		turkish.setText("ev");
		// With speakAuto on, a dictionary translation is spoken as soon as it fills the Spanish
		// field, trailing comma included.
		Screen.click(main, R.string.trtoes, 0);
		assertEquals("casa, ", shadowOf(main.ttobj).getLastSpokenText());
	}

	@Test
	public void speechInputGoesToTheFocusedFieldAndIsTranslated() {
		Screen.addWords("dünya", "mundo");
		start();
		// Tapping the first view labelled spanish focuses the Spanish field, so the talk button
		// asks the recognizer for es-ES.
		Screen.click(main, R.string.spanish, 0);
		assertTrue(spanish.hasFocus());
		Screen.click(main, R.string.talk, 0);
		Intent recognizer = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("es-ES", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<>(Arrays.asList("mundo")));
		// Feeding the recognizer result back puts its match, mundo, in the focused field and
		// translates it into the Turkish one.
		shadowOf(main).receiveResult(recognizer, Activity.RESULT_OK, result);
		assertEquals("mundo", spanish.getText().toString());
		assertEquals("dünya, ", turkish.getText().toString());
	}

	@Test
	public void keyboardAndFocusButtonsServeTheirField() {
		start();
		// Index 1 is the Spanish field's write button: it focuses that field and shows the soft
		// keyboard.
		Screen.click(main, R.string.write, 1);
		assertTrue(spanish.hasFocus());
		InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		Screen.click(main, R.string.write, 0);
		assertTrue(turkish.hasFocus());
		Screen.click(main, R.string.spanish, 0);
		assertTrue(spanish.hasFocus());
		Screen.click(main, R.string.turkish, 0);
		assertTrue(turkish.hasFocus());
	}

	@Test
	public void mainMenuOpensScreensAndDialogs() {
		start();
		// The settings and dictionary items start their activities, while help and about only show
		// alert dialogs.
		Screen.popup(main, R.id.menu, R.id.settings);
		assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		Screen.popup(main, R.id.menu, R.id.dictionary);
		assertEquals(Dictionary.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		Screen.popup(main, R.id.menu, R.id.help);
		assertEquals(main.getString(R.string.helptxt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Screen.popup(main, R.id.menu, R.id.about);
		assertEquals(main.getString(R.string.aboutus), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Confirming the about dialog opens a view intent. Confirming the pro version dialog opens
		// one whose data ends in the pro app's package name.
		Screen.confirm();
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
		Screen.popup(main, R.id.menu, R.id.proversion);
		Screen.confirm();
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("com.alvotec.translatorpro"));
	}

	@Test
	@SuppressWarnings("removal")
	public void exitEndsTheApp() {
		start();
		// Turns System.exit into a SecurityException that carries its status. checkPermission is
		// left empty so that every other permission check passes, including removing this manager
		// in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission permission) {
			}
		});
		// The AssertionError is not a SecurityException, so it escapes the catch and fails the
		// test when exit is never called. finally removes the manager either way, so later tests
		// run without it.
		try {
			Screen.popup(main, R.id.menu, R.id.exit);
			throw new AssertionError("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// exit threw and nothing after it ran, so a finishing activity shows that finish was
		// called before System.exit(0).
		assertTrue(main.isFinishing());
	}

	@Test
	public void optionsMenuOpensSettingsDictionaryAndTheAboutScreen() {
		start();
		Class<?>[] screens = { Settings.class, Dictionary.class, About.class };
		int[] items = { R.id.settings, R.id.dictionary, R.id.about };
		for (int i = 0; i < 3; i++) {
			// clickMenuItem goes through the options menu rather than the main menu button's
			// popup, and each item starts its own screen.
			shadowOf(main).clickMenuItem(items[i]);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
		}
		// About is built apart from MainActivity; its content view is a lone TextView holding
		// aboutus.
		Activity about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals(about.getString(R.string.aboutus), ((android.widget.TextView) shadowOf(about).getContentView()).getText().toString());
	}

	@Test
	public void settingsShapeTheScreen() {
		start("textsize", "large", "screentype", true, "ads", true, "deleteonclick", true, "micison", true);
		// With textsize large, getTextSize reports 30 on both fields.
		assertEquals(30f, turkish.getTextSize(), 0.01f);
		assertEquals(30f, spanish.getTextSize(), 0.01f);
		// With screentype true the two fields sit in different parents, and with ads true the ad
		// layout has no child.
		assertNotSame(turkish.getParent(), spanish.getParent());
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.ad_layout)).getChildCount());

		turkish.setText("ev");
		spanish.setText("casa");
		// With deleteonclick, a tap on the Turkish field clears both fields; with micison, it also
		// starts speech recognition.
		turkish.performClick();
		assertEquals("", turkish.getText().toString());
		assertEquals("", spanish.getText().toString());
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
				shadowOf(main).getNextStartedActivityForResult().intent.getAction());

		// Focusing the Turkish field may queue more recognizer requests. The empty loop pops them
		// all, so the next pending request can only come from the Spanish field gaining focus.
		turkish.requestFocus();
		while (shadowOf(main).getNextStartedActivityForResult() != null);
		spanish.requestFocus();
		assertEquals("es-ES", shadowOf(main).getNextStartedActivityForResult().intent
				.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		// Exactly one recognizer request, in es-ES, follows the Spanish field gaining focus.
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	@Test
	public void defaultScreenShowsTheBannerAndTracksTheScreen() {
		start();
		// By default the fields share a parent and the ad layout holds one banner view.
		assertSame(turkish.getParent(), spanish.getParent());
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.ad_layout)).getChildCount());
		// The tracker's log shows activityStart written during setup and activityStop only after
		// onStop, in that order.
		assertEquals("activityStart MainActivity", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
		main.onStop();
		assertEquals("activityStop MainActivity", ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
	}

	@Test
	public void offlineShowsNoBannerButAToast() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network, set before start, makes MainActivity toast nointernet, add no
		// banner and log no tracker start.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		start();
		assertEquals(main.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.ad_layout)).getChildCount());
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").isEmpty());
	}
}
