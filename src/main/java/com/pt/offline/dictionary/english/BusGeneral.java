/*
 * Serves dictionary lookups, bookmarks, recent words and a version string through static methods
 * that share one SQLite connection. Most methods first close that connection, set
 * DBACESS.DATABASE_NAME to the file they need (the dictionary file or bookmarks.db) and build a
 * fresh DBACESS, so only one file is open at a time. Words live in per-letter tables such as
 * a_Group. Several methods store the Context they receive in the static context field, and the
 * methods without a Context parameter reuse it, so one of those must run first.
 */
package com.pt.offline.dictionary.english;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class BusGeneral {

	public static int number;

	// Local DB Object
	private static DBACESS mDbAccess;
	/**
	 * The single connection used by every method; which file it points to depends on the most
	 * recent call.
	 */
	private static SQLiteDatabase mDB;
	/**
	 * Dictionary file name handed to DBACESS; starts as dictionary.db and Create_Db_Name replaces
	 * it.
	 */
	private static String DATABASE_NAME = "dictionary.db";
	/**
	 * Last Context passed in; save_bookmarks, get_bookmarks, get_recents, save_recent and both
	 * delete_all methods open files with it.
	 */
	public static Context context;

	// Check Database Connection Status
	public static void CheckConnectionState() {
		// Reopens only when nothing is open, so an already open connection is kept whatever file
		// it points to.
		if (mDB == null || !mDB.isOpen()) {
			// Must be set before each new DBACESS, because its constructor rewrites the static
			// name into a full path.
			DBACESS.DATABASE_NAME = DATABASE_NAME;
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();
		}
	}

	/**
	 * Returns the words that start with sword, sorted by word; for example "Cat" queries table
	 * c_Group with the pattern Cat%. Empty input or a first character outside a-z gives an empty
	 * list, but the connection is reopened before that check.
	 */
	public static List<String> Loadwords(Context context_, String sword) {
		BusGeneral.context = context_;

		// Closing first makes CheckConnectionState reopen on the dictionary file even if
		// bookmarks.db was open.
		if (mDB != null) {
			if (mDB.isOpen()) {
				mDB.close();
			}
		}
		CheckConnectionState();

		List<String> words = new ArrayList<String>();
		if (sword.length() < 1) {
			return new ArrayList<String>();
		}
		// Only the lowercased first character picks the table; the pattern keeps sword as typed,
		// and SQLite's LIKE ignores ASCII case by default.
		char ch = sword.toLowerCase().charAt(0);
		if (ch < 'a' || ch > 'z') {
			return new ArrayList<String>();
		} else {
			// Each first letter has its own table
			String table = ch + "_Group";
			String[] columns = { "word", "meaning" };
			Cursor cursor = mDB.query(table, columns, "word LIKE ?",
					new String[] { sword + "%" }, null, null, "word");
			if (cursor.moveToFirst()) {
				do {
					words.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return words;
	}

	/**
	 * Returns the meaning of an exact match from the same per-letter table, or an empty string for
	 * empty input, a non-letter first character or no match.
	 */
	public static String LoadMeaning(Context context_, String sword) {
		String return_word = "";
		BusGeneral.context = context_;
		if (mDB != null) {
			if (mDB.isOpen()) {
				mDB.close();
			}
		}
		CheckConnectionState();
		if (sword.length() < 1) {
			return "";
		}
		char ch = sword.toLowerCase().charAt(0);
		if (ch < 'a' || ch > 'z') {
			return "";
		} else {
			String table = ch + "_Group";
			String[] columns = { "meaning" };
			Cursor cursor = mDB.query(table, columns, "word = ?",
					new String[] { sword }, null, null, "word");
			if (cursor.moveToFirst()) {
				// The break stops after the first row, so any further rows for the same word are
				// ignored.
				do {
					return_word = cursor.getString(0).toString();
					break;
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return return_word;
	}

	/**
	 * Removes every bookmark whose description equals sword; returns true even when nothing
	 * matched, and false only if the delete throws.
	 */
	public static boolean Delete_bookmark(String sword, Context context_) {
		BusGeneral.context = context_;
		if (mDB != null) {
			if (mDB.isOpen()) {
				mDB.close();
			}
		}
		if (mDB == null || !mDB.isOpen()) {
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(BusGeneral.context);
			mDB = mDbAccess.getReadableDatabase();
		}

		try {
			String table = "bookmarks";
			mDB.delete(table, "description=?", new String[] { sword });
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Returns the version column of the first versioninfo row, or an empty string if there is no
	 * row or the query throws. It does not close mDB first, so it reads whichever file is open at
	 * the time.
	 */
	public static String getVersionInfo(Context context_) {
		String result = "";
		BusGeneral.context = context_;
		CheckConnectionState();
		try {
			String sql = "SELECT version FROM versioninfo";
			Cursor cursor = mDB.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				result = cursor.getString(0);
			}			
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return result;
	}

	/**
	 * Writes datetime into the version column of versioninfo in the dictionary file; exceptions
	 * are printed and swallowed, so the caller gets no failure signal.
	 */
	public static void setVersionInfo(Context context_, String datetime) {
		BusGeneral.context = context_;
		if (mDB != null) {
			if (mDB.isOpen()) {
				mDB.close();
			}
		}
		if (mDB == null || !mDB.isOpen()) {
			DBACESS.DATABASE_NAME = DATABASE_NAME;
			mDbAccess = new DBACESS(BusGeneral.context);
			mDB = mDbAccess.getReadableDatabase();
		}
		try {
			String table = "versioninfo";
			ContentValues contentValues = new ContentValues();
			contentValues.put("version", datetime);
			mDB.update(table, contentValues, "version", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Points DATABASE_NAME at a per-letter file; for example "Apple" gives a_dictionary.db. Any
	 * other first character leaves the name unchanged, and an empty string throws from charAt(0).
	 * The new name takes effect at the next reopen.
	 */
	public static void Create_Db_Name(String sword) {
		char ch = sword.toLowerCase().charAt(0);
		switch (ch) {
		case 'a':
			DATABASE_NAME = "a_dictionary.db";
			break;
		case 'b':
			DATABASE_NAME = "b_dictionary.db";
			break;
		case 'c':
			DATABASE_NAME = "c_dictionary.db";
			break;
		case 'd':
			DATABASE_NAME = "d_dictionary.db";
			break;
		case 'e':
			DATABASE_NAME = "e_dictionary.db";
			break;
		case 'f':
			DATABASE_NAME = "f_dictionary.db";
			break;
		case 'g':
			DATABASE_NAME = "g_dictionary.db";
			break;
		case 'h':
			DATABASE_NAME = "h_dictionary.db";
			break;
		case 'i':
			DATABASE_NAME = "i_dictionary.db";
			break;
		case 'j':
			DATABASE_NAME = "j_dictionary.db";
			break;
		case 'k':
			DATABASE_NAME = "k_dictionary.db";
			break;
		case 'l':
			DATABASE_NAME = "l_dictionary.db";
			break;
		case 'm':
			DATABASE_NAME = "m_dictionary.db";
			break;
		case 'n':
			DATABASE_NAME = "n_dictionary.db";
			break;
		case 'o':
			DATABASE_NAME = "o_dictionary.db";
			break;
		case 'p':
			DATABASE_NAME = "p_dictionary.db";
			break;
		case 'q':
			DATABASE_NAME = "q_dictionary.db";
			break;
		case 'r':
			DATABASE_NAME = "r_dictionary.db";
			break;
		case 's':
			DATABASE_NAME = "s_dictionary.db";
			break;
		case 't':
			DATABASE_NAME = "t_dictionary.db";
			break;
		case 'u':
			DATABASE_NAME = "u_dictionary.db";
			break;
		case 'v':
			DATABASE_NAME = "v_dictionary.db";
			break;
		case 'w':
			DATABASE_NAME = "w_dictionary.db";
			break;
		case 'x':
			DATABASE_NAME = "x_dictionary.db";
			break;
		case 'y':
			DATABASE_NAME = "y_dictionary.db";
			break;
		case 'z':
			DATABASE_NAME = "z_dictionary.db";
			break;
		}
	}

	/**
	 * Adds value to bookmarks.db unless that description already exists, and opens the file with
	 * the stored context rather than context_. Returns false only if the query or insert throws.
	 */
	public static boolean save_bookmarks(Context context_, String value) {

		if (mDB != null) {
			if (mDB.isOpen()) {
				mDB.close();
			}
		}
		if (mDB == null || !mDB.isOpen()) {
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(BusGeneral.context);
			mDB = mDbAccess.getReadableDatabase();
		}

		try {

			String sql = "select * from bookmarks where description =?;";
			Cursor cursor = mDB.rawQuery(sql, new String[] { value });
			// Insert only if not already bookmarked
			if (!cursor.moveToFirst()) {
				ContentValues values = new ContentValues();
				values.put("description", value);
				mDB.insert("bookmarks", null, values);
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;

	}

	/**
	 * Returns all bookmark descriptions in whatever order SQLite yields them, since no ordering is
	 * requested; on an exception it returns the words collected so far.
	 */
	public static List<String> get_bookmarks() {
		List<String> words = new ArrayList<String>();
		try {
			if (mDB != null) {
				if (mDB.isOpen()) {
					mDB.close();
				}
			}
			if (mDB == null || !mDB.isOpen()) {
				DBACESS.DATABASE_NAME = "bookmarks.db";
				mDbAccess = new DBACESS(context);
				mDB = mDbAccess.getReadableDatabase();
			}

			String[] columns = { "description" };
			Cursor mc = mDB.query("bookmarks", columns, null, null, null, null,
					null);

			if (mc.moveToFirst()) {
				do {
					words.add(mc.getString(0));
				} while (mc.moveToNext());
			}
			mc.close();
			if (mc != null && !mc.isClosed())
				mc.close();

		} catch (Exception e) {
		}
		return words;
	}

	/**
	 * Works like get_bookmarks, but reads the recent_words column of the recent table.
	 */
	public static List<String> get_recents() {
		List<String> words = new ArrayList<String>();
		try {
			if (mDB != null) {
				if (mDB.isOpen()) {
					mDB.close();
				}
			}
			if (mDB == null || !mDB.isOpen()) {
				DBACESS.DATABASE_NAME = "bookmarks.db";
				mDbAccess = new DBACESS(context);
				mDB = mDbAccess.getReadableDatabase();
			}

			String[] columns = { "recent_words" };
			Cursor mc = mDB.query("recent", columns, null, null, null, null,
					null);

			if (mc.moveToFirst()) {
				do {
					words.add(mc.getString(0));
				} while (mc.moveToNext());
			}
			mc.close();
			if (mc != null && !mc.isClosed())
				mc.close();

		} catch (Exception e) {
		}
		return words;
	}

	/**
	 * Stores value in the recent table only once, as save_bookmarks does, and returns false on an
	 * exception without logging it.
	 */
	public static boolean save_recent(Context context_, String value) {
		if (mDB != null) {
			if (mDB.isOpen()) {
				mDB.close();
			}
		}
		if (mDB == null || !mDB.isOpen()) {
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(BusGeneral.context);
			mDB = mDbAccess.getReadableDatabase();
		}

		try {
			String sql = "select * from recent where recent_words =?;";
			Cursor cursor = mDB.rawQuery(sql, new String[] { value });
			// Insert only if not already in recents
			if (!cursor.moveToFirst()) {
				ContentValues values = new ContentValues();
				values.put("recent_words", value);
				mDB.insert("recent", null, values);
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		} catch (Exception ex) {

			return false;
		}
		return true;

	}

	/**
	 * A null where clause deletes every row; exceptions are not caught here.
	 */
	public static void delete_all_bookmarks() {
		if (mDB != null) {
			if (mDB.isOpen()) {
				mDB.close();
			}
		}
		if (mDB == null || !mDB.isOpen()) {
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();
		}
		mDB.delete("bookmarks", null, null);
	}

	/**
	 * Empties the recent table the same way.
	 */
	public static void delete_all_recent() {
		if (mDB != null) {
			if (mDB.isOpen()) {
				mDB.close();
			}
		}
		if (mDB == null || !mDB.isOpen()) {
			DBACESS.DATABASE_NAME = "bookmarks.db";
			mDbAccess = new DBACESS(context);
			mDB = mDbAccess.getReadableDatabase();
		}
		mDB.delete("recent", null, null);
	}
}
