/*
 * A serializable record of one medical visit: date, time, hospital, doctor, record id, medication,
 * description and attached server images. Only hospital and recorddesc go through TextUtil.decode
 * when read; doctorname and medication come back as set.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class AppointmentSuccess implements Serializable {
	/**
	 * Java compares this version id when deserializing, so changing it makes previously serialized
	 * copies unreadable.
	 */
	private static final long serialVersionUID = 221L;
	private String date;
	private String time;
	private String hospital;
	private String doctorname;
	private int medicalrecordid;

	private String medication;
	private String recorddesc;
	/**
	 * Serializing this object also serializes the list and its ImageInServer elements, so those
	 * must be serializable as well.
	 */
	private List<ImageInServer> img;

	public String getDate() {
		return date;
	}

	public String getDoctorname() {
		return doctorname;
	}

	public String getHospital() {
		return TextUtil.decode(hospital);
	}

	public List<ImageInServer> getImg() {
		return img;
	}

	public int getMedicalrecordid() {
		return medicalrecordid;
	}

	public String getMedication() {
		return medication;
	}

	public String getRecorddesc() {
		return TextUtil.decode(recorddesc);
	}

	public String getTime() {
		return time;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public void setImg(List<ImageInServer> img) {
		this.img = img;
	}

	public void setMedicalrecordid(int medicalrecordid) {
		this.medicalrecordid = medicalrecordid;
	}

	public void setMedication(String medication) {
		this.medication = medication;
	}

	public void setRecorddesc(String recorddesc) {
		this.recorddesc = recorddesc;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
