/*
 * Stores the sound on/off flag in a one-table SQLite database. Callers replace the value by
 * calling delete and then addFlag, which always inserts id 0. readAll reads it back and returns
 * the flag of the last row the cursor yields, or 0 when the table is empty. A version change drops
 * and recreates the table, losing the stored flag.
 */
package com.teldavia.lovesms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Sound_Handler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "LoveSMS";
	private static final String TABLE_Sound = "Sound";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_Flag = "flag";


	/**
	 * This is the projection for readAll; index 1 is the flag column.
	 */
	private String[] columns = { COLUMN_ID, COLUMN_Flag };

	public Sound_Handler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_TABLE = "CREATE TABLE " + TABLE_Sound + "("
				+ COLUMN_ID + " INTEGER PRIMARY KEY ," + COLUMN_Flag
				+ " INTEGER )";

		db.execSQL(CREATE_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_Sound);
		this.onCreate(db);

	}

	public boolean addFlag(int flag) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues vals = new ContentValues();
		vals.put(COLUMN_ID, 0);
		vals.put(COLUMN_Flag, flag);
		long i = db.insert(TABLE_Sound, null, vals);
		db.close();
		// insert returns -1 on failure, otherwise the new row id (here 0)
		return (i != -1);
	}

	public int readAll() {
		int flag = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_Sound, columns, null, null, null, null,
				null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// The flag is read as text and parsed; each row overwrites the previous value, so the
			// last one wins.
			flag = Integer.parseInt(cursor.getString(1));
			cursor.moveToNext();
		}
		cursor.close();
		return flag;
	}

	public boolean delete() {
		SQLiteDatabase db = this.getWritableDatabase();
		int i = db.delete(TABLE_Sound, null, null);
		db.close();
		// Returns true when at least one row was removed and false on an already empty table.
		return (i != 0);
	}

}
