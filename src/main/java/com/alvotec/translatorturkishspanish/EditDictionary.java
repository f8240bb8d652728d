/*
 * Edits one dictionary row. onCreate reads the row's id and both texts from the launching intent's
 * extras into fields and shows the texts in two inputs. updateClicked writes the edited texts back
 * to the row with that id. Both buttons then start the Dictionary screen and finish this one.
 * onCreate must set wordid before updateClicked runs.
 */
package com.alvotec.translatorturkishspanish;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class EditDictionary extends Activity {
 
final Context context = this;
String wordid;
String tr;
String en;
@Override
protected void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
	setContentView(R.layout.editdictionary);
	
	// The caller must pass the string extras worddbid, tr and en; a missing key leaves its field
	// null.
	Bundle extras = getIntent().getExtras(); 
	//alınan with etiketli veri değişkene atılıyor
	this.wordid = extras.getString("worddbid");
	this.tr = extras.getString("tr");
	this.en = extras.getString("en");
	
	EditText trtext = (EditText)findViewById(R.id.tr);
	trtext.setText(tr);
	
	EditText entext = (EditText)findViewById(R.id.en);
	entext.setText(en);
	
	
}
	
public void updateClicked(View updateButton){

	EditText trtext = (EditText)findViewById(R.id.tr);
	EditText entext = (EditText)findViewById(R.id.en);

	String tr = trtext.getText().toString();
	String en = entext.getText().toString();
	
	//datayı güncelle
	updateDictionary(wordid, tr, en);
	
	//yeniden anasayfaya git
	Intent intent = new Intent();
	intent.setComponent(new ComponentName(this, Dictionary.class));
	startActivity(intent);
	// Finishing removes this editor from the back stack, so Back from the Dictionary screen does
	// not reopen it.
	finish();

}

public void cancelClicked(View cancelButton){

	// anasayfaya git
	Intent intent = new Intent();
	intent.setComponent(new ComponentName(this, Dictionary.class));
	startActivity(intent);
	finish();
	
}	
	
private void updateDictionary(String wordid, String tr, String en ){
	
	// A new helper is made for each update; it opens the same database file the other screens use.
	Database dbHelper = new Database(this);
	SQLiteDatabase db = dbHelper.getWritableDatabase();


	ContentValues cv = new ContentValues();
    cv.put(Database.TR, tr); 
    cv.put(Database.EN, en); 
    
	//where ifadesinde cümle değiştirilecek alan varken kimliklendirilen parametre de var
    String where = Database.WORDID+ "=?";
    String[] whereArgs = {String.valueOf(wordid)};
    // Only the row whose _id equals wordid changes. If no row matches, nothing is updated.
    db.update(Database.DICTIONARY, cv, where, whereArgs);
    
    db.close();
	
	
}
 	
 	
}
