/*
 * The list-row form of a blog post: id, top flag, author, short content, time, counts and two
 * image lists. equals matches on id alone, so list operations such as contains and indexOf find a
 * post by its id whatever its other fields hold. Only realname and contentshort are decoded on
 * read.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 用户列表展示使用
 * 
 */
public class BlogItem implements Serializable {
	private static final long serialVersionUID = 4162422564569517175L;
	private int id;
	private int top;
	private String realname;
	private String avator;
	private String contentshort;
	private String createtime;
	private int replycount;
	private int goodcount;
	private String isgood;
	private List<BlogImage> img;
	/**
	 * A second BlogImage list beside img. The class copies neither list into the other, so each
	 * must be set on its own.
	 */
	private List<BlogImage> imgarr;

	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so a null argument returns false. Subclasses of BlogItem
		// also pass this check.
		if (o == null || !(o instanceof BlogItem))
			return false;
		// An item with id 12 equals any other item with id 12, even if its counts or text differ.
		if (((BlogItem) o).getId() == this.id)
			return true;
		return false;
	}

	public String getAvator() {
		return avator;
	}

	public String getContentshort() {
		return TextUtil.decode(contentshort);
	}

	public String getCreatetime() {
		return createtime;
	}

	public int getGoodcount() {
		return goodcount;
	}

	public int getId() {
		return id;
	}

	public List<BlogImage> getImg() {
		return img;
	}

	public List<BlogImage> getImgarr() {
		return imgarr;
	}

	public String getIsgood() {
		return isgood;
	}

	public String getRealname() {
		return TextUtil.decode(realname);
	}

	public int getReplycount() {
		return replycount;
	}

	public int getTop() {
		return top;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public void setContentshort(String contentshort) {
		this.contentshort = contentshort;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setGoodcount(int goodcount) {
		this.goodcount = goodcount;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(List<BlogImage> img) {
		this.img = img;
	}

	public void setImgarr(List<BlogImage> imgarr) {
		this.imgarr = imgarr;
	}

	public void setIsgood(String isgood) {
		this.isgood = isgood;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setReplycount(int replycount) {
		this.replycount = replycount;
	}

	public void setTop(int top) {
		this.top = top;
	}

}
