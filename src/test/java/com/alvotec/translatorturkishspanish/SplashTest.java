/*
 * Checks Splash's first-run import of the dictionary asset and the later starts that skip it. The
 * import runs off the main thread, so the tests wait through Screen.nextStarted or Screen.until
 * while the main looper runs. The firstrun preference decides which path Splash takes, and it is
 * set only after an import succeeds.
 */
package com.alvotec.translatorturkishspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void firstStartImportsTheDictionaryAndOpensTheMainScreen() throws Exception {
		Splash splash = Robolectric.setupActivity(Splash.class);
		// The button starts the import, and MainActivity is started only when the import ends.
		splash.findViewById(R.id.btnProgressBar).performClick();

		assertEquals(MainActivity.class.getName(), Screen.nextStarted(splash).getComponent().getClassName());
		// Each non-empty line of sozluk.csv becomes one row, so the two counts match.
		long lines = Files.lines(Paths.get("src/main/assets/sozluk.csv")).filter(line -> !line.isEmpty()).count();
		assertEquals(lines, new Database(splash).getAllWords().getCount());
		// A Spanish entry whose Turkish side holds an apostrophe is looked up to show that the
		// quote survives the import.
		Cursor apostrophe = new Database(splash).getWorden("en España");
		assertTrue(apostrophe.moveToFirst());
		assertEquals("İspanya'da", apostrophe.getString(apostrophe.getColumnIndex(Database.TR)));
		assertEquals(splash.getString(R.string.installed), ShadowToast.getTextOfLatestToast());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("firstrun", false));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void failedImportInstallsNothingAndMayRunAgain() {
		// The trigger aborts the insert of the row whose Turkish word is ay, so the import fails
		// part way through.
		new Database(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
				"CREATE TRIGGER full BEFORE INSERT ON dictionary WHEN NEW.tr = 'ay' BEGIN SELECT RAISE(ABORT, 'disk full'); END");
		Splash splash = Robolectric.setupActivity(Splash.class);
		View button = splash.findViewById(R.id.btnProgressBar);
		button.performClick();

		// The button is enabled again once the import gives up, and until waits for that.
		Screen.until(() -> button.isEnabled());
		assertEquals(splash.getString(R.string.notinstalled), ShadowToast.getTextOfLatestToast());
		// No rows remain, so rows inserted before the failure are dropped too. firstrun stays
		// false, so the next start tries again.
		assertEquals(0, new Database(splash).getAllWords().getCount());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("firstrun", false));
		assertFalse(splash.isFinishing());
	}

	@Test
	public void laterStartShowsTheSplashScreenWithoutImporting() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("firstrun", true).commit();
		Splash splash = Robolectric.setupActivity(Splash.class);
		// With firstrun already true, the import button is hidden and MainActivity starts without
		// a click.
		assertEquals(View.GONE, splash.findViewById(R.id.btnProgressBar).getVisibility());

		assertEquals(MainActivity.class.getName(), Screen.nextStarted(splash).getComponent().getClassName());
		assertEquals(0, new Database(splash).getAllWords().getCount());
		assertTrue(splash.isFinishing());
	}
}
