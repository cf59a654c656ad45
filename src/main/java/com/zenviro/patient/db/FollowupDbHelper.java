/*
 * Creates and opens a SQLite file named after the given string plus .db, at schema version 1. The
 * file holds one follow-up table that FollowupDao reads and writes.
 */
package com.zenviro.patient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FollowupDbHelper extends SQLiteOpenHelper {

	public FollowupDbHelper(Context context, String name) {
		super(context, name + ".db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table is spelled fullowup, and FollowupDao uses the same spelling. _id is the row
		// key, id is the follow-up's own id that the DAO matches on, and read and clean are flag
		// columns.
		String create_table_sql  = "create table fullowup( " +
				"_id integer primary key autoincrement, " +
				"id integer(6), " +
				"remindertime varchar(20), " +
				"docname varchar(20), " +
				"context varchar(200), " +
				"event varchar(50), " + 
				"read integer(2), " +
				"clean integer(2))";
		db.execSQL(create_table_sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String create_table_sql = "create table fullowup( " + "_id integer primary key autoincrement, "
				+ "id integer(6), "
				+ "remindertime varchar(20), "
				+ "docname varchar(20), "
				+ "context varchar(200), "
				+ "event varchar(50), "
				+ "read integer(2), "
				+ "clean integer(2))";
		db.execSQL(create_table_sql);
		
	}

}
