/*
 * Opens database files by absolute path under the app's databases directory, taking the file from
 * the static DATABASE_NAME that callers set before construction. getReadableDatabase opens or
 * creates the file directly.
 */
package com.pt.offline.dictionary.english;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBACESS extends SQLiteOpenHelper {

	public static String DATABASE_NAME = "";
	private static int DATABASE_VERSION = 1;

	/**
	 * Turns a name like "bookmarks.db" into /data/data/<package>/databases/bookmarks.db and
	 * overwrites the static with that path.
	 */
	public DBACESS(Context _context) {
		super(_context, "/data/data/" + _context.getPackageName()
				+ "/databases/" + DATABASE_NAME, null, DATABASE_VERSION);
		DATABASE_NAME = "/data/data/" + _context.getPackageName()
				+ "/databases/" + DATABASE_NAME;
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		SQLiteDatabase mDB = null;
		try {
			mDB = SQLiteDatabase.openDatabase(DATABASE_NAME, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
		} catch (Exception e) {
			Log.e("openOrCreateDatabase", "FAILED");
		}
		Log.d("openOrCreateDatabase", "PASSED");
		return mDB;

	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		try {
			db = SQLiteDatabase.openOrCreateDatabase(DATABASE_NAME, null);
		} catch (Exception e) {
			Log.e("openOrCreateDatabase", "FAILED");
		}
		Log.d("openOrCreateDatabase", "PASSED");
		super.onOpen(db);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
