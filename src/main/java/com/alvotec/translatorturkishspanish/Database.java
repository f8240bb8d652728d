/*
 * Opens one SQLite file holding a single dictionary table of paired tr and en text rows keyed by
 * an autoincrement _id. onCreate builds the table on first open and onUpgrade discards and
 * rebuilds it. Each query method gets the writable handle and returns an open Cursor over the
 * matching rows, which the caller must close.
 */
package com.alvotec.translatorturkishspanish;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Database extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "codecentr.db"; 
 	public static final String WORDID = "_id";
	public static final String TR = "tr";
	public static final String EN = "en";
	public static final String DICTIONARY = "dictionary";

	public Database(Context context) { 
		// The version is 1 here; raising it makes SQLite run onUpgrade on devices that already
		// hold the file.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL( "CREATE TABLE "+DICTIONARY+" ("+ 
		WORDID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		TR+" TEXT, " +
	    EN+" TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    Log.v("Constants", "Upgrading database which will destroy all old data");
	    // Dropping first lets onCreate run its CREATE statement without a table-exists error, but
	    // every stored word is lost.
	    db.execSQL("DROP TABLE IF EXISTS "+DICTIONARY);
	    onCreate(db);
		
	} 

	Cursor getAllWords() {
		// order cumlesi sıralama yapıyor
		return getWritableDatabase().rawQuery( "SELECT * FROM "+DICTIONARY+"  order by tr asc", null);
	}
	
	Cursor getWords(Integer wordid) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		return db.rawQuery("SELECT * FROM "+DICTIONARY+" where "+WORDID+" = " + wordid, null);
	}
	
	/**
	 * Prefix search: a letter of "a" becomes the pattern "a%", so rows whose tr starts with a come
	 * back sorted by tr.
	 */
	Cursor getWordof(String letter) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		return db.rawQuery("SELECT * FROM "+DICTIONARY+" WHERE tr LIKE ? order by tr asc", new String[]{letter + "%"});
	}

	    
	Cursor getWordtr(String word) {
	SQLiteDatabase db = this.getWritableDatabase();
	return db.rawQuery("SELECT * FROM "+DICTIONARY+" WHERE tr = ?", new String[]{String.valueOf(word)});
	}
	
	Cursor getWorden(String word) {
	SQLiteDatabase db = this.getWritableDatabase();
	return db.rawQuery("SELECT * FROM "+DICTIONARY+" WHERE en = ?", new String[]{String.valueOf(word)});
	}

}
