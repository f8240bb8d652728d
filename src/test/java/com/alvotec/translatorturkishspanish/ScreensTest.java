/*
 * Checks the side screens. It covers Dictionary's list, search and hand-off to EditDictionary,
 * EditDictionary's update and cancel, and Settings' preferences reaching MainActivity. Words go
 * straight into the database through Screen.addWords. Each test reads the results back through
 * Database or the intents the screens start.
 */
package com.alvotec.translatorturkishspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void dictionaryListsNarrowsAndOpensTheChosenWord() {
		// Three pairs; the search below keeps ev and elma, which start with e, and drops kedi.
		Screen.addWords("kedi", "gato", "ev", "casa", "elma", "manzana");
		Dictionary dictionary = Robolectric.setupActivity(Dictionary.class);
		ListView words = dictionary.findViewById(R.id.words);
		assertEquals(3, words.getAdapter().getCount());

		((EditText) dictionary.findViewById(R.id.search)).setText("e");
		assertEquals(2, words.getAdapter().getCount());
		// Position 1 of the narrowed list is ev, so elma comes first. The click passes that row's
		// id, as a tap on the list would.
		words.performItemClick(null, 1, words.getAdapter().getItemId(1));
		Intent edit = shadowOf(dictionary).getNextStartedActivity();
		assertEquals(EditDictionary.class.getName(), edit.getComponent().getClassName());
		assertEquals("ev", edit.getStringExtra("tr"));
		assertEquals("casa", edit.getStringExtra("en"));
		// worddbid is the clicked row's id as text, and Dictionary finishes itself once
		// EditDictionary is started.
		assertEquals(String.valueOf(words.getAdapter().getItemId(1)), edit.getStringExtra("worddbid"));
		assertTrue(dictionary.isFinishing());
	}

	/**
	 * Opens EditDictionary with the extras Dictionary sends, then changes the Spanish field to
	 * hogar, so only update should store the change.
	 */
	EditDictionary edit(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditDictionary.class)
				.putExtra("worddbid", id).putExtra("tr", "ev").putExtra("en", "casa");
		EditDictionary edit = Robolectric.buildActivity(EditDictionary.class, intent).setup().get();
		((EditText) edit.findViewById(R.id.en)).setText("hogar");
		return edit;
	}

	/**
	 * Reads the Spanish column of the row with the given id through a new Database helper.
	 */
	String spanishOf(int id) {
		Cursor c = new Database(RuntimeEnvironment.getApplication()).getWords(id);
		c.moveToFirst();
		return c.getString(c.getColumnIndex(Database.EN));
	}

	@Test
	public void editDictionaryUpdatesOrCancelsAndReturnsToTheDictionary() {
		Screen.addWords("ev", "casa");
		// The one pair added to the empty table gets row id 1, the id passed here.
		EditDictionary cancelled = edit("1");
		// Cancel leaves casa in place. Both buttons reopen Dictionary and finish EditDictionary.
		Screen.click(cancelled, R.string.cancel, 0);
		assertEquals("casa", spanishOf(1));
		assertEquals(Dictionary.class.getName(), shadowOf(cancelled).getNextStartedActivity().getComponent().getClassName());
		assertTrue(cancelled.isFinishing());

		EditDictionary updated = edit("1");
		Screen.click(updated, R.string.update, 0);
		assertEquals("hogar", spanishOf(1));
		assertEquals(Dictionary.class.getName(), shadowOf(updated).getNextStartedActivity().getComponent().getClassName());
		assertTrue(updated.isFinishing());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void settingsHoldEachPreferenceAndReachTheMainScreen() {
		// MainActivity is set up first so that its pause and resume below can pick up the changed
		// preference.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Settings settings = Robolectric.setupActivity(Settings.class);
		for (String key : new String[] { "micison", "speakAuto", "deleteonclick", "screentype", "ads" }) {
			assertTrue(settings.findPreference(key) instanceof CheckBoxPreference);
		}
		ListPreference textsize = (ListPreference) settings.findPreference("textsize");
		// textsize is medium until it is set. After small is chosen, MainActivity reports a size
		// of 16 once it resumes, so it rereads the preference there.
		assertEquals("medium", textsize.getValue());
		textsize.setValue("small");

		main.pause().resume();
		assertEquals(16f, ((EditText) main.get().findViewById(R.id.editText1)).getTextSize(), 0.01f);
	}
}
