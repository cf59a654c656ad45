/*
 * A list entry for one piece of advice: id, title, picture url, snapshot text, reply count and
 * creation time. replycount and createtime are strings, so no counting or date handling happens
 * here.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

public class Advice {
	private int id;
	private String title;
	private String picurl;
	private String advsnapshot;
	/**
	 * Kept as a String, unlike the int replycount in BlogItem, so callers must parse it before
	 * doing arithmetic.
	 */
	private String replycount;
	private String createtime;

	/**
	 * Title and snapshot are returned through TextUtil.decode, while picurl and createtime are
	 * returned as stored.
	 */
	public String getAdvsnapshot() {
		return TextUtil.decode(advsnapshot);
	}

	public String getCreatetime() {
		return createtime;
	}

	public int getId() {
		return id;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getReplycount() {
		return replycount;
	}

	public String getTitle() {
		return TextUtil.decode(title);
	}

	public void setAdvsnapshot(String advsnapshot) {
		this.advsnapshot = advsnapshot;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setReplycount(String replycount) {
		this.replycount = replycount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
