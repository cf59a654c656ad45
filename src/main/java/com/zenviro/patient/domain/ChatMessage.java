package com.zenviro.patient.domain;

public class ChatMessage {

	private int oldirect; //消息方向
	private String olmessage; //消息内容
	private String docname; //姓名
	private String avator; //头像
	private String olsendtime; //消息发送时间


	/**
	 * Leaves every field null or 0 until the setters run.
	 */
	public ChatMessage() {

	}

	/**
	 * Arguments come in a different order from the field declarations: name, direction, send time,
	 * message, avatar. olsendtime and olmessage are adjacent Strings, so swapping them still
	 * compiles.
	 */
	public ChatMessage(String docname, int oldirect, String olsendtime,
			String olmessage, String avator) {

		this.docname = docname;
		this.oldirect = oldirect;
		this.olsendtime = olsendtime;
		this.olmessage = olmessage;
		this.avator = avator;
	}

	public String getAvator() {
		return avator;
	}

	public String getDocname() {
		return docname;
	}

	public int getOldirect() {
		return oldirect;
	}

	public String getOlmessage() {
		return olmessage;
	}

	public String getOlsendtime() {
		return olsendtime;
	}

	/**
	 * @param avator
	 *            the avator to set
	 */
	public void setAvator(String avator) {
		this.avator = avator;
	}

	/**
	 * @param docname
	 *            the docname to set
	 */
	public void setDocname(String docname) {
		this.docname = docname;
	}

	/**
	 * @param oldirect
	 *            the oldirect to set
	 */
	public void setOldirect(int oldirect) {
		this.oldirect = oldirect;
	}

	/**
	 * @param olmessage
	 *            the olmessage to set
	 */
	public void setOlmessage(String olmessage) {
		this.olmessage = olmessage;
	}

	/**
	 * @param olsendtime
	 *            the olsendtime to set
	 */
	public void setOlsendtime(String olsendtime) {
		this.olsendtime = olsendtime;
	}

}
