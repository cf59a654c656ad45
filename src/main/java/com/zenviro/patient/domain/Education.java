/*
 * Holds one experience article: author, title, summary, body, image and image scale, a type,
 * counters for clicks, comments and likes, and identifiers. Text getters decode on read, and the
 * body picks its decoder from types. The value types has at read time therefore decides how
 * content comes back. equals and hashCode rest on eduid alone. toString builds its text from the
 * decoding getters, so it goes through the same decoding, including the type-dependent content
 * branch.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UrlDecoder;

import java.io.Serializable;

/**
 * 
 * 经验实体类
 * 
 */
public class Education implements Serializable{

	/**
	 * @Fields serialVersionUID : 7744 ,表示给serialVersionUID赋值为7744
	 */
	private static final long serialVersionUID = 7744L; 
	private int eduid;
	private int appid;
	private String author;
	private int click;//点击量
	private int commentcount;//评论数
	private String content;
	private String create_time;//创建时间
	private String img;
	private String img_scale;
	private String title;
	private int types;
	private int goodcount;//点赞数
	private String desc;//摘要
	

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Education other = (Education) obj;
		if (eduid != other.eduid)
			return false;
		return true;
	}
	public int getAppid() {
		return appid;
	}
	public String getAuthor() {
		return TextUtil.decode(author);
	}
	public int getClick() {
		return click;
	}
	public int getCommentcount() {
		return commentcount;
	}
	public String getContent() {
		// type 4 is only formatted; every other type goes through the encoder
		if(types == 4){
			return TextUtil.decode(content);
		}else{
			return UrlDecoder.decode(content);
		}
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getDesc() {
		return TextUtil.decode(desc);
	}
	
	public int getEduid() {
		return eduid;
	}
	public int getGoodcount() {
		return goodcount;
	}
	/**
	 * img and img_scale are returned exactly as stored, with no decoding.
	 */
	public String getImg() {
		return img;
	}
	public String getImg_scale() {
		return img_scale;
	}
	public String getTitle() {
		return TextUtil.decode(title);
	}
	public int getTypes() {
		return types;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With eduid 10 the hash is 31 + 10 = 41. No other field, the counters included, affects
		// it.
		result = prime * result + eduid;
		return result;
	}
	public void setAppid(int appid) {
		this.appid = appid;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setClick(int click) {
		this.click = click;
	}
	public void setCommentcount(int commentcount) {
		this.commentcount = commentcount;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setEduid(int eduid) {
		this.eduid = eduid;
	}
	public void setGoodcount(int goodcount) {
		this.goodcount = goodcount;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setImg_scale(String img_scale) {
		this.img_scale = img_scale;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTypes(int types) {
		this.types = types;
	}
	
	@Override
	public String toString() {
		// Uses the label ExpertEdu; desc and click do not appear in the output.
		return "ExpertEdu [eduid=" + eduid + ", appid=" + appid + ", author=" + getAuthor() + ", content=" + getContent() + ", create_time=" + create_time
				+ ", img=" + img + ", img_scale=" + img_scale + ", title=" + getTitle() + ", types=" + types + ", goodcount=" + goodcount + ", commentcount="
				+ commentcount + "]";
	}

}
