package com.zenviro.patient.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 病历信息实体类
 * 
 */
public class DiseaseCourseImg implements Serializable{

	/**
	 * This stream version, 1L, is separate from DiseaseCourse's 2L, so the two classes are not
	 * interchangeable when serialized.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String medicaltime;
	private String medicaldesc;
	private int medicatype;
	private List<MedicalRecordImage> img;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DiseaseCourseImg other = (DiseaseCourseImg) obj;
		// Equality is by id alone, as in DiseaseCourse.
		if (id != other.id)
			return false;
		return true;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the img
	 */
	public List<MedicalRecordImage> getImg() {
		return img;
	}

	/**
	 * @return the medicaldesc
	 */
	public String getMedicaldesc() {
		// Unlike DiseaseCourse, medicaldesc is returned raw here, not through TextUtil.decode.
		return medicaldesc;
	}

	/**
	 * @return the medicaltime
	 */
	public String getMedicaltime() {
		return medicaltime;
	}

	/**
	 * @return the medicatype
	 */
	public int getMedicatype() {
		return medicatype;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash is 31 + id, which keeps equal ids in the same bucket.
		result = prime * result + id;
		return result;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param img
	 *            the img to set
	 */
	public void setImg(List<MedicalRecordImage> img) {
		this.img = img;
	}

	/**
	 * @param medicaldesc
	 *            the medicaldesc to set
	 */
	public void setMedicaldesc(String medicaldesc) {
		this.medicaldesc = medicaldesc;
	}

	/**
	 * @param medicaltime
	 *            the medicaltime to set
	 */
	public void setMedicaltime(String medicaltime) {
		this.medicaltime = medicaltime;
	}

	/**
	 * @param medicatype
	 *            the medicatype to set
	 */
	public void setMedicatype(int medicatype) {
		this.medicatype = medicatype;
	}

	@Override
	public String toString() {
		return "DiseaseCourse [medicaltime=" + medicaltime + ", id=" + id + ", medicaldesc=" + medicaldesc + ", medicatype=" + medicatype + ", img="
				+ img + "]";
	}

}
