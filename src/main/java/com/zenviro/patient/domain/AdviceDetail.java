/*
 * Full view of one advice entry together with its list of replies. The title is read through
 * TextUtil.decode and the content through UrlDecoder.decode, while the stored fields keep the raw
 * values. AdviceReply is a non-static inner class, so each reply must be created from an enclosing
 * AdviceDetail instance, as in outer.new AdviceReply(). The reply list itself is stored and
 * returned by reference.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UrlDecoder;

import java.util.List;

public class AdviceDetail {
	private String title;
	private int clickrate;
	private String content;
	private String picurl;
	private String createtime;
	private String shareURL; // 分享链接地址

	/**
	 * Because the class is non-static, each instance holds a reference to its AdviceDetail, and
	 * code that builds it by reflection needs that outer instance. Only avatorname and
	 * replycontext are decoded on read.
	 */
	public class AdviceReply {
		private int docid;
		private int replyid;
		private String avatorname;
		private String replytime;
		private String replycontext;
		private String replyavator;
		/**
		 * pid is stored and returned without any check against replyid or docid.
		 */
		private int pid;

		public String getAvatorname() {
			return TextUtil.decode(avatorname);
		}

		public int getDocid() {
			return docid;
		}

		public int getPid() {
			return pid;
		}

		public String getReplyavator() {
			return replyavator;
		}

		public String getReplycontext() {
			return TextUtil.decode(replycontext);
		}

		public int getReplyid() {
			return replyid;
		}

		public String getReplytime() {
			return replytime;
		}

		public void setAvatorname(String avatorname) {
			this.avatorname = avatorname;
		}

		public void setDocid(int docid) {
			this.docid = docid;
		}

		public void setPid(int pid) {
			this.pid = pid;
		}

		public void setReplyavator(String replyavator) {
			this.replyavator = replyavator;
		}

		public void setReplycontext(String replycontext) {
			this.replycontext = replycontext;
		}

		public void setReplyid(int replyid) {
			this.replyid = replyid;
		}

		public void setReplytime(String replytime) {
			this.replytime = replytime;
		}

	}

	/**
	 * An ordinary field even though it is declared after the inner class. It stays null until
	 * setReply is called, and getReply then returns that same list object.
	 */
	private List<AdviceReply> reply;

	public int getClickrate() {
		return clickrate;
	}

	/**
	 * Returns content passed through UrlDecoder.decode on every call, not the stored text.
	 * setContent followed by getContent need not give back the same string.
	 */
	public String getContent() {
		return UrlDecoder.decode(content);
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getPicurl() {
		return picurl;
	}

	public List<AdviceReply> getReply() {
		return reply;
	}

	public String getShareURL() {
		return shareURL;
	}

	public String getTitle() {
		return TextUtil.decode(title);
	}

	public void setClickrate(int clickrate) {
		this.clickrate = clickrate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setReply(List<AdviceReply> reply) {
		this.reply = reply;
	}

	public void setShareURL(String shareURL) {
		this.shareURL = shareURL;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
