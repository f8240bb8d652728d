package com.alvotec.translatorturkishspanish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Start screen. The button runs a one-time import of the bundled sozluk.csv into the dictionary
 * table.
 */
public class Splash extends Activity {
	// Progress Dialog
	private ProgressDialog prgDialog;
	// Progress dialog type (0 - for Horizontal progress bar)
	public static final int progress_bar_type = 0; 
	Database dbHelper;
	 private Button btn ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		btn = (Button) findViewById (R.id.btnProgressBar);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabling the button stops a second import from running alongside and inserting
				// every line twice.
				btn.setEnabled(false); 
				new ImportCsv().execute();
			}
		});			
		// After the first import the dictionary is not installed again
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("firstrun", false)) {
			btn.setVisibility(View.GONE);
			new SplashScreen().execute();
		}
		
	} 

	
	
@Override
protected Dialog onCreateDialog(int id) {
     
	switch (id) {
	
	// This id must equal progress_bar_type, which showDialog and dismissDialog also use.
	case progress_bar_type: // we set this to 0 
          prgDialog = new ProgressDialog(this);
          prgDialog.setMessage("S\u00f6zl\u00fck kuruluyor, l\u00fctfen bekleyin...");
          prgDialog.setIndeterminate(false);
          prgDialog.setMax(100);
          prgDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
          prgDialog.setCancelable(false);
          prgDialog.show();
          return prgDialog;

     default:

          return null;

     }

} 

@SuppressLint("NewApi")
class ImportCsv extends AsyncTask<String, String, String> {
	@Override
	
    protected void onPreExecute() {
        super.onPreExecute();
        showDialog(progress_bar_type);

       
    }
	
	
@Override
protected String doInBackground(String... params) {

	//basliyor

AssetManager assetManager = getAssets();
InputStream inStream = null;
try {
	inStream = assetManager.open("sozluk.csv");

} catch (IOException e) {
}

//Read text from file
BufferedReader buffer = new BufferedReader(new InputStreamReader(inStream));
	
	dbHelper = new Database(Splash.this);
	SQLiteDatabase db = dbHelper.getWritableDatabase();
	
	
	 
	 String tableName = Database.DICTIONARY;
	 String columns = "_id, tr, en";
	 String sql = "INSERT INTO "+ tableName + " ("+ columns + ") values(";
	 String sqlEnd = ");";

	 // All inserts share one transaction, so they are committed together instead of once per line.
	 String failed = null;
	 db.beginTransaction();
	try { 
	 String line;
	 int imp = 0;
	 //değişimi 0->75000 olarak ayarlıyoruz
	 int maximum = 75000;
	 while (((line = buffer.readLine()) != null)) {
	 imp++;
	 StringBuilder sb = new StringBuilder(sql);
	 // Field 0 of a line is stored as en and field 1 as tr. A line with fewer than two
	 // comma-separated fields, such as a blank one, is skipped.
	 String[] str = line.split(",");
	 if (str.length < 2) continue;
	 sb.append("NULL, ?, ?");
	 sb.append(sqlEnd);
	 db.execSQL(sb.toString(), new Object[] { str[1], str[0] });

	 
	 //background işine devam et
     publishProgress(""+(imp*100)/maximum);

	 }
	 // Only a complete import is committed; after an error every row is rolled back.
	 db.setTransactionSuccessful();
	} catch (SQLException e) {
	 e.printStackTrace();
	 failed = e.toString();
	} catch (IOException e) {
	 e.printStackTrace();
	 failed = e.toString();
	}
	 db.endTransaction();
	try {
	 buffer.close();
	} catch (IOException e) {
	}
	
	return failed;
}  
	
/**
* Updating progress bar
* */
protected void onProgressUpdate(String... progress) {
	
	// setting progress percentage
	prgDialog.setProgress(Integer.parseInt(progress[0]));
}

/**
* After completing background task Dismiss the progress dialog
* **/
@Override
protected void onPostExecute(String failed) {
    // dismiss the dialog after the import has finished
	dismissDialog(progress_bar_type);
	// The result is the error of a failed import, which installed nothing; the button may run it
	// again.
	if (failed != null) {
		Toast.makeText(getApplicationContext(), R.string.notinstalled, Toast.LENGTH_LONG).show();
		btn.setEnabled(true);
		return;
	}
    
	Toast.makeText(getApplicationContext(), R.string.installed,
    Toast.LENGTH_LONG).show();
    
    // Set first run true
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(Splash.this);
    SharedPreferences.Editor edit = sharedPrefs.edit();
    // The flag is written only after the import has finished and the dialog is dismissed.
    edit.putBoolean("firstrun", true);
    edit.apply();
  
    startActivity(new Intent(Splash.this, MainActivity.class));
    finish();
	
   }

}





/**
 * Fades in the title, waits two seconds off the UI thread, then opens MainActivity and closes this
 * screen.
 */
class SplashScreen extends AsyncTask<String, String, String> {

	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	 	
		TextView text = (TextView) findViewById(R.id.textView1);
		Animation animationFadeIn = AnimationUtils.loadAnimation(Splash.this, R.anim.fadein);
		text.startAnimation(animationFadeIn);
 
	}
	
	
protected String doInBackground(String... params) {
	// Sleeping in doInBackground keeps the pause off the UI thread, so the animation keeps
	// running.
	SystemClock.sleep(2000); 
	return null;
}  
	
protected void onProgressUpdate(String... progress) {
     
}

@Override
protected void onPostExecute(String result) {
	
	Intent intent = new Intent(Splash.this, MainActivity.class);
	startActivity(intent);
 
	finish();
   }

   }

}
