/*
 * Reads and writes follow-up reminders in a per-user database. Rows are added with clean 0 and
 * later hidden by markCleaned rather than deleted. As a result findActive shows only uncleaned
 * rows, while isMissing still sees every id ever inserted, including cleaned ones.
 */
package com.zenviro.patient.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenviro.patient.db.FollowupDbHelper;
import com.zenviro.patient.domain.NoticeFollowup;
import com.zenviro.patient.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class FollowupDao {
	
	private FollowupDbHelper helper;
	private String docName;
	
	public FollowupDao(Context context) {
		PrefsStore prefs = new PrefsStore(context);
		String cellphone = prefs.get("cellphone", String.class);
		String appId = prefs.get("appid", String.class);
		// The file name joins cellphone and appid with a plus sign, so cellphone A and appid B
		// give A+B.db. A missing preference becomes the text null in the name.
		this.helper = new FollowupDbHelper(context, cellphone + "+" + appId);
		// Read once here and written into the docname column of every row this instance inserts.
		this.docName = new PrefsStore(context).get("docrealname", String.class);
	}
	
	public List<NoticeFollowup> findActive() {
		// Stays null only when the database is not open; otherwise an empty or filled list is
		// returned.
		List<NoticeFollowup> list = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from fullowup where clean = 0", null);
			if (cursor != null) {
				list = new ArrayList<NoticeFollowup>();
				while (cursor.moveToNext()) {
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					String remindertime = cursor.getString(cursor.getColumnIndex("remindertime"));
					String context = cursor.getString(cursor.getColumnIndex("context"));
					String event = cursor.getString(cursor.getColumnIndex("event"));
					int readFlag = cursor.getInt(cursor.getColumnIndex("read"));
					list.add(new NoticeFollowup(context, id, event, remindertime, readFlag));
				}
				cursor.close();
				db.close();
			}
		}
		return list;
	}

	public void insert(NoticeFollowup followup) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("id", followup.getId());
			values.put("remindertime", followup.getRemindertime());
			values.put("event", followup.getEvent());
			values.put("context", followup.getContext());
			values.put("docname", docName);
			// New rows are always stored as read 1 and clean 0, whatever read value the passed
			// object holds.
			values.put("read", 1);
			values.put("clean", 0);
			db.insert("fullowup", null, values);
			db.close();
		}
	}

	public boolean isMissing(int id) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from fullowup where id = " + id, null);
		int count = cursor.getCount();
		if (count > 0) {
			return false;	// 已存在
		} else {
			return true;	// 未存在
		}
	}

	public void clear() {
		SQLiteDatabase db = helper.getReadableDatabase();
		db.delete("fullowup", null, null);
	}

	public void update(NoticeFollowup followup) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			// Only the read column changes, and every row sharing this id is updated.
			db.execSQL("UPDATE fullowup SET read = ? WHERE id = ? ",
					new Integer[]{ followup.getRead(), followup.getId() });
			db.close();
		}
	}

	public void markCleaned(int id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("UPDATE fullowup SET clean = 1 WHERE id = ? ", 
					new Integer[]{ id });
			db.close();
		}
	}
}
