/*
 * Holds one reply in a question's detail, naming both the replier (ReplyUid, ReplyRealname,
 * Replyavator, ReplyIsDoctor) and the replied-to side (ReplyTuid, tname, ReplyTisDoctor), plus
 * content, time and Replyid. The fields start with capitals while the setter parameters start
 * lowercase, so each setter assigns without this. The exception is setTname, which needs this.
 * because its parameter and field share the name tname. There is no equals or hashCode, so
 * instances compare by reference.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

/**
 *@Description: 问题详情回复类
 */
public class ReplyResult {
	private String ReplyContent;// 回复内容
	private int ReplyIsDoctor;// 回复者是否是医生，0-否，1-是
	private String ReplyRealname;// 回复者真实名字
	private String Replyavator;// 回复者头像
	private String Replytime;// 回复时间
	private String tname;
	private int ReplyTisDoctor;// 被回复者是否是医生，0-否，1-是
	private int ReplyTuid;// 被回复者ID
	private int ReplyUid;// 回复者ID
	private int Replyid;

	public ReplyResult() {

	}

	/**
	 * The content, real name and tname getters return TextUtil.decode output. The ids, avatar and
	 * time are returned as stored.
	 */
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

	public String getReplytime() {
		return Replytime;
	}

	public String getTname() {
		return TextUtil.decode(tname);
	}

	/**
	 * The parameter differs from the field ReplyContent only by case, so the bare assignment
	 * reaches the field. Renaming the parameter to ReplyContent would make it assign to itself.
	 */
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

	public void setReplytime(String replytime) {
		Replytime = replytime;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

}
