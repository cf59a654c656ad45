/*
 * Serializable record of a reservation notice: request and scheduled times, patient names,
 * hospital, week, a confirmation state, a check time and a read flag. It can be built empty and
 * filled through setters, or built whole by the nine-argument constructor. Identity rests on id
 * alone, and toString mixes stored and decoded values for display.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;

/**
 * @ClassName: NoticeReservation
 * @Description: 消息中心预约类
 * 
 */
public class NoticeReservation implements Serializable {

	/**
	 * @Fields serialVersionUID : Serializable ID
	 */
	private static final long serialVersionUID = 7096L;
	private int id;
	/**
	 * 患者申请时间
	 */
	private String requesttime;
	/**
	 * 预约时间
	 */
	private String scheduledata;
	/**
	 * 患者名字,逗号分隔
	 */
	private String patientname;
	/**
	 * 预约的门诊名
	 */
	private String hospital;
	/**
	 * 星期
	 */
	private String week;
	/**
	 * 是否接受申请 ,0-待确定，1-接受，2,3-未成功接受
	 */
	private int beconfirm;
	/**
	 * 医生审核时间
	 */
	private String checktime;

	private int read;

	/**
	 * Leaves the ints at 0 and the strings null, so beconfirm reads as 0 until it is set.
	 */
	public NoticeReservation() {

	}

	public NoticeReservation(int id, String requesttime, String scheduledata,
			String patientname, String hospital, String week, int beconfirm,
			String checktime, int read) {
		this.id = id;
		this.requesttime = requesttime;
		this.scheduledata = scheduledata;
		this.patientname = patientname;
		this.hospital = hospital;
		this.week = week;
		this.beconfirm = beconfirm;
		this.checktime = checktime;
		this.read = read;
	}

	/**
	 * Only id takes part, so two reservations with the same id but a different beconfirm or read
	 * state are equal. The getClass check keeps subclass instances from being equal to this type.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		NoticeReservation other = (NoticeReservation) obj;
		if (id != other.id) {
			return false;
		}
		return true;
	}

	public int getBeconfirm() {
		return beconfirm;
	}

	public String getChecktime() {
		return checktime;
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

	public int getRead() {
		return read;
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

	/**
	 * Hashes id alone to match equals: id 42 gives 31*1+42 = 73.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}

	public void setBeconfirm(int beconfirm) {
		this.beconfirm = beconfirm;
	}

	public void setChecktime(String checktime) {
		this.checktime = checktime;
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

	public void setRead(int read) {
		this.read = read;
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

	/**
	 * patientname, hospital and week are shown through their decoding getters and the other fields
	 * as stored. The read field is left out, and line breaks are embedded before hospital and
	 * week.
	 */
	@Override
	public String toString() {
		return "NoticeReservation [id=" + id + ", requesttime=" + requesttime
				+ ", scheduledata=" + scheduledata + ", patientname="
				+ getPatientname() + "\n, hospital=" + getHospital()
				+ ",\n week=" + getWeek() + ", beconfirm=" + beconfirm
				+ ", checktime=" + checktime + "]";
	}

}
