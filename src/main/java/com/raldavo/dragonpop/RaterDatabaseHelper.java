/*
 * Keeps one integer flag, Rated, in a single-row SQLite table basic_info inside the database named
 * rater. onCreate makes the table and inserts the row with ID 0, and both getRated and setRated
 * address that row. Each of these two opens the database, runs one query or update and closes it
 * again. A version change drops and recreates the table, so the flag goes back to its default of
 * 0.
 */
package com.raldavo.dragonpop;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.andengine.f.g.a;

public class RaterDatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "rater";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_BASIC_INFO = "basic_info";

	public RaterDatabaseHelper(DragonPopActivity activity) {
		super(activity, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Assumes the row with ID 0 exists. With no row, getInt on the cursor fails.
	 */
	public int getRated() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT Rated FROM basic_info WHERE ID=?",
				new String[] { String.valueOf(0) });
		c.moveToFirst();
		int index = c.getColumnIndex("Rated");
		int rated = c.getInt(index);
		c.close();
		db.close();
		return rated;
	}

	public void setRated(int rated) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Rated", rated);
		// If row 0 is missing, the update changes nothing, and setRated never inserts a row.
		db.update(
				TABLE_BASIC_INFO,
				values,
				"ID=?",
				new String[] { String.valueOf(0) });
		db.close();
	}

	void createBasicInfoTable(SQLiteDatabase db) {
		String CREATE_BASIC_INFO_TABLE = "CREATE TABLE "
				+ TABLE_BASIC_INFO
				+ " (ID INTEGER PRIMARY KEY, Rated INTEGER DEFAULT 0)";
		db.execSQL(CREATE_BASIC_INFO_TABLE);
		try {
			ContentValues values = new ContentValues();
			values.put("ID", 0);
			// SQLiteDatabase.insert returns the new row id, or -1 on failure, instead of throwing;
			// the result only goes into the message string.
			a.d("Insert BasicInfo: "
					+ db.insert(TABLE_BASIC_INFO, null, values));
		} catch (Exception e) {
			a.c("INSERT TABLE",
					"Insert Table Failed: " + e.getMessage());
		}
	}

	void dropBasicInfoTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE " + TABLE_BASIC_INFO + ";");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		a.d("Gonna Create Tables");
		createBasicInfoTable(db);
		a.d("Created Tables");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropBasicInfoTable(db);
		createBasicInfoTable(db);
	}

}
