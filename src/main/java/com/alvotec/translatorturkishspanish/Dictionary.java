package com.alvotec.translatorturkishspanish;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * The user's dictionary: lists every word pair, narrows the list to the Turkish words that start
 * with the search text, and opens EditDictionary for a chosen row.
 */
public class Dictionary extends Activity {

	Database dbHelper;
	SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dictionary);
		dbHelper = new Database(this);
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2,
				dbHelper.getAllWords(), new String[] { Database.TR, Database.EN },
				new int[] { android.R.id.text1, android.R.id.text2 }, 0);
		ListView words = (ListView) findViewById(R.id.words);
		words.setAdapter(adapter);
		// secilen kelime duzenleme ekranina gonderiliyor
		words.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Cursor c = dbHelper.getWords((int) id);
				if (c.moveToFirst()) {
					Intent intent = new Intent(Dictionary.this, EditDictionary.class);
					intent.putExtra("worddbid", c.getString(c.getColumnIndex(Database.WORDID)));
					intent.putExtra("tr", c.getString(c.getColumnIndex(Database.TR)));
					intent.putExtra("en", c.getString(c.getColumnIndex(Database.EN)));
					startActivity(intent);
					// EditDictionary opens this screen anew when it is done
					finish();
				}
				c.close();
			}
		});
		// aranan harflerle baslayan kelimeler listeleniyor
		EditText search = (EditText) findViewById(R.id.search);
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				adapter.changeCursor(dbHelper.getWordof(s.toString()));
			}
		});
	}
}
