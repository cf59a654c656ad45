/*
 * A serializable first-level reply to a post, with its own images and a nested list of BlogReplyHF
 * replies. equals compares ids only. The int field Reply holds a count, while the nested replies
 * themselves sit in replyHF. The count and the list are set separately, so nothing keeps the count
 * equal to the list size.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 回复，经验贴第一层的回复
 *
 */
public class BlogReply implements Serializable {

	private static final long serialVersionUID = 1992L;

	/**
	 * A long, like BlogReplyHF.time; formatting it as a date is left to callers.
	 */
	private long time;
	private String avator;
	private String realname;
	private String content;
	private int id;
	private int Reply; // 回复数
	private int good;
	private int isdoctor;
	private int uid;

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof BlogReply))
			return false;
		// Compares through getId on both sides, so replies with id 5 are equal regardless of their
		// content or author.
		if (((BlogReply) o).getId() == this.getId())
			return true;
		return false;
	}

	public String getAvator() {
		return avator;
	}

	public String getContent() {
		return TextUtil.decode(content);
	}

	public int getGood() {
		return good;
	}

	public int getId() {
		return id;
	}

	public List<BlogImage> getImg() {
		return img;
	}

	public int getIsdoctor() {
		return isdoctor;
	}

	public String getRealname() {
		return TextUtil.decode(realname);
	}

	public int getReply() {
		return Reply;
	}

	public List<BlogReplyHF> getReplyHF() {
		return replyHF;
	}

	public long getTime() {
		return time;
	}

	public int getUid() {
		return uid;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGood(int good) {
		this.good = good;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(List<BlogImage> img) {
		this.img = img;
	}

	public void setIsdoctor(int isdoctor) {
		this.isdoctor = isdoctor;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setReply(int reply) {
		Reply = reply;
	}

	public void setReplyHF(List<BlogReplyHF> replyHF) {
		this.replyHF = replyHF;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	private List<BlogImage> img;

	/**
	 * Holds BlogReplyHF objects, which implement Serializable, so this list can be serialized
	 * along with the reply.
	 */
	private List<BlogReplyHF> replyHF;

}
