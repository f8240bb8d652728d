/*
 * Translates text between a Turkish field (language1) and a Spanish field (language2). Each
 * translation first looks the text up in a local dictionary database, and only asks an online
 * translation service when the lookup finds nothing and a network is up. Preferences are read in
 * onCreate and refreshed in onResume; they set the layout, the text size, whether fields clear on
 * tap, whether tapping starts speech recognition and whether results are spoken aloud. Tapping or
 * focusing a field sets lang1focus/lang2focus; talklanguage1 reads these flags to pick the
 * recognizer locale and keeps it in trlang1, and onActivityResult uses trlang1 to append the
 * spoken text to the matching field and run lang1tolang2 or lang2tolang1. Turkish text is spoken
 * by the iSpeech engine and Spanish text by Android TextToSpeech, and pairs the user confirms are
 * stored with language1 in the tr column and language2 in the en column.
 */
package com.alvotec.translatorturkishspanish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.ispeech.SpeechSynthesis;
import org.ispeech.SpeechSynthesisEvent;
import org.ispeech.error.BusyException;
import org.ispeech.error.InvalidApiKeyException;
import org.ispeech.error.NoNetworkException;

@SuppressLint("NewApi")
public class MainActivity extends Activity {
	
	/**
	 * Request code passed to startActivityForResult in talklanguage1; onActivityResult only acts
	 * on results that carry this code.
	 */
	protected static final int RESULT_SPEECH = 1;
	ImageButton btMenu;
	ImageButton btMenu1;
	ImageButton btMenu2;
	private AdView adView;
	/**
	 * Text size in scaled pixels applied to both fields; the "textsize" preference sets it to 16,
	 * 22 or 30, and any other stored value leaves the previous size in place.
	 */
	private int textSize;
	/**
	 * Holds the most recent online request; each translation replaces it, then waits on its
	 * parsing flag before reading the translation.
	 */
	private HandleJSON obj;
	private EditText language1;
	SpeechSynthesis synthesis;
	private EditText language2;
	/**
	 * These two flags record which field was last tapped or focused; they are always set as a pair
	 * so at most one is true, and talklanguage1 uses lang1focus to choose the recognition locale.
	 */
	boolean lang1focus;
	boolean lang2focus;
	/**
	 * Android TextToSpeech engine used only for the language2 side; it is created in onCreate and
	 * shut down in onDestroy.
	 */
	TextToSpeech ttobj;
	String lang;
	/**
	 * Recognizer locale chosen by the last talklanguage1 call; onActivityResult compares it with
	 * lang2 to decide which field receives the spoken text, so it must keep its value between the
	 * two calls.
	 */
	String trlang1;
	/**
	 * When true, the ad banner is not created; this flag is read only in onCreate.
	 */
	boolean ads;
	boolean micison;
	boolean speakauto;
	boolean deleteonclick;
	Context _context;
	boolean screentype;
	/**
	 * trreturn and enreturn collect the dictionary results for the current translation; each
	 * translate method resets both to null so that an earlier result cannot show up in the next
	 * one.
	 */
	String trreturn;
	String enreturn;
	Database dbHelper;
	
	/**
	 * Language codes sent to the online service as "tr-es" or "es-tr"; their order picks the
	 * direction.
	 */
	String trlng1 = "tr";
	String trlng2 = "es";
	/**
	 * Locale tags for the speech recognizer, separate from the two-letter service codes above.
	 */
	String lang1 = "tr-TR"; //Turkish
	String lang2 = "es-ES"; //Spanish
	String langmsg;
	String adunitid = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	/**
	 * Locale handed to ttobj both when the engine initializes and again before every
	 * speakLanguage2 call.
	 */
	Locale locLang = new Locale("spa", "MEX");
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Application context kept for the toast shown when the speech engine rejects its API key.
		_context = getApplicationContext();
		// read preferences
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (sharedPrefs.getBoolean("micison", false)) {
			micison = true;
		}
		if (sharedPrefs.getBoolean("speakAuto", false)) {
			speakauto = true;
		}
		if (sharedPrefs.getBoolean("deleteonclick", false)) {
			deleteonclick = true;
		}
		if (sharedPrefs.getBoolean("screentype", false)) {
			screentype = true;
		}
		// An "ads" value of true hides the banner; the check further down creates the banner only
		// while this stays false.
		if (sharedPrefs.getBoolean("ads", false)) {
			ads = true;
		}
		String texts = sharedPrefs.getString("textsize", "medium");
		if (texts.equals("small")) {
			textSize = 16;
		}
		if (texts.equals("medium")) {
			textSize = 22;
		}
		if (texts.equals("large")) {
			textSize = 30;
		}
		// set layout
		if (screentype) {
			// The layout is chosen only here; onResume refreshes screentype but does not set the
			// content view again, so a changed choice applies on the next onCreate.
			setContentView(R.layout.activity_main2);
		} else {
			setContentView(R.layout.activity_main);
		}
		// Ads
		if (isNetworkAvailable()) {
			// Without a network the banner is skipped and a toast is shown; with one, the banner
			// goes into ad_layout only when the ads preference is off.
			if (!ads) {
				// Create the ad view
				adView = new AdView(this);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(adunitid);
				LinearLayout layout = (LinearLayout) findViewById(R.id.ad_layout);
				layout.addView(adView);

				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		} else {
			nointernet();
		}

		// Listen for edit text language1
		language1 = (EditText) findViewById(R.id.editText1);
		// Listen for edit text language2
		language2 = (EditText) findViewById(R.id.editText2);
		// set textsize
		language1.setTextSize(textSize);
		language2.setTextSize(textSize);
		// Listen for menu of language1
		btMenu1 = (ImageButton) findViewById(R.id.menu1);
		// Each field's popup menu passes its own field to copy, paste, delete and export, while
		// add-to-dictionary always stores the pair from both fields, whichever menu opened it.
		btMenu1.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				PopupMenu popup = new PopupMenu(MainActivity.this, btMenu1);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.language1menu, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(android.view.MenuItem item) {
						switch (item.getItemId()) {
						case R.id.copylang1:
							copy1(language1);
							break;
						case R.id.pastelang1:
							paste1(language1);
							break;
						case R.id.deletelang1:
							delete1(language1);
							break;
						case R.id.exportlang1:
							exporttext1(language1);
							break;
						case R.id.addtodictlang1:
							addtodictionary(language1);
							break;
						default:
							break;
						}
						// Returning true marks the click as handled, including for item ids that
						// match no case.
						return true;
					}
				});
				popup.show();
			}
		});
		// Listen for menu of language2
		btMenu2 = (ImageButton) findViewById(R.id.menu2);
		btMenu2.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				PopupMenu popup = new PopupMenu(MainActivity.this, btMenu2);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.language2menu, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(android.view.MenuItem item) {
						switch (item.getItemId()) {
						case R.id.copylang2:
							copy2(language2);
							break;
						case R.id.pastelang2:
							paste2(language2);
							break;
						case R.id.deletelang2:
							delete2(language2);
							break;
						case R.id.exportlang2:
							exporttext2(language2);
							break;
						case R.id.addtodictlang2:
							addtodictionary(language2);
							break;
						default:
							break;
						}
						return true;
					}
				});
				popup.show();
			}
		});
		// List for Main Menu
		btMenu = (ImageButton) findViewById(R.id.menu);
		// This popup offers the same menu as the options menu, but About opens the aboutUs dialog
		// here while the options menu starts the About activity; Help and Pro version are handled
		// only here.
		btMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				PopupMenu popup = new PopupMenu(MainActivity.this, btMenu);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.main, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(android.view.MenuItem item) {
						switch (item.getItemId()) {
						case R.id.settings:
							// Settings
							Intent settingsScreen = new Intent(MainActivity.this,
									Settings.class);
							startActivity(settingsScreen);
							break;
						case R.id.dictionary:
							// Dictionary
							Intent dictionaryScreen = new Intent(MainActivity.this,
									Dictionary.class);
							startActivity(dictionaryScreen);
							break;
						case R.id.about:
							aboutUs();
							break;
						case R.id.help:
							help();
							break;
						case R.id.proversion:
							proVersion();
							break;
						case R.id.exit:
							// exit
							finish();
							// finish alone would only close this activity; System.exit(0) then
							// ends the whole process.
							System.exit(0);
							break;
						default:
							break;
						}
						return true;
					}
				});
				popup.show();
			}
		});
		// Language 1 listener
		language1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marking language1 as active before talklanguage1 makes the recognizer use the
				// Turkish tag; with deleteonclick both fields are cleared so a new phrase starts
				// empty.
				lang1focus = true;
				lang2focus = false;
				if (deleteonclick) {
					language1.setText("");
					language2.setText("");
				}
				if (micison) {
					talklanguage1(v);
				}
			}
		});
		// Language 2 listener
		language2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The language2 listener also calls talklanguage1, which picks the Spanish tag
				// from these flags and not from the method name.
				lang1focus = false;
				lang2focus = true;
				if (deleteonclick) {
					language1.setText("");
					language2.setText("");
				}
				if (micison) {
					talklanguage1(v);
				}
			}
		});
		// Language 1 listener
		language1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			// The focus listeners repeat the click behaviour when a field gains focus, including
			// through requestFocus in write1, write2, language1focus and language2focus; losing
			// focus does nothing.
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) return;
				lang1focus = true;
				lang2focus = false;
				if (deleteonclick) {
					language1.setText("");
					language2.setText("");
				}
				if (micison) {
					talklanguage1(v);
				}
			}
		});
		// Language 2 listener
		language2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) return;
				lang1focus = false;
				lang2focus = true;
				// Here recognition starts before the fields are cleared, the reverse of the
				// language1 listener; the result arrives later through onActivityResult, so with
				// deleteonclick both orders leave the fields empty before the result is appended.
				if (micison) {
					talklanguage1(v);
				}
				if (deleteonclick) {
					language1.setText("");
					language2.setText("");
				}
			}
		});
		
		// TTS Setup
		ttobj = new TextToSpeech(getApplicationContext(),
				new TextToSpeech.OnInitListener() {
					@Override
					public void onInit(int status) {
						// The locale is applied only if the engine started; speakLanguage2 sets it
						// again before each utterance.
						if (status != TextToSpeech.ERROR) {
							ttobj.setLanguage(locLang);
						}
					}
				});
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu. This adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.settings:
			Intent settingsScreen = new Intent(this, Settings.class);
			startActivity(settingsScreen);
			break;
		case R.id.dictionary:
			Intent dictionaryScreen = new Intent(this, Dictionary.class);
			startActivity(dictionaryScreen);
			break;
		case R.id.about:
			Intent aboutScreen = new Intent(this, About.class);
			startActivity(aboutScreen);
			break;
		case R.id.exit:
			finish();
			System.exit(0);
			break;
		default:
			break;
		}
		// true is returned even for items matched by no case above.
		return true;
	}
	
	
	@SuppressLint("NewApi")
	public void langtolang(View view) {
		// cnt becomes true only when a non-empty field got no dictionary result, and only then is
		// the online service asked.
		boolean cnt = false;
		boolean workOffline = true;
		String bUrl;
		// language1 decides the direction: if it has text, that text is translated into language2;
		// otherwise language2 is translated back into language1.
		String url = language1.getText().toString();
		enreturn = null;
		trreturn = null;
		// Offline mode
		if (url != null && url != "" && url.length() > 0) {
			if (workOffline) {
				// Apostrophes are removed before the lookup, so "it's" is searched as "its".
				String cleanurl = url.replace("'", "");
				dbHelper = new Database(this);
				Cursor c = dbHelper.getWordtr(cleanurl);
				if (c.moveToFirst()) {
					enreturn = "";
					if (c.getString(c.getColumnIndex("en")) != null) {
						// The first row seeds enreturn and the while loop starts from the second
						// row. Rows whose value is null are skipped.
						enreturn = c.getString(c.getColumnIndex("en")) + ", ";
					}
					while (c.moveToNext()) {
						if (c.getString(c.getColumnIndex("en")) != null) {
							enreturn = enreturn
									+ c.getString(c.getColumnIndex("en")) + ", ";
						}
					}
				}
				c.close();
				dbHelper.close();
				// If every matching row holds null, enreturn stays "" and counts as no result,
				// which falls through to the online request; rows "hola" and "buenas" give "hola,
				// buenas, " with the trailing separator kept.
				if (enreturn != null && enreturn.length() > 0) {
					language2.setText(enreturn);
					if (speakauto)
						speakLanguage2(language2);
				} else {
					cnt = true;
				}
			}
		} else {
			String outText = language2.getText().toString();
			if (outText != null && outText != "" && outText.length() > 0) {
				if (workOffline) {
					String cleanurl = outText.replace("'", "");
					dbHelper = new Database(this);
					Cursor c = dbHelper.getWorden(cleanurl);
					if (c.moveToFirst()) {
						// In this direction only the first matching row's tr value is used, unlike
						// the joined list that lang2tolang1 builds.
						trreturn = c.getString(c.getColumnIndex("tr"));}
					c.close();
					dbHelper.close();
					if (trreturn != null && trreturn.length() > 0) {
						language1.setText(trreturn);
						if (speakauto)
							speakLanguage1(language1);
					} else {
						cnt = true;
					}
				}
			}
		}
			
		// With no network nothing more happens, so a failed lookup leaves the target field
		// unchanged and shows no message.
		if (isNetworkAvailable()) {
			if (cnt) {
				if (url != null && url != "" && url.length() > 0) {
					// The code pair lists source then target, so trlng1-trlng2 gives "tr-es"; the
					// text is percent-encoded as UTF-8 so that spaces and Turkish letters survive
					// in the query.
					bUrl = "https://translate.yandex.net/api/v1.5/tr.json/translate?key=YOUR_YANDEX_API_KEY&lang="
							+ trlng1 + "-" + trlng2 + "&text=";
					try {
						url = bUrl + URLEncoder.encode(url, "UTF-8");
						obj = new HandleJSON(url);
						obj.fetchJSON();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// This spins on the calling thread until obj.parsing reads false.
					// Nothing in this class clears that flag, so the reads of obj below depend on
					// HandleJSON doing it.
					while (obj.parsing)
						;
					// cleartext removes the wrapper around the result, then each literal
					// backslash-n pair in the reply becomes a real line break.
					String withline = cleartext(obj.getTranslation());
					withline = withline.replace("\\n", "\n");
					language2.setText(withline);
					if (speakauto) {
						speakLanguage2(language2);
					}
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the keyboard that was open for language1 once the result is shown.
					imm.hideSoftInputFromWindow(language1.getWindowToken(), 0);
				} else {
					String trcleartext = language2.getText().toString();
					if (trcleartext != null && trcleartext != ""
							&& trcleartext.length() > 0) {
						// The same request in the other direction, "es-tr", for text typed in
						// language2.
						bUrl = "https://translate.yandex.net/api/v1.5/tr.json/translate?key=YOUR_YANDEX_API_KEY&lang="
								+ trlng2 + "-" + trlng1 + "&text=";
						try {
							trcleartext = bUrl
									+ URLEncoder.encode(trcleartext, "UTF-8");
							obj = new HandleJSON(trcleartext);
							obj.fetchJSON();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						while (obj.parsing)
							;
						String withline = cleartext(obj.getTranslation());
						withline = withline.replace("\\n", "\n");
						language1.setText(withline);
						if (speakauto) {
							speakLanguage1(language1);
						}
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(language2.getWindowToken(),
								0);
				} else {
						Toast.makeText(getApplicationContext(), R.string.notext,
								Toast.LENGTH_LONG).show();
					}
				}
			}
			}
			}
	
	@SuppressLint("NewApi")
	public void lang1tolang2(View view) {
		boolean cnt = false;
		boolean workOffline = true;
		String bUrl;
		// Unlike langtolang, this reads only language1, so an empty language1 leaves cnt false and
		// no request is made.
		String url = language1.getText().toString();
		enreturn = null;
		trreturn = null;
		// Offline mode
		if (url != null && url != "" && url.length() > 0) {
			if (workOffline) {
				String cleanurl = url.replace("'", "");
				dbHelper = new Database(this);
				Cursor c = dbHelper.getWordtr(cleanurl);
				if (c.moveToFirst()) {
					enreturn = "";
					// The do-while includes the first row, so every non-null en value is joined;
					// rows "hola" and "buenas" give "hola, buenas, ".
					do {
						if (c.getString(c.getColumnIndex("en")) != null) {
							enreturn = enreturn
									+ c.getString(c.getColumnIndex("en")) + ", ";
						}
					} while (c.moveToNext());
				}
				c.close();
				dbHelper.close();
				if (enreturn != null && enreturn.length() > 0) {
					language2.setText(enreturn);
					if (speakauto)
						speakLanguage2(language2);
				} else {
					cnt = true;
				}
			}
		}
		
		// The online request runs only when a network is available and the dictionary had no
		// entry; a dictionary hit never reaches the service.
		if (isNetworkAvailable()) {
			if (cnt) {

			bUrl = "https://translate.yandex.net/api/v1.5/tr.json/translate?key=YOUR_YANDEX_API_KEY&lang="
					+ trlng1 + "-" + trlng2 + "&text=";
			try {
				url = bUrl + URLEncoder.encode(url, "UTF-8");
				obj = new HandleJSON(url);
				obj.fetchJSON();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			while (obj.parsing)
				;
			String withline = cleartext(obj.getTranslation());
			withline = withline.replace("\\n", "\n");
			language2.setText(withline);
			if (speakauto) {
				speakLanguage2(language2);
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(language1.getWindowToken(), 0);
		} 
			}
			}
	
	@SuppressLint("NewApi")
	public void lang2tolang1(View view) {
		boolean cnt = false;
		boolean workOffline = true;
		String bUrl;
		// language2 text is looked up through getWorden, and its tr column values are joined the
		// same way into trreturn.
		String url = language2.getText().toString();
		enreturn = null;
		trreturn = null;
		// Offline mode
		if (url != null && url.length() > 0) {
			if (workOffline) {
				String cleanurl = url.replace("'", "");
				dbHelper = new Database(this);
				Cursor c = dbHelper.getWorden(cleanurl);
				if (c.moveToFirst()) {
					trreturn = "";
					do {
						if (c.getString(c.getColumnIndex("tr")) != null) {
							trreturn = trreturn
									+ c.getString(c.getColumnIndex("tr")) + ", ";
						}
					} while (c.moveToNext());
				}
				c.close();
				dbHelper.close();
				if (trreturn != null && trreturn.length() > 0) {
					language1.setText(trreturn);
					if (speakauto)
						speakLanguage1(language1);
				} else {
					cnt = true;
				}
			}
		}
		if (isNetworkAvailable()) {
			if (cnt) {

			// This local String named cleartext does not clash with the static method of the same
			// name; Java keeps method and variable names apart, so cleartext(...) below still
			// calls the method.
			String cleartext = language2.getText().toString();
			bUrl = "https://translate.yandex.net/api/v1.5/tr.json/translate?key=YOUR_YANDEX_API_KEY&lang="
						+ trlng2 + "-" + trlng1 + "&text=";
				try {
					cleartext = bUrl + URLEncoder.encode(cleartext, "UTF-8");
					obj = new HandleJSON(cleartext);
					obj.fetchJSON();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				while (obj.parsing)
					;
				String withline = cleartext(obj.getTranslation());
				withline = withline.replace("\\n", "\n");
				language1.setText(withline);
				if (speakauto) {
					speakLanguage1(language1);
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(language2.getWindowToken(), 0);
		}
				}
		}
	
	
	@SuppressLint("NewApi")
	public void write1(View view) {
	    // requestFocus fires the focus listener when focus moves, so deleteonclick and micison
	    // take effect here too; toggleSoftInput then shows the keyboard if it is hidden, or hides
	    // it if it is shown.
	    language1.requestFocus();
	    InputMethodManager inputMgr;
	    inputMgr = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
	    inputMgr.toggleSoftInput(0, 0);
	}
	
	@SuppressLint("NewApi")
	public void write2(View view) {
	    language2.requestFocus();
	    InputMethodManager inputMgr;
	    inputMgr = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
	    inputMgr.toggleSoftInput(0, 0);
	}
	
	@SuppressLint("NewApi")
	public void delete1(View view) {
		// Clears only this field; the other field keeps its text.
		language1.setText("");
	}
	
	@SuppressLint("NewApi")
	public void delete2(View view) {
		language2.setText("");
	}
	
	@SuppressLint("NewApi")
	public void talklanguage1(View view) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// lang1 is the default; whenever lang1focus is false, including before any field was
		// tapped, lang2 is selected.
		trlang1 = lang1;
		if (lang1focus) {
			trlang1 = lang1;
		} else {
			trlang1 = lang2;
		}
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, trlang1);

		// This compares references, which holds because trlang1 was just assigned from the same
		// lang1 or lang2 field.
		if (trlang1 == lang2) {
			lang = trlng2;
		}
		
		try {
			// The result returns later through onActivityResult; because the fields are cleared
			// after the launch, the appended result lands in an empty field.
			startActivityForResult(intent, RESULT_SPEECH);
			if (deleteonclick) {
				language1.setText("");
				language2.setText("");
			}
		} catch (ActivityNotFoundException ex) {
			Toast t = Toast.makeText(getApplicationContext(),
					"You need Google Speech Recognition in your Device!",
					Toast.LENGTH_SHORT);
			t.show();
			// If no activity can handle recognition, a toast and a dialog offer the store page of
			// the voice search app; an error while opening that page is swallowed.
			Dialog dialog = new AlertDialog.Builder(MainActivity.this)
			.setMessage("For recognition it’s necessary to install \"Google Voice Search\"")
			.setTitle("Install Voice Search from Google Play?")
			.setPositiveButton("Install", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					 try {
							Intent viewIntent = 
						new Intent("android.intent.action.VIEW",
							Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.voicesearch&hl=en"));
							startActivity(viewIntent);
						} catch (Exception e) {}
				}
			}
				).setNegativeButton("Cancel", null).create();
				dialog.show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RESULT_SPEECH: {
			// A cancelled recognition or a missing result leaves both fields as they are.
			if (resultCode == RESULT_OK && null != data) {
				ArrayList<String> text = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// The first result is appended straight to the field's current text with no space,
				// so "hola" plus "amigo" gives "holaamigo"; the branch follows trlang1, so a null
				// trlang1 sends the text to language1.
				if (trlang1 == lang2) {
					String cleantext = language2.getText() + text.get(0);
					Log.i("cleantext", cleantext);
					String fcleantext = cleantext.replace("\\n", "\n");
					Log.i("fcleantext", fcleantext);
					language2.setText(fcleantext);
					// Translation starts at once, with the field passed as the view argument.
					lang2tolang1(language2);}
				else {String fcleantext = language1.getText() + text.get(0);
					fcleantext = fcleantext.replace("\\n", "\n");
					language1.setText(fcleantext);
					lang1tolang2(language1);}
			}
			break;
		}

		}
	}
	
	@SuppressLint("NewApi")
	public void copy1(View view) {
		String txt = language1.getText().toString();
		// Empty text is not copied and no toast is shown.
		if (txt != null && txt.length() > 0) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
			ClipData clip = ClipData.newPlainText("text", txt);
			clipboard.setPrimaryClip(clip);
			Toast.makeText(getApplicationContext(), R.string.textcopied,
					Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("NewApi")
	public void copy2(View view) {
		String txt = language2.getText().toString();
		if (txt != null && txt.length() > 0) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
			ClipData clip = ClipData.newPlainText("text", txt);
			clipboard.setPrimaryClip(clip);
			Toast.makeText(getApplicationContext(), R.string.textcopied,
					Toast.LENGTH_LONG).show();
		}
	}
	
	@SuppressLint("NewApi")
	public void paste1(View view) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// Only the first item of the primary clip is pasted, as text, replacing the field's text.
		// An empty clipboard leaves the field as it is.
		if (!clipboard.hasPrimaryClip()) return;
		ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
		// coerceToText turns non-text clip items such as URIs or intents into text, so the field
		// always receives a string.
		String text = item.coerceToText(this).toString();
		language1.setText(text);
		Toast.makeText(getApplicationContext(), R.string.textpasted,
				Toast.LENGTH_LONG).show();
	}
	
	@SuppressLint("NewApi")
	public void paste2(View view) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		if (!clipboard.hasPrimaryClip()) return;
		ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
		String text = item.coerceToText(this).toString();
		language2.setText(text);
		Toast.makeText(getApplicationContext(), R.string.textpasted,
				Toast.LENGTH_LONG).show();
	}
	
	@SuppressLint("NewApi")
	public void exporttext1(View view) {
		// The chooser lets the user pick any app that accepts plain text; an empty field is still
		// shared, as empty text.
		Intent sharingIntent;
		sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				getString(R.string.sendto));
		String shareBody = language1.getText().toString();
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, getResources()
				.getString(R.string.sendto)));
	}
	
	@SuppressLint("NewApi")
	public void exporttext2(View view) {
		Intent sharingIntent;
		sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				getString(R.string.sendto));
		String shareBody = language2.getText().toString();
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, getResources()
				.getString(R.string.sendto)));
	}
	
	// Strips the two leading and two trailing characters of the service result
	private static String cleartext(String str) {
		String stringremove;
		// The service result arrives wrapped in two characters on each side, so two are cut from
		// each end; for example ["hola"] becomes hola. Any result shorter than four characters
		// makes substring throw. A failed request has no result and gives an empty text.
		if (str == null) return "";
		stringremove = str.substring(2, str.length());
		stringremove = stringremove.substring(0, stringremove.length() - 2);
		return stringremove;
	}
	
	public void speakLanguage1(View view) {
		// This side is spoken only when a network is available; without one the call does nothing
		// and shows no message.
		if (isNetworkAvailable()) {
			String toSpeak = language1.getText().toString();
			// Literal backslash-n pairs become line breaks before the non-empty check, and
			// prepareTTSEngine fetches an engine instance on every call.
			toSpeak = toSpeak.replace("\\n", "\n");
			if (toSpeak != null && toSpeak.length() > 0) {
				prepareTTSEngine();
				// A rejected API key leaves no engine; its toast has already been shown.
				if (synthesis == null) return;
				synthesis.setVoiceType("eurturkishmale");
				synthesis.setStreamType(AudioManager.STREAM_MUSIC);
				try {
					synthesis.speak(toSpeak);
					Animation animationShake = AnimationUtils.loadAnimation(
							this, R.anim.shake);
					// The shake plays on the passed view only if speak did not throw; busy and
					// offline errors are only printed.
					view.startAnimation(animationShake);
				} catch (BusyException e) {
					e.printStackTrace();
				} catch (NoNetworkException e) {
					e.printStackTrace();
				}
				synthesis.getTTSEngine();
			}
		}
	}
	
	// Function to TextToSpeech second language
	public void speakLanguage2(View view) {
		// Unlike speakLanguage1, this uses Android TextToSpeech and does not check the network.
		String toSpeak = language2.getText().toString();
		if (toSpeak != null && toSpeak.length() > 0) {
			ttobj.setLanguage(locLang);
			// QUEUE_FLUSH drops anything still queued or playing, so a new result interrupts the
			// previous one.
			ttobj.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
			Animation animationShake = AnimationUtils.loadAnimation(this,
					R.anim.shake);
			view.startAnimation(animationShake);
				}
			}
	
	@SuppressLint("NewApi")
	public void addtodictionary(View view) {
		// language1 text goes into the tr column and language2 text into the en column, which is
		// the column the forward lookups read back as the language2 translation.
		String tr = language1.getText().toString();
		String en = language2.getText().toString();
		int check = 0;
		if (tr != null && tr.length() > 0 && en != null && en.length() > 0) {
			check = 1;
			// The dialog only asks; the insert happens in dialogClickListener, which reads both
			// fields again when Yes is pressed.
			new AlertDialog.Builder(MainActivity.this)
			.setMessage("Bu çeviri sözlüğe eklenecek")
			.setPositiveButton("Evet", dialogClickListener)
			.setNegativeButton("Hayır", dialogClickListener).show();
		}
		// check stays 0 only when a field is empty, and then a toast reports that nothing was
		// added.
		if (check == 0) {
			Toast.makeText(getApplicationContext(), R.string.notexttoadd,
					Toast.LENGTH_LONG).show();
		}
	}

	
	
	/**
	 * Shared by the Yes and No buttons; No does nothing.
	 */
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        switch (which){
	        case DialogInterface.BUTTON_POSITIVE:
	        	String tr = language1.getText().toString();
        		String en = language2.getText().toString();
        		insertNewWord(tr, en);
	            break;
	        case DialogInterface.BUTTON_NEGATIVE:
	
	            break;
	        }
	    }
	};
	
	
	@Override
	public void onResume(){
		super.onResume();
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (sharedPrefs.getBoolean("micison", false)) {
			micison = true;
		} else {
			micison = false;
		}
		if (sharedPrefs.getBoolean("speakAuto", false)) {
			speakauto = true;
		} else {
			speakauto = false;
		}
		if (sharedPrefs.getBoolean("deleteonclick", false)) {
			deleteonclick = true;
		} else {
			deleteonclick = false;
		}
		if (sharedPrefs.getBoolean("screentype", false)) {
			screentype = true;
		} else {
			screentype = false;
		}
		
		String texts = sharedPrefs.getString("textsize", "medium");
		if (texts.equals("small")) {
			textSize = 16;
		}
		if (texts.equals("medium")) {
			textSize = 22;
		}
		if (texts.equals("large")) {
			textSize = 30;
		}
		
		// These calls need language1 and language2 to be assigned, which onCreate does before
		// onResume runs.
		language1.setTextSize(textSize);
		language2.setTextSize(textSize);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Analytics start and stop are reported only when a network is available at that moment.
		if (isNetworkAvailable()) {
			EasyTracker.getInstance(this).activityStart(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (isNetworkAvailable()) {
			EasyTracker.getInstance(this).activityStop(this);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the TextToSpeech engine created in onCreate.
		ttobj.shutdown();
		if (isNetworkAvailable()) {
			EasyTracker.getInstance(this).activityStop(this);
		}
	}
	
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Returns false when there is no active network or when it is not yet connected;
		// getActiveNetworkInfo needs the network-state permission.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private void nointernet() {
		Toast.makeText(getApplicationContext(), R.string.nointernet,
				Toast.LENGTH_LONG).show();
	}
	
	private void prepareTTSEngine() {
		// getInstance runs on every speakLanguage1 call, and the listener is set again each time.
		try {
				// create a SpeechSynthesis object
				synthesis = SpeechSynthesis.getInstance(this);

			// set a SpeechSynthesisEvent listener
			synthesis.setSpeechSynthesisEvent(new SpeechSynthesisEvent() {
				@Override
				public void onPlaySuccessful() {
				}

				@Override
				public void onPlayStopped() {
				}

				// Only playback failures get a response: a dialog showing the exception text,
				// whose OK button just closes it.
				@Override
				public void onPlayFailed(Exception e) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
                            MainActivity.this);
                    builder.setMessage(
                            "Error[TTSActivity]: " + e.toString())
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                        }
                                    });
                    AlertDialog alert = builder.create();
					alert.show();
				}

				@Override
				public void onPlayStart() {
				}

				@Override
				public void onPlayCanceled() {
				}
			});
			} catch (InvalidApiKeyException e) {
				// When the key is rejected, synthesis is not reassigned, and the toast uses the
				// application context stored in onCreate.
				Log.e("", "Invalid API key\n"
				+ e.getStackTrace());
			Toast.makeText(_context,
					"ERROR: Invalid API key",
					Toast.LENGTH_LONG).show();
			}			
			}

	private void insertNewWord(String tr, String en) {
		// Opens a writable database for each insert and closes it afterwards; there is no
		// duplicate check, so adding a pair twice gives two rows and the lookup then shows "hola,
		// hola, ".
		Database database = new Database(this);
		SQLiteDatabase db = database.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("tr", tr);
		cv.put("en", en);
		// "tr" is the null-column hack argument; both values were checked as non-empty by
		// addtodictionary before the dialog opened.
		db.insert("dictionary", "tr", cv);
		db.close();
	}
		
	private void aboutUs() {
		// Close only dismisses the dialog, and the website button opens a browser; if that fails,
		// the exception text appears in a new dialog.
		new AlertDialog.Builder(this).setTitle(R.string.about)
				.setMessage(R.string.aboutus)
				.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).setPositiveButton(R.string.gotowebsite, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						 try {
								Intent viewIntent = new Intent(
										"android.intent.action.VIEW",
										Uri.parse("http://www.appmaker.example"));
								startActivity(viewIntent);
							} catch (Exception ex) {
								AlertDialog.Builder b = new AlertDialog.Builder(
										MainActivity.this);
								b.setMessage(ex.toString());
								b.show();
							}
					}
				}).show();
	}
			
	private void help() {
		new AlertDialog.Builder(this).setTitle(R.string.help)
		.setMessage(R.string.helptxt)
		.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).show();
	}
	
	/**
	 * requestFocus triggers the focus listener when focus moves, so tap-to-clear and voice input
	 * apply as if the field had been tapped.
	 */
	public void language1focus(View view) {
		language1.requestFocus();
	}

	public void language2focus(View view) {
		language2.requestFocus();
	}
	
	private void proVersion() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.proversion)
				.setMessage(R.string.upgradetoprotxt)
				.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				})
				.setPositiveButton(R.string.upgradetopro,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								try {
									// The market URI opens the store app; if no activity handles
									// it, the web address of the same page is tried, and any other
									// failure is shown in a dialog.
									String packageName = "com.alvotec.translatorpro";
									try {
										startActivity(new Intent(
												Intent.ACTION_VIEW, Uri
														.parse("market://details?id="
																+ packageName)));
									} catch (android.content.ActivityNotFoundException anfe) {
										startActivity(new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("http://play.google.com/store/apps/details?id="
														+ packageName)));
									}
								} catch (Exception ex) {
									AlertDialog.Builder b = new AlertDialog.Builder(
											MainActivity.this);
									b.setMessage(ex.toString());
									b.show();
								}
							}
						}).show();
	}
}
