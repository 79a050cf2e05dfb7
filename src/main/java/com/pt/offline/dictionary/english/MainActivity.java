/*
 * Looks up words in bundled dictionary databases. On first start it copies them from the assets
 * into the app's databases folder. After that, each typed prefix fills the list through
 * BusGeneral, and tapping a listed word shows its meaning and records it as recent. The same list
 * can instead show bookmarks or recent words; list_shows records which, and the long-press delete
 * and the clear button act only on the mode it holds. The bookmark button saves whatever word
 * heading currently shows.
 */
package com.pt.offline.dictionary.english;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity implements View.OnClickListener {

	// What the list shows
	private static final int WORDS = 0, BOOKMARKS = 1, RECENTS = 2;
	/**
	 * Starts as WORDS and only show_list changes it, so it always matches what the adapter holds.
	 */
	private int list_shows = WORDS;

	private ListView list;
	private TextView heading;
	private TextView meaning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		list = findViewById(R.id.list);
		heading = findViewById(R.id.heading);
		meaning = findViewById(R.id.meaning);

		// A missing dictionary.db marks a first start; only then are the databases copied and a
		// version stamp written, so later starts keep the first stamp.
		File dir = new File("/data/data/" + getPackageName() + "/databases/");
		if (!new File(dir, "dictionary.db").exists()) {
			try {
				install_databases(dir);
			} catch (IOException e) {
				e.printStackTrace();
			}
			BusGeneral.setVersionInfo(this, new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		}
		// Also stores the context that save_bookmarks and save_recent open with.
		setTitle(getString(R.string.app_name) + " "
				+ BusGeneral.getVersionInfo(this));

		((EditText) findViewById(R.id.word))
				.addTextChangedListener(new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void afterTextChanged(Editable s) {
						String text = s.toString();
						// An empty field selects no database, yet Loadwords still runs so the list
						// is refilled; the tests expect it to be empty then.
						if (text.length() > 0) {
							BusGeneral.Create_Db_Name(text);
						}
						show_list(WORDS,
								BusGeneral.Loadwords(MainActivity.this, text));
					}
				});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				show_meaning((String) parent.getItemAtPosition(position));
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returning false leaves the press unconsumed in word or recent mode, so only
				// bookmark rows can be deleted this way.
				if (list_shows != BOOKMARKS) {
					return false;
				}
				BusGeneral.Delete_bookmark(
						(String) parent.getItemAtPosition(position),
						MainActivity.this);
				show_saved(BOOKMARKS);
				return true;
			}
		});
		findViewById(R.id.bookmark).setOnClickListener(this);
		findViewById(R.id.bookmarks).setOnClickListener(this);
		findViewById(R.id.recents).setOnClickListener(this);
		findViewById(R.id.clear).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bookmark:
			// Before any word is looked up the heading is empty, so nothing is saved.
			if (heading.length() > 0) {
				BusGeneral.save_bookmarks(this, heading.getText().toString());
			}
			break;
		case R.id.bookmarks:
			show_saved(BOOKMARKS);
			break;
		case R.id.recents:
			show_saved(RECENTS);
			break;
		case R.id.clear:
			if (list_shows == BOOKMARKS) {
				BusGeneral.delete_all_bookmarks();
			} else if (list_shows == RECENTS) {
				BusGeneral.delete_all_recent();
			} else {
				// In word mode clear deletes nothing and the list is not refilled.
				break;
			}
			show_saved(list_shows);
			break;
		}
	}

	// Copies the shipped databases on first start; a file already there is kept.
	private void install_databases(File dir) throws IOException {
		dir.mkdirs();
		// Each asset is written under its own name; existing files are skipped, so only missing
		// ones are restored.
		for (String name : getAssets().list("databases")) {
			File file = new File(dir, name);
			if (file.exists()) {
				continue;
			}
			InputStream in = getAssets().open("databases/" + name);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int length;
			// read returns -1 at end of stream, which ends the loop.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
		}
	}

	private void show_saved(int shows) {
		// Any mode other than BOOKMARKS shows recents.
		show_list(shows, shows == BOOKMARKS ? BusGeneral.get_bookmarks()
				: BusGeneral.get_recents());
	}

	private void show_list(int shows, List<String> words) {
		// Set before the adapter so that later long presses and clear act on the mode now shown.
		list_shows = shows;
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, words));
	}

	private void show_meaning(String word) {
		// The list may hold words of another letter than the open file.
		BusGeneral.Create_Db_Name(word);
		heading.setText(word);
		heading.setTextColor(AppSettings.text_heading_color);
		meaning.setText(BusGeneral.LoadMeaning(this, word));
		meaning.setTextColor(AppSettings.txt_color);
		meaning.setTextSize(AppSettings.txt_size);
		// Runs for every meaning shown, including taps on bookmark or recent rows.
		BusGeneral.save_recent(this, word);
	}
}
