/*
 * Opens a SQLite file named after the given string plus .db at schema version 1, holding the
 * reservation table used by ReservationDao. onUpgrade is empty, so raising the version number
 * alone leaves the existing table as it is.
 */
package com.zenviro.patient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReservationDbHelper extends SQLiteOpenHelper {
	
	public ReservationDbHelper(Context context, String name) {
		super(context, name + ".db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String create_table_sql  = "create table reservation( " +
				"_id integer primary key autoincrement, " +
				"id integer(6), " +
				"requesttime varchar(20), " +
				"scheduledata varchar(20), " +
				"patientname varchar(20), " +
				"hospital varchar(20), " +
				"week varchar(10), " + 
				"beconfirm integer(2)," +
				"checktime varchar(20)," +
				"read integer(2), " +
				"clean integer(2))";
		db.execSQL(create_table_sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
