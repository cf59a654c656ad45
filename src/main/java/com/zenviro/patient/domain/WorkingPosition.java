package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;

/**
 * @Description: 工作信息
 */
public class WorkingPosition implements Serializable {
	/**
	 * @Fields serialVersionUID : Serializable ID
	 */
	private static final long serialVersionUID = 11909L;
	/**
	 * 医院职称
	 */
	private String hostitle;
	/**
	 * 专业职称
	 */
	private String protitle;
	/**
	 * 科室名
	 */
	private String detaildepartname;

	/**
	 * All three getters return TextUtil.decode output. This is a separate type from
	 * TeamDoctor.DoctorWorkingPosition despite the identical fields.
	 */
	public String getDetaildepartname() {
		return TextUtil.decode(detaildepartname);
	}

	public String getHostitle() {
		return TextUtil.decode(hostitle);
	}

	public String getProtitle() {
		return TextUtil.decode(protitle);
	}

	public void setDetaildepartname(String detaildepartname) {
		this.detaildepartname = detaildepartname;
	}

	public void setHostitle(String hostitle) {
		this.hostitle = hostitle;
	}

	public void setProtitle(String protitle) {
		this.protitle = protitle;
	}

}
