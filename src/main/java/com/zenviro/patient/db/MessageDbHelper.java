/*
 * Opens a SQLite file named after the given string plus .db at schema version 4, holding the chat
 * message table used by MessageDao.
 */
package com.zenviro.patient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {
	public MessageDbHelper(Context context, String name) {
		super(context, name + ".db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table message(" +
				"_id integer primary key autoincrement, " +
				"docid integer(6), " +
				"docavator varchar(40), " +
				"docname varchar(20), " +
				"oldirect integer(2), " +
				"olsendtime varchar(20), " +
				"olmessage varchar(100), " +
				"resources varchar(500), " +
				"type varchar(4), " +
				"olmold integer(2))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An existing file at version 1, 2 or 3 falls through to one branch that drops the message
		// table and recreates it with the current columns, so its stored rows are discarded. Other
		// old versions change nothing.
		switch (oldVersion) {
		case 1:
		case 2:
		case 3:
			db.execSQL("drop table if exists message;");
			db.execSQL("create table message(" +
					"_id integer primary key autoincrement, " +
					"docid integer(6), " +
					"docavator varchar(40), " +
					"docname varchar(20), " +
					"oldirect integer(2), " +
					"olsendtime varchar(20), " +
					"olmessage varchar(100), " +
					"resources varchar(500), " +
					"type varchar(4), " +
					"olmold integer(2))");
			break;
		default:
			break;
		}
	}
}
