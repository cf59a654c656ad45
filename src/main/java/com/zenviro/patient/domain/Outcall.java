/*
 * Plain holder for a schedule entry: id, an isExits flag, week, schedule date, working time,
 * outpatient type, fee and patient count. It has only the implicit no-argument constructor and no
 * equals or hashCode, so instances compare by reference. fee is kept as a String, so any
 * arithmetic on it needs parsing first.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

public class Outcall {
	private int id;
	private int isExits;// 0上门
	private String week;
	private String scheduledata;
	private String worktime;
	private String outpatientType;
	private String fee;// 上门费用
	/**
	 * Reads as 0 on a fresh instance, as do id and isExits.
	 */
	private int patientnum;

	public String getFee() {
		return fee;
	}

	public int getId() {
		return id;
	}

	public int getIsExits() {
		return isExits;
	}

	/**
	 * Only outpatientType and week are passed through TextUtil.decode. The other getters return
	 * raw values.
	 */
	public String getOutpatientType() {
		return TextUtil.decode(outpatientType);
	}

	public int getPatientnum() {
		return patientnum;
	}

	public String getScheduledata() {
		return scheduledata;
	}

	public String getWeek() {
		return TextUtil.decode(week);
	}

	public String getWorktime() {
		return worktime;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsExits(int isExits) {
		this.isExits = isExits;
	}

	public void setOutpatientType(String outpatientType) {
		this.outpatientType = outpatientType;
	}

	public void setPatientnum(int patientnum) {
		this.patientnum = patientnum;
	}

	public void setScheduledata(String scheduledata) {
		this.scheduledata = scheduledata;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}

}
