/*
 * Holds one appointment record. The request time, visit date and time slot are opaque strings, and
 * beconfirm is an int flag whose values are not interpreted here. Text fields are decoded only
 * when read, so the setters take raw values.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

/**
 * 预约记录对象，key值是int类型的
 * 
 */
public class AppointRecord {
	private int id; // 挂号Id
	private String requesttime; // 预约时间
	private String scheduledata;// 就诊日期
	/**
	 * Stored raw and decoded by getWeek, unlike the date string it goes with.
	 */
	private String week; // 星期几
	private String checktime; // 就诊时间段
	/**
	 * An int rather than a boolean. This class attaches no meaning to any value, so the caller
	 * decides which numbers mean confirmed.
	 */
	private int beconfirm; // 是否确认
	private String hospital;// 就诊医院
	private String patientname; // 病人姓名
	private String description; // 病历描述

	public int getBeconfirm() {
		return beconfirm;
	}

	public String getChecktime() {
		return checktime;
	}

	/**
	 * Description, hospital, patient name and week are returned through TextUtil.decode. The
	 * time and date fields are returned as stored.
	 */
	public String getDescription() {
		return TextUtil.decode(description);
	}

	public String getHospital() {
		return TextUtil.decode(hospital);
	}

	public int getId() {
		return id;
	}

	public String getPatientname() {
		return TextUtil.decode(patientname);
	}

	public String getRequesttime() {
		return requesttime;
	}

	public String getScheduledata() {
		return scheduledata;
	}

	public String getWeek() {
		return TextUtil.decode(week);
	}

	public void setBeconfirm(int beconfirm) {
		this.beconfirm = beconfirm;
	}

	public void setChecktime(String checktime) {
		this.checktime = checktime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPatientname(String patientname) {
		this.patientname = patientname;
	}

	public void setRequesttime(String requesttime) {
		this.requesttime = requesttime;
	}

	public void setScheduledata(String scheduledata) {
		this.scheduledata = scheduledata;
	}

	public void setWeek(String week) {
		this.week = week;
	}

}
