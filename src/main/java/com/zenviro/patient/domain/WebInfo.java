/*
 * Plain holder for site settings: the server host, an IP string, a terms setting, an ICP display
 * flag, a page title, footer text and a record number. Every getter returns its field as stored,
 * with no TextUtil.decode step. The int flag ICP has an uppercase field name, so setICP assigns it
 * from parameter iCP without this.
 */
package com.zenviro.patient.domain;

public class WebInfo {
	private String serverhost;// 本服务器域名
	private String servceip;// 云计算可用IP
	private String userset;// 和服务条款设置
	private int ICP;// 是否显示备案号 1为显示
	private String webtitle;// 网站 title
	private String foot;// 网站导航条右面显示的话
	private String recordNumber;// 网站备案号

	public String getFoot() {
		return foot;
	}

	public int getICP() {
		return ICP;
	}

	public String getRecordNumber() {
		return recordNumber;
	}

	public String getServceip() {
		return servceip;
	}

	public String getServerhost() {
		return serverhost;
	}

	public String getUserset() {
		return userset;
	}

	public String getWebtitle() {
		return webtitle;
	}

	public void setFoot(String foot) {
		this.foot = foot;
	}

	public void setICP(int iCP) {
		ICP = iCP;
	}

	public void setRecordNumber(String recordNumber) {
		this.recordNumber = recordNumber;
	}

	public void setServceip(String servceip) {
		this.servceip = servceip;
	}

	public void setServerhost(String serverhost) {
		this.serverhost = serverhost;
	}

	public void setUserset(String userset) {
		this.userset = userset;
	}

	public void setWebtitle(String webtitle) {
		this.webtitle = webtitle;
	}

}
