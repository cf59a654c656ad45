/*
 * Holds one blog comment with two user ids, two doctor flags, an avatar and a numeric reply time.
 * name, ReplyContent and ReplyRealname are decoded when read through their getters, and the other
 * fields come back as set. Field names start with capitals, so the setters assign them directly
 * without "this.", relying on the lowercase parameter names not shadowing them.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

public class BlogComment {
	/**
	 * A long, unlike the String times in several other classes here, so any date formatting is
	 * left to the caller.
	 */
	private long Replytime;
	/**
	 * ReplyTisDoctor and ReplyIsDoctor differ by one letter. Mixing up their getters or setters
	 * still compiles but swaps the two values.
	 */
	private int ReplyTisDoctor;
	private int ReplyIsDoctor;
	private String name;
	private String ReplyContent;
	private int ReplyUid;
	private String Replyavator;
	private String ReplyRealname;
	private int ReplyTuid;
	private int Replyid;

	public String getName() {
		return TextUtil.decode(name);
	}

	public String getReplyContent() {
		return TextUtil.decode(ReplyContent);
	}

	public int getReplyIsDoctor() {
		return ReplyIsDoctor;
	}

	public String getReplyRealname() {
		return TextUtil.decode(ReplyRealname);
	}

	public int getReplyTisDoctor() {
		return ReplyTisDoctor;
	}

	public int getReplyTuid() {
		return ReplyTuid;
	}

	public int getReplyUid() {
		return ReplyUid;
	}

	public String getReplyavator() {
		return Replyavator;
	}

	public int getReplyid() {
		return Replyid;
	}

	public long getReplytime() {
		return Replytime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReplyContent(String replyContent) {
		ReplyContent = replyContent;
	}

	public void setReplyIsDoctor(int replyIsDoctor) {
		ReplyIsDoctor = replyIsDoctor;
	}

	public void setReplyRealname(String replyRealname) {
		ReplyRealname = replyRealname;
	}

	public void setReplyTisDoctor(int replyTisDoctor) {
		ReplyTisDoctor = replyTisDoctor;
	}

	public void setReplyTuid(int replyTuid) {
		ReplyTuid = replyTuid;
	}

	public void setReplyUid(int replyUid) {
		ReplyUid = replyUid;
	}

	public void setReplyavator(String replyavator) {
		Replyavator = replyavator;
	}

	public void setReplyid(int replyid) {
		Replyid = replyid;
	}

	public void setReplytime(long replytime) {
		Replytime = replytime;
	}

	/**
	 * Built from the raw fields, so name, ReplyContent and ReplyRealname appear here without the
	 * TextUtil.decode step their getters apply.
	 */
	@Override
	public String toString() {
		// A null field prints as the text "null" rather than throwing, because string
		// concatenation converts it.
		return "BlogComment [Replytime=" + Replytime + ", ReplyTisDoctor="
				+ ReplyTisDoctor + ", ReplyIsDoctor=" + ReplyIsDoctor
				+ ", name=" + name + ", ReplyContent=" + ReplyContent
				+ ", ReplyUid=" + ReplyUid + ", Replyavator=" + Replyavator
				+ ", ReplyRealname=" + ReplyRealname + ", ReplyTuid="
				+ ReplyTuid + ", Replyid=" + Replyid + "]";
	}

}
