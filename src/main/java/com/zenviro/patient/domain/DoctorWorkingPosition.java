/*
 * Holds where a doctor works and under which titles: an address, department names, hospital and
 * professional titles, and a province, city and district. Each field is a plain string, written
 * raw by its setter and read back through a decoding getter. The object keeps no derived state, so
 * setters and getters can be called in any order.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

/**
 * 
 * 工作地点、职称实体类
 * 
 */
public class DoctorWorkingPosition {

	/**
	 * All nine getters go through TextUtil.decode. Nothing checks that provinces, city and
	 * district agree. No equals override, so comparison is by identity.
	 */
	private String address;
	private String departname;
	private String hostitle;
	private String protitle;
	private String detaildepartname;
	private String provinces;
	private String checadd;
	private String city;
	private String district;

	public String getAddress() {
		// A field that was never set is passed to TextUtil.decode as null, so the result in that
		// case depends on what that method does with null.
		return TextUtil.decode(address);
	}

	public String getChecadd() {
		return TextUtil.decode(checadd);
	}

	public String getCity() {
		return TextUtil.decode(city);
	}

	public String getDepartname() {
		return TextUtil.decode(departname);
	}

	public String getDetaildepartname() {
		return TextUtil.decode(detaildepartname);
	}

	public String getDistrict() {
		return TextUtil.decode(district);
	}

	public String getHostitle() {
		return TextUtil.decode(hostitle);
	}

	public String getProtitle() {
		return TextUtil.decode(protitle);
	}

	public String getProvinces() {
		// Each of provinces, city and district is returned on its own. A caller joining them into
		// one place string must handle any of them being absent.
		return TextUtil.decode(provinces);
	}

	public void setAddress(String address) {
		// Setters keep whatever text arrives, whether encoded or not, and leave decoding to the
		// getters.
		this.address = address;
	}

	public void setChecadd(String checadd) {
		this.checadd = checadd;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDepartname(String departname) {
		this.departname = departname;
	}

	public void setDetaildepartname(String detaildepartname) {
		this.detaildepartname = detaildepartname;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setHostitle(String hostitle) {
		this.hostitle = hostitle;
	}

	public void setProtitle(String protitle) {
		this.protitle = protitle;
	}

	public void setProvinces(String provinces) {
		this.provinces = provinces;
	}

}
