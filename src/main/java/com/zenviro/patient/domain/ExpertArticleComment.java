/*
 * Holds one comment on an experience article: the comment id, the article id (edu_id), the
 * author's user id, name and avatar, a time and the text. Two comments are equal only when both
 * edu_id and id match. The same comment id under two different articles therefore counts as two
 * distinct comments. hashCode mixes the same two fields in the same order. Name and content are
 * decoded on read.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;

/**
 * 
 * 专家临时评论文章内容实体类
 * 
 */
public class ExpertArticleComment implements Serializable{

	private static final long serialVersionUID = 4743069343840299132L;
	private int id;
	private String create_time;
	private int userid;
	private String name;
	private String avator;
	private int edu_id;
	private String content;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ExpertArticleComment other = (ExpertArticleComment) obj;
		// edu_id is checked first; when it differs, id is not compared.
		if (edu_id != other.edu_id)
			return false;
		else if (id != other.id)
			return false;
		return true;
	}

	public String getAvator() {
		return avator;
	}

	public String getContent() {
		return TextUtil.decode(content);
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
		return TextUtil.decode(name);
	}
	public int getUserid() {
		return userid;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For edu_id 2 and id 3: 31 * 1 + 2 = 33, then 31 * 33 + 3 = 1026.
		result = prime * result + edu_id;
		result = prime * result + id;
		return result;
	}
	public void setAvator(String avator) {
		this.avator = avator;
	}
	public void setContent(String content) {
		this.content = content;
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
