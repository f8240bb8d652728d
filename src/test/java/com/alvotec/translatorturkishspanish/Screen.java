package com.alvotec.translatorturkishspanish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Works a screen as its user would: by the texts it shows, its popup menus and its waits. */
final class Screen {

	/** Taps the nth view that shows the given text. */
	static void click(Activity activity, int text, int nth) {
		List<View> found = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), activity.getString(text), found);
		found.get(nth).performClick();
	}

	private static void collect(View view, String text, List<View> found) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text, found);
			}
		}
	}

	/** Taps a menu button, then the item of the popup that it opens. */
	static void popup(Activity activity, int button, int item) {
		activity.findViewById(button).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
	}

	/** Taps the positive button of the latest dialog. */
	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void addWords(String... trEn) {
		Database database = new Database(RuntimeEnvironment.getApplication());
		for (int i = 0; i < trEn.length; i += 2) {
			ContentValues cv = new ContentValues();
			cv.put(Database.TR, trEn[i]);
			cv.put(Database.EN, trEn[i + 1]);
			database.getWritableDatabase().insert(Database.DICTIONARY, null, cv);
		}
	}

	/** Runs the main looper until the activity has started another, as a background task does. */
	static Intent nextStarted(Activity activity) {
		return until(() -> shadowOf(activity).getNextStartedActivity());
	}

	/** Runs the main looper until the result is there and not false. */
	static <T> T until(Supplier<T> result) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T found = result.get();
			if (found != null && !Boolean.FALSE.equals(found)) {
				return found;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}
}
