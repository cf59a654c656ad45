/*
 * Holds the result of a booked appointment: status, schedule, doctor, fee, outpatient type and the
 * patient's contact details. Every getter returns its field unchanged and every setter overwrites
 * it, so the object does no conversion or checks of its own.
 */
package com.zenviro.patient.domain;

/**
 * Unlike AppointRecord, no getter here passes through TextUtil.decode, so hospital and
 * patientname come back exactly as set.
 */
public class AppointSuccess {
	/**
	 * Capitalised, unlike its sibling fields. setStatus assigns it without "this.", which works
	 * because the lowercase parameter status does not shadow it.
	 */
	private String Status;
	private String requesttime;
	private String scheduledata;
	private String week;
	/**
	 * An int flag with no meaning assigned here; a field of the same name is also an int in
	 * AppointRecord.
	 */
	private int beconfirm;
	private String docname;
	private String fee;
	private String outpatientType;
	private String hospital;
	private String patientname;
	private String cellphone;
	/**
	 * An int code. Nothing here maps its values to genders, so callers need the agreed encoding.
	 */
	private int gender;

	public int getBeconfirm() {
		return beconfirm;
	}

	public String getCellphone() {
		return cellphone;
	}

	public String getDocname() {
		return docname;
	}

	public String getFee() {
		return fee;
	}

	public int getGender() {
		return gender;
	}

	public String getHospital() {
		return hospital;
	}

	public String getOutpatientType() {
		return outpatientType;
	}

	public String getPatientname() {
		return patientname;
	}

	public String getRequesttime() {
		return requesttime;
	}

	public String getScheduledata() {
		return scheduledata;
	}

	public String getStatus() {
		return Status;
	}

	public String getWeek() {
		return week;
	}

	public void setBeconfirm(int beconfirm) {
		this.beconfirm = beconfirm;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public void setDocname(String docname) {
		this.docname = docname;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public void setOutpatientType(String outpatientType) {
		this.outpatientType = outpatientType;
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

	public void setStatus(String status) {
		Status = status;
	}

	public void setWeek(String week) {
		this.week = week;
	}
}
