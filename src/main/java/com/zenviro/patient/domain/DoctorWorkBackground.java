package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

/**
 * 
 * 工作经历背景实体类
 * 
 */
public class DoctorWorkBackground {
	/**
	 * Every getter, the date strings included, goes through TextUtil.format, unlike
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
		return TextUtil.format(bedate);
	}

	public String getDepartname() {
		return TextUtil.format(departname);
	}

	public String getDetaildepartname() {
		return TextUtil.format(detaildepartname);
	}

	public String getEndate() {
		return TextUtil.format(endate);
	}

	public String getPositiontitle() {
		return TextUtil.format(positiontitle);
	}

	public String getProtitle() {
		return TextUtil.format(protitle);
	}

	public String getWorkcompany() {
		return TextUtil.format(workcompany);
	}

	public void setBedate(String bedate) {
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
