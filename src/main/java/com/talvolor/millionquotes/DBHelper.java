/*
 * Opens the prebuilt quotehd.db database, which SQLiteAssetHelper ships from the app's assets. It
 * reads the Topics table as a cursor sorted by topic name.
 */
package com.talvolor.millionquotes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Wrapper for SQLite database
 */
public class DBHelper extends SQLiteAssetHelper {
	
	private static final String DATABASE_NAME = "quotehd.db";
	private static final int DATABASE_VERSION = 1;
	
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Get cursor for topics
	 * @return cursor
	 */
	public Cursor getTopics() {
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		
		// Id is aliased to _id because Android cursor adapters require a column of that name.
		String[] sqlSelect = {"Id _id", "Topic"};
		String sqlTables = "Topics";
		
		qb.setTables(sqlTables);
		Cursor c = qb.query(db, sqlSelect, null, null, null, null, "Topic ASC");
		
		c.moveToFirst();
		return c;
	}
	
}
