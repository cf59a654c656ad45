package com.zenviro.patient.domain;

/**
 * 
 * 专家社会兼职实体类
 * 
 */
public class DoctorSocialPos {

	/**
	 * None of these getters use TextUtil.decode, so dates and names come back exactly as stored.
	 * There is no equals override.
	 */
	private String jobname; // 职务
	private String bedate; // 开始时间
	private String endate; // 结束时间
	private String institutionsname; // 组织学会

	public String getBedate() {
		return bedate;
	}

	public String getEndate() {
		return endate;
	}

	public String getInstitutionsname() {
		return institutionsname;
	}

	public String getJobname() {
		return jobname;
	}

	public void setBedate(String bedate) {
		this.bedate = bedate;
	}

	public void setEndate(String endate) {
		this.endate = endate;
	}

	public void setInstitutionsname(String institutionsname) {
		this.institutionsname = institutionsname;
	}

	public void setJobname(String jobname) {
		this.jobname = jobname;
	}

}
