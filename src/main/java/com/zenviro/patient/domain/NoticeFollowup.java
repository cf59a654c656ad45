/*
 * Serializable holder for a follow-up notice, filled in one step by the five-argument constructor,
 * which is the only constructor. Setters can still overwrite any field afterward. There is no
 * equals or hashCode, so two instances with the same id stay distinct.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;

public class NoticeFollowup implements Serializable {
	/**
	 * @Fields serialVersionUID : Serializable ID
	 */
	private static final long serialVersionUID = 1997L;

	private String context;
	private int id;
	private String event;
	private String remindertime;
	private int read;

	/**
	 * Arguments are assigned in the same order they appear and stored undecoded.
	 */
	public NoticeFollowup(String context, int id, String event,
			String remindertime, int read) {
		this.context = context;
		this.id = id;
		this.event = event;
		this.remindertime = remindertime;
		this.read = read;
	}

	/**
	 * The context and event getters return TextUtil.decode output. The other fields are returned
	 * as stored.
	 */
	public String getContext() {
		return TextUtil.decode(context);
	}

	public String getEvent() {
		return TextUtil.decode(event);
	}

	public int getId() {
		return id;
	}

	public int getRead() {
		return read;
	}

	public String getRemindertime() {
		return remindertime;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public void setRemindertime(String remindertime) {
		this.remindertime = remindertime;
	}

}
