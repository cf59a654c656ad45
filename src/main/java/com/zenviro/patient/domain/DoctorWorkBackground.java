/*
 * Holds one entry of a doctor's work history: the company, department names, start and end dates,
 * and two title strings. Setters store the text exactly as it arrives. Getters decode it on each
 * read, so what a caller gets can differ from what was set.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

/**
 * 
 * 工作经历背景实体类
 * 
 */
public class DoctorWorkBackground {
	/**
	 * Every getter, the date strings included, goes through TextUtil.decode, unlike
	 * DoctorSocialPos whose dates are raw. No equals override, so comparison is by identity.
	 */
	private String departname;
	private String workcompany;
	private String bedate;
	private String endate;
	private String protitle;
	private String positiontitle;
	private String detaildepartname;

	public String getBedate() {
		// Decoding runs on every call and the result is not cached, so each repeated read repeats
		// the work.
		return TextUtil.decode(bedate);
	}

	public String getDepartname() {
		return TextUtil.decode(departname);
	}

	public String getDetaildepartname() {
		return TextUtil.decode(detaildepartname);
	}

	public String getEndate() {
		return TextUtil.decode(endate);
	}

	public String getPositiontitle() {
		return TextUtil.decode(positiontitle);
	}

	public String getProtitle() {
		return TextUtil.decode(protitle);
	}

	public String getWorkcompany() {
		return TextUtil.decode(workcompany);
	}

	public void setBedate(String bedate) {
		// Stored as given. Nothing checks that bedate comes before endate or that either one is a
		// valid date.
		this.bedate = bedate;
	}

	public void setDepartname(String departname) {
		this.departname = departname;
	}

	public void setDetaildepartname(String detaildepartname) {
		this.detaildepartname = detaildepartname;
	}

	public void setEndate(String endate) {
		this.endate = endate;
	}

	public void setPositiontitle(String positiontitle) {
		this.positiontitle = positiontitle;
	}

	public void setProtitle(String protitle) {
		this.protitle = protitle;
	}

	public void setWorkcompany(String workcompany) {
		this.workcompany = workcompany;
	}

}
