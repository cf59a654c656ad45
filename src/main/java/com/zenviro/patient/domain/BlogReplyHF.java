/*
 * A serializable reply at the second level, nested under a BlogReply. It records a sender (name,
 * uid, isDoctor) and a parallel set of fields prefixed with t (tname, tuid, tisDoctor), along with
 * content, time and images. Fields are written only through the setters; none is derived from
 * another.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 下一层回复
 * 
 */
public class BlogReplyHF implements Serializable {
	/**
	 * Java checks this version id on deserialization. BlogReply serializes lists of these objects,
	 * so changing the id also stops saved BlogReply data from being read.
	 */
	private static final long serialVersionUID = 999L;

	private long time;
	private String name;
	private String tname;
	private String content;
	private int id;
	private int uid;
	private int tuid;
	private int isDoctor;
	private int tisDoctor;
	/**
	 * Another list of BlogImage, so BlogImage must stay serializable for this class to serialize.
	 */
	private List<BlogImage> img;

	public String getContent() {
		return TextUtil.decode(content);
	}

	public int getId() {
		return id;
	}

	public List<BlogImage> getImg() {
		return img;
	}

	public int getIsDoctor() {
		return isDoctor;
	}

	/**
	 * name, tname and content go through TextUtil.decode, while the ids and doctor flags are
	 * returned as stored.
	 */
	public String getName() {
		return TextUtil.decode(name);
	}

	public long getTime() {
		return time;
	}

	public int getTisDoctor() {
		return tisDoctor;
	}

	public String getTname() {
		return TextUtil.decode(tname);
	}

	public int getTuid() {
		return tuid;
	}

	public int getUid() {
		return uid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(List<BlogImage> img) {
		this.img = img;
	}

	public void setIsDoctor(int isDoctor) {
		this.isDoctor = isDoctor;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTisDoctor(int tisDoctor) {
		this.tisDoctor = tisDoctor;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public void setTuid(int tuid) {
		this.tuid = tuid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

}
