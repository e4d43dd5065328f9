/*
 * Opens the app's SQLite database file at schema version 1. The first time the file is created, it
 * builds two tables and three indexes from SQL held in DbConstants.
 */
package com.belranex.android.common.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import lib.game.common.android.db.DbConstants;

/**
 * android_common db helper
 */
public class DbHelper extends SQLiteOpenHelper{

	public DbHelper(Context context) {
		super(context, "example_android_common.db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Without setTransactionSuccessful, the finally block rolls back, so if any statement
		// throws, none of the five is applied.
		db.beginTransaction();
		try {
			db.execSQL(DbConstants.CREATE_TABLE_SQL.toString());
			db.execSQL(DbConstants.CREATE_INDEX_SQL.toString());

			db.execSQL(DbConstants.CREATE_OTHER_TABLE_SQL.toString());
			db.execSQL(DbConstants.CREATE_OTHER_INDEX_SQL.toString());
			db.execSQL(DbConstants.CREATE_OTHER_SECOND_INDEX_SQL.toString());
		    
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}


}
