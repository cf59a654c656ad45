/*
 * Carries one message-list entry: a sender name and avatar, the newest text, a keyword shown on
 * the right, a text-or-image type flag, an image address, a time and two ids. Identity for equals
 * and hashCode rests solely on msgid and qid, so two entries with the same pair collide in sets or
 * maps even when their text differs. username, content and rightcontent are stored exactly as set
 * and pass through TextUtil.decode only when read.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

public class MyMsg {
	private String username;// 综合医生用户名
	private String avator;// 综合医生头像
	private int msgid;
	private String content;// 新消息
	private String rightcontent;// 右边的关键字
	private int type;// 0是文字,1是图片
	private String imgurl;// 问题图片地址
	private String time;// 最后一条消息的时间
	private int qid;// 如果是问题列表的话就是qid，是医生列表的话就是did

	public MyMsg() {

	}

	/**
	 * Compares only msgid and qid. Because getClass is used rather than instanceof, a subclass
	 * instance never equals a plain MyMsg; any field added here must also be added to hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MyMsg other = (MyMsg) obj;
		if (msgid != other.msgid)
			return false;
		else if (qid != other.qid)
			return false;
		return true;
	}

	public String getAvator() {
		return avator;
	}

	/**
	 * Returns TextUtil.decode of the stored text, so the result may differ from what setContent
	 * received.
	 */
	public String getContent() {
		return TextUtil.decode(content);
	}

	public String getImgurl() {
		return imgurl;
	}

	public int getMsgid() {
		return msgid;
	}

	public int getQid() {
		return qid;
	}

	public String getRightcontent() {
		return TextUtil.decode(rightcontent);
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public String getUsername() {
		return TextUtil.decode(username);
	}

	/**
	 * Hashes the same two fields as equals: msgid 5 and qid 7 give 31*(31*1+5)+7 = 1123. Changing
	 * either id through a setter while the object sits in a HashSet or HashMap leaves it filed
	 * under the old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + msgid;
		result = prime * result + qid;
		return result;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setMsgid(int msgid) {
		this.msgid = msgid;
	}

	public void setQid(int qid) {
		this.qid = qid;
	}

	public void setRightcontent(String rightcontent) {
		this.rightcontent = rightcontent;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
