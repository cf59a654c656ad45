/*
 * Stores and pages chat messages per doctor in a database named after the user's cellphone alone.
 * insert flattens a message's resource list into one comma-separated column, and queryPage
 * rebuilds that list as full URLs, so the two methods must agree on the stored format. update and
 * delete find a row by docid plus olsendtime.
 */
package com.zenviro.patient.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenviro.patient.db.MessageDbHelper;
import com.zenviro.patient.domain.RcvMsg;
import com.zenviro.patient.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {
	
	private MessageDbHelper helper;
	
	public MessageDao(Context context) {
		PrefsStore prefs = new PrefsStore(context);
		String cellphone = prefs.get("cellphone", String.class);
		this.helper = new MessageDbHelper(context, cellphone);
	}

	/**
	 * Counts the stored messages for one doctor by fetching every matching row.
	 */
	public int countByDocId(int docid) {
		int count = 0;
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from message where docid = ?;", 
					new String[] { String.valueOf(docid) });
			count = cursor.getCount();
		}
		return count;
	}

	public List<RcvMsg> queryPage(int docid, int page, int pagesize) {
		List<RcvMsg> list = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			// With N rows for the doctor, LIMIT takes offset N - page*pagesize and count
			// min(pagesize, N - (page-1)*pagesize) in ascending _id order, so page 1 holds the
			// newest rows. For N = 25 and pagesize 10: page 1 gives offset 15 and count 10 (rows
			// 16–25). Page 2 gives offset 5 and count 10 (rows 6–15). Page 3 gives offset -5,
			// which SQLite treats as 0, and count 5 (rows 1–5).
			String sql = "select * from message " +
					"where docid = ? " +
					"order by _id " +
					"limit ((select count(_id) from message " +
					"where docid = ?) - " + page * pagesize + "), min(" + pagesize + ", (select count(_id) from message " +
					"where docid = ?) - ?);";
			Cursor cursor = db.rawQuery(sql, 
					new String[] { String.valueOf(docid), String.valueOf(docid), String.valueOf(docid),
							String.valueOf((page - 1) * pagesize) });
			if (cursor != null) {
				list = new ArrayList<RcvMsg>();
				while (cursor.moveToNext()) {
					String docavator = cursor.getString(cursor.getColumnIndex("docavator"));
					String docname = cursor.getString(cursor.getColumnIndex("docname"));
					int oldirect = cursor.getInt(cursor.getColumnIndex("oldirect"));
					String olsendtime = cursor.getString(cursor.getColumnIndex("olsendtime"));
					String olmessage = cursor.getString(cursor.getColumnIndex("olmessage"));
					int olmold = cursor.getInt(cursor.getColumnIndex("olmold"));
					String resources = cursor.getString(cursor.getColumnIndex("resources"));
					String type = cursor.getString(cursor.getColumnIndex("type"));
					RcvMsg rcvMsg = new RcvMsg(docid, docavator, docname, oldirect, olsendtime, olmessage, olmold, type);
					// Type 1 keeps its single resource in olmessage. Type 2 keeps a comma list in
					// resources, where a leading nullupload in each entry is turned back into
					// upload before the base URL is prepended.
					if (olmold == 1) {
						List<String> olresource = new ArrayList<String>();
						olresource.add(olmessage);
						rcvMsg.setOlresource(olresource);
					} else if (olmold == 2) {
						String[] array = resources.split(",");
						List<String> olresource = new ArrayList<String>();
						for (int i = 0; i < array.length; i++) {
							String resource = array[i];
							if (resource.startsWith("nullupload")) {
								resource = resource.replace("nullupload", "upload");
							}
							olresource.add("http://www.patient-portal.example/" + resource);
						}
						rcvMsg.setOlresource(olresource);
					}
					list.add(rcvMsg);
				}
				cursor.close();
				db.close();
			}
		}
		return list;
	}

	public void insert(RcvMsg rcvmsg) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues cv = new ContentValues();
			cv.put("docid", rcvmsg.getDocid());
			cv.put("docavator", rcvmsg.getDocavator());
			cv.put("docname", rcvmsg.getDocname());
			cv.put("oldirect", rcvmsg.getOldirect());
			cv.put("olsendtime", rcvmsg.getOlsendtime());
			cv.put("type", rcvmsg.getType());
			// 有资源时拼接资源路径
			if (rcvmsg.getOlresource() != null && rcvmsg.getOlresource().size() != 0) {
				// resources starts as null, so concatenation makes the stored text begin with
				// null. Entries upload/a.jpg and upload/b.jpg are stored as
				// nullupload/a.jpg,upload/b.jpg, which queryPage undoes, and String.split drops
				// the trailing empty entry.
				String resources = null;
				for (int i = 0; i < rcvmsg.getOlresource().size(); i++) {
					String res = rcvmsg.getOlresource().get(i).toString();
					res = res.replace("nullupload", "upload");
					resources = resources + res + ",";
				}
				cv.put("resources", resources);
			}
			// Types 0 and 2 keep their text. Any other type stores the first resource as
			// olmessage, which queryPage reads back for type 1, so such messages need a non-empty
			// resource list.
			if (rcvmsg.getOlmold() == 0 || rcvmsg.getOlmold() == 2) {
				cv.put("olmessage", rcvmsg.getOlmessage());
			} else {
				cv.put("olmessage", rcvmsg.getOlresource().get(0));
			}
			cv.put("olmold", rcvmsg.getOlmold());
			db.insert("message", null, cv);
			db.close();
		}
	}

	public void update(RcvMsg msg) {
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("docid", msg.getDocid());
			contentValues.put("docavator", msg.getDocavator());
			contentValues.put("docname", msg.getDocname());
			contentValues.put("oldirect", msg.getOldirect());
			contentValues.put("olsendtime", msg.getOlsendtime());
			contentValues.put("type", msg.getType());
			// Only the sender and metadata columns are rewritten; olmessage, resources and olmold
			// keep their stored values.
			db.update("message", contentValues, "docid = ? and olsendtime = ?", 
					new String[]{ String.valueOf(msg.getDocid()), String.valueOf(msg.getOlsendtime()) });
			db.close();
		}
	}

	public void delete(RcvMsg msg) {
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db.isOpen()) {
			db.delete("message", "docid = ? and olsendtime = ?", 
					new String[]{ String.valueOf(msg.getDocid()), String.valueOf(msg.getOlsendtime()) });
		}
		db.close();
	}
}
