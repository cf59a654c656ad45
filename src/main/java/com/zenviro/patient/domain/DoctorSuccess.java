package com.zenviro.patient.domain;

import java.util.List;

/**
 * 
 * 专家信息实体类
 * 
 */
public class DoctorSuccess {
	/**
	 * Holds references to each section as given. A missing section stays null, so callers must
	 * check before dereferencing. wanttosay is returned without TextUtil.decode.
	 */
	private DoctorBasic basic; // 基础资料
	private List<Territory> territory;// 领域
	private DoctorWorkingPosition workingposition; // 工作职位
	private String wanttosay; // 个人宣言
	private List<DoctorWorkBackground> workbackground; // 工作经历
	private List<DoctorSocialPos> socialPositions; // 社会兼职

	public DoctorBasic getBasic() {
		return basic;
	}

	public List<DoctorSocialPos> getSocialPositions() {
		return socialPositions;
	}

	public List<Territory> getTerritory() {
		return territory;
	}

	public String getWanttosay() {
		return wanttosay;
	}

	public List<DoctorWorkBackground> getWorkbackground() {
		return workbackground;
	}

	public DoctorWorkingPosition getWorkingposition() {
		return workingposition;
	}

	public void setBasic(DoctorBasic basic) {
		this.basic = basic;
	}

	public void setSocialPositions(List<DoctorSocialPos> socialPositions) {
		this.socialPositions = socialPositions;
	}

	public void setTerritory(List<Territory> territory) {
		this.territory = territory;
	}

	public void setWanttosay(String wanttosay) {
		this.wanttosay = wanttosay;
	}

	public void setWorkbackground(List<DoctorWorkBackground> workbackground) {
		this.workbackground = workbackground;
	}

	public void setWorkingposition(DoctorWorkingPosition workingposition) {
		this.workingposition = workingposition;
	}

}
