/*
 * Records one like on an experience entry: who gave it (user id, name, avatar), which entry it
 * belongs to (edu_id) and when. equals and hashCode use only id. Two likes with the same id
 * therefore compare equal even if their edu_id or userid differ.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

/**
 * 
 * 经验点赞实体类
 *
 */
public class EduPraise {

	private int id;
	private int edu_id;//经验id
	private String create_time; //点赞时间
	private int userid; 
	private String name;
	private String avator;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EduPraise other = (EduPraise) obj;
		if (id != other.id)
			return false;
		return true;
	}
	public String getAvator() {
		return avator;
	}
	public String getCreate_time() {
		return create_time;
	}
	public int getEdu_id() {
		return edu_id;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		// Only name is decoded; avator and create_time are returned as stored.
		return TextUtil.decode(name);
	}
	public int getUserid() {
		return userid;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 + id, so id 7 gives 38, which stays consistent with equals on id alone.
		result = prime * result + id;
		return result;
	}
	public void setAvator(String avator) {
		this.avator = avator;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setEdu_id(int edu_id) {
		this.edu_id = edu_id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	
}
