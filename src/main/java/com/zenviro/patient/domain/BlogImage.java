/*
 * A serializable pair of an image url and its oldname, used as list elements by the blog classes;
 * both fields are returned as set.
 */
package com.zenviro.patient.domain;

import java.io.Serializable;

/**
 * 图片Image
 * 
 */
public class BlogImage implements Serializable {
	private static final long serialVersionUID = 333L;

	private String url;
	private String oldname;

	public String getOldname() {
		return oldname;
	}

	public String getUrl() {
		return url;
	}

	public void setOldname(String oldname) {
		this.oldname = oldname;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
