/*
 * Keeps reservation notices in a per-user database. Rows enter through insert with clean 0, and
 * markRead and markCleaned flip flags by id instead of deleting. findActive and countUnread
 * therefore skip cleaned rows, and findLatestId looks up the row with the greatest checktime.
 */
package com.zenviro.patient.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenviro.patient.db.ReservationDbHelper;
import com.zenviro.patient.domain.NoticeReservation;
import com.zenviro.patient.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class ReservationDao {
	
	private ReservationDbHelper helper;
	
	public ReservationDao(Context context) {
		PrefsStore prefs = new PrefsStore(context);
		String cellphone = prefs.get("cellphone", String.class);
		String appId = prefs.get("appid", String.class);
		// The file name joins cellphone and appid with an underscore, unlike the plus sign
		// FollowupDao uses, so the two DAOs open separate files. A missing preference becomes the
		// text null.
		this.helper = new ReservationDbHelper(context, cellphone + "_" + appId);
	}
	
	public List<NoticeReservation> findActive() {
		// Stays null only when the database is not open.
		List<NoticeReservation> list = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from reservation where clean = 0", null);
			if (cursor != null) {
				list = new ArrayList<NoticeReservation>();
				while (cursor.moveToNext()) {
					
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					String requesttime = cursor.getString(cursor.getColumnIndex("requesttime"));
					String scheduledata = cursor.getString(cursor.getColumnIndex("scheduledata"));
					String patientname = cursor.getString(cursor.getColumnIndex("patientname"));
					String hospital = cursor.getString(cursor.getColumnIndex("hospital"));
					String week = cursor.getString(cursor.getColumnIndex("week"));
					int beconfirm = cursor.getInt(cursor.getColumnIndex("beconfirm"));
					String checktime = cursor.getString(cursor.getColumnIndex("checktime"));
					// 已读/未读标记
					int read = cursor.getInt(cursor.getColumnIndex("read"));
					list.add(new NoticeReservation(id, requesttime, scheduledata, patientname, hospital, week,beconfirm, checktime, read));
				}
				cursor.close();
				db.close();
			}
		}
		return list;
	}

	public void markRead(int id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			// Sets read to 1 for every row with this id, so countUnread stops counting them.
			db.execSQL("UPDATE reservation SET read = 1 WHERE id = ? ", 
					new Integer[]{ id });
			db.close();
		}
	}

	public void insert(NoticeReservation reservation) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("id", reservation.getId());
			values.put("requesttime", reservation.getRequesttime());
			values.put("scheduledata", reservation.getScheduledata());
			values.put("patientname", reservation.getPatientname());
			values.put("hospital", reservation.getHospital());
			values.put("week", reservation.getWeek());
			values.put("beconfirm",reservation.getBeconfirm());
			values.put("checktime", reservation.getChecktime());
			// The read flag is copied from the notice, while clean always starts at 0.
			values.put("read", reservation.getRead());
			values.put("clean", 0);
			db.insert("reservation", null, values);
			db.close();
		}
	}

	public int findLatestId() {
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			// checktime is text, so MAX compares strings character by character, and only the
			// first matching row's id is returned. On an empty table MAX yields NULL, the equality
			// matches nothing, and the method returns -1, as it also does when the database is not
			// open.
			Cursor cursor = db.rawQuery("SELECT id FROM reservation "
					+ "Where checktime = (SELECT MAX (checktime)" + " FROM reservation)", null);
			if (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				return id;
			} else {
				cursor.close();
				db.close();
				return -1;
			}
		} else {
			return -1;
		}
	}

	public void markCleaned(int id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("UPDATE reservation SET clean = 1 " + "WHERE id = ? ", new Integer[] { id });
			db.close();
		}
	}

	public int countUnread() {
		int count = 0;
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			// Counts rows that are both unread and not cleaned; returns 0 when the database is not
			// open.
			Cursor cursor = db.rawQuery("SELECT * FROM reservation WHERE read = 0 and clean = 0", null);
			if (cursor != null) {
				count = cursor.getCount();
			}
		} else {
			db.close();
		}
		return count;
	}

}
