/*
 * A serializable detail view of one experience post: author, avatar, like counts, view count,
 * content and post time, plus its images and first-level replies. realname and content are decoded
 * on read, and the two lists are stored and returned as the same objects. The list fields are
 * declared at the bottom of the class but behave like any other field.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 经验详情
 * 
 */
public class BlogDetail implements Serializable {

	/**
	 * An explicit version id. Java compares it on deserialization, so keep it unchanged unless old
	 * serialized data is meant to be rejected.
	 */
	private static final long serialVersionUID = 4513099524157464810L;

	private String realname;
	private String avator;
	private int good;
	/**
	 * isgood is an int here but a String in BlogItem, so values copied between the two need a
	 * conversion.
	 */
	private int isgood;
	private int id;
	private String content;
	private int view;
	private String time;
	private int allCount;
	private int uid;
	private int isdoctor;

	public int getAllCount() {
		return allCount;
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

	public int getIsgood() {
		return isgood;
	}

	public String getRealname() {
		return TextUtil.decode(realname);
	}

	public List<BlogReply> getReply() {
		return reply;
	}

	public String getTime() {
		return time;
	}

	public int getUid() {
		return uid;
	}

	public int getView() {
		return view;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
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

	public void setIsgood(int isgood) {
		this.isgood = isgood;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setReply(List<BlogReply> reply) {
		this.reply = reply;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setView(int view) {
		this.view = view;
	}

	private List<BlogImage> img;

	private List<BlogReply> reply;
}
