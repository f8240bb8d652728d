package com.alvotec.translatorturkishspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/** Runs the main looper until the background task has handed on a started activity. */
	static Intent nextStarted(android.app.Activity activity) {
		return await(() -> shadowOf(activity).getNextStartedActivity());
	}

	static <T> T await(Supplier<T> result) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = result.get();
			if (value != null) {
				return value;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	@Test
	public void firstStartImportsTheDictionaryAndOpensTheMainScreen() throws Exception {
		Splash splash = Robolectric.setupActivity(Splash.class);
		splash.findViewById(R.id.btnProgressBar).performClick();

		assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
		long lines = Files.lines(Paths.get("src/main/assets/sozluk.csv")).count();
		assertEquals(lines, new Database(splash).getAllWords().getCount());
		assertEquals(splash.getString(R.string.installed), ShadowToast.getTextOfLatestToast());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("firstrun", false));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterStartShowsTheSplashScreenWithoutImporting() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("firstrun", true).commit();
		Splash splash = Robolectric.setupActivity(Splash.class);
		assertEquals(View.GONE, splash.findViewById(R.id.btnProgressBar).getVisibility());

		assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
		assertEquals(0, new Database(splash).getAllWords().getCount());
		assertTrue(splash.isFinishing());
	}
}
