/*
 * Holds one reply entry: the replier's id, avatar and name, a direction value, a send time, the
 * text, a mode, a type code and a list of image addresses. The eight-argument constructor sets
 * everything except olresource, which stays null until setOlresource is called. docname and
 * olmessage pass through TextUtil.decode on read, and getType narrows the stored code to one of
 * three values.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.util.List;

public class RcvMsg {
	private int docid;// 答复id
	private String docavator;// 答复头像地址
	private String docname;// 答复名
	private int oldirect;
	private String olsendtime;// 答复时间
	private String olmessage;// 答复
	private int olmold;// 答复方式

	private String type;
	/**
	 * Stored and returned as the same list reference, without copying.
	 */
	private List<String> olresource;// 图片的地址

	public RcvMsg() {

	}

	public RcvMsg(int docid, String docavator, String docname, int oldirect,
			String olsendtime, String olmessage, int olmold, String type) {
		this.docid = docid;
		this.docavator = docavator;
		this.docname = docname;
		this.oldirect = oldirect;
		this.olsendtime = olsendtime;
		this.olmessage = olmessage;
		this.olmold = olmold;
		this.type = type;
	}

	public String getDocavator() {
		return docavator;
	}

	public int getDocid() {
		return docid;
	}

	public String getDocname() {
		return TextUtil.decode(docname);
	}

	public int getOldirect() {
		return oldirect;
	}

	public String getOlmessage() {
		return TextUtil.decode(olmessage);
	}

	public int getOlmold() {
		return olmold;
	}

	public List<String> getOlresource() {
		return olresource;
	}

	public String getOlsendtime() {
		return olsendtime;
	}

	/**
	 * Example: a stored "1" returns "1", while a stored null, "3" or " 1" returns "0". The literal
	 * is on the left of equals, so a null type never throws.
	 */
	public String getType() {
		// 只认 "0"、"1"、"2"，其他类型按 "0" 处理
		if ("0".equals(type) || "1".equals(type) || "2".equals(type)) {
			return type;
		}
		return "0";
	}

	public void setDocavator(String docavator) {
		this.docavator = docavator;
	}

	public void setDocid(int docid) {
		this.docid = docid;
	}

	public void setDocname(String docname) {
		this.docname = docname;
	}

	public void setOldirect(int oldirect) {
		this.oldirect = oldirect;
	}

	public void setOlmessage(String olmessage) {
		this.olmessage = olmessage;
	}

	public void setOlmold(int olmold) {
		this.olmold = olmold;
	}

	public void setOlresource(List<String> olresource) {
		this.olresource = olresource;
	}

	public void setOlsendtime(String olsendtime) {
		this.olsendtime = olsendtime;
	}

	public void setType(String type) {
		this.type = type;
	}

}
