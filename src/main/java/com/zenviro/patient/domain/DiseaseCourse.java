package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * The class is serializable with a fixed serialVersionUID of 2L. Streams written under another
 * value fail to read back with InvalidClassException.
 */
public class DiseaseCourse implements Serializable{
	private static final long serialVersionUID = 2L;
	private int id;
	private String createtime;
	private String medicaltime;
	private String departments;
	private String medicalhospital;
	private String medicaldesc;
	private int medicatype;
	/**
	 * Serialization succeeds only if this list and every MedicalRecordImage in it are
	 * serializable.
	 */
	private List<MedicalRecordImage> medicalRecordImage;

	/**
	 * Static accessor for the stream version constant. It does not vary per instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DiseaseCourse other = (DiseaseCourse) obj;
		// Equality is by id alone. Dates, hospital and images are ignored.
		if (id != other.id)
			return false;
		return true;
	}

	/**
	 * @return the createtime
	 */
	public String getCreatetime() {
		// The two time fields are returned as stored, while departments, hospital and description
		// go through TextUtil.decode.
		return createtime;
	}

	/**
	 * @return the departments
	 */
	public String getDepartments() {
		return TextUtil.decode(departments);
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the medicalRecordImage
	 */
	public List<MedicalRecordImage> getMedicalRecordImage() {
		return medicalRecordImage;
	}

	/**
	 * @return the medicaldesc
	 */
	public String getMedicaldesc() {
		return TextUtil.decode(medicaldesc);
	}

	/**
	 * @return the medicalhospital
	 */
	public String getMedicalhospital() {
		return TextUtil.decode(medicalhospital);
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
		// Hash is 31 + id, e.g. id 5 gives 36, consistent with equals on id.
		result = prime * result + id;
		return result;
	}

	/**
	 * @param createtime
	 *            the createtime to set
	 */
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * @param departments
	 *            the departments to set
	 */
	public void setDepartments(String departments) {
		this.departments = departments;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param medicalRecordImage
	 *            the medicalRecordImage to set
	 */
	public void setMedicalRecordImage(List<MedicalRecordImage> medicalRecordImage) {
		this.medicalRecordImage = medicalRecordImage;
	}

	/**
	 * @param medicaldesc
	 *            the medicaldesc to set
	 */
	public void setMedicaldesc(String medicaldesc) {
		this.medicaldesc = medicaldesc;
	}

	/**
	 * @param medicalhospital
	 *            the medicalhospital to set
	 */
	public void setMedicalhospital(String medicalhospital) {
		this.medicalhospital = medicalhospital;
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

}
