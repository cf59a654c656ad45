package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

/**
 * 
 * 专家基础资料实体类
 * 
 */
public class DoctorBasic {
	/**
	 * There is no equals or hashCode override, so instances compare by identity. Two objects with
	 * identical data are not equal.
	 */
	private int isFollow;
	private int adviceNum;
	private String positions;
	private int patientNum;
	private int thanksCount;
	private String positions1;
	private String realname;
	/**
	 * Counts and the average are stored as given. No range or sign is enforced, and thanksAvg is a
	 * float, so it carries float rounding.
	 */
	private float thanksAvg;
	private String academic;
	private String avator;

	/**
	 * @return the academic
	 */
	public String getAcademic() {
		return TextUtil.decode(academic);
	}

	public int getAdviceNum() {
		return adviceNum;
	}

	public String getAvator() {
		return avator;
	}

	public int getIsFollow() {
		return isFollow;
	}

	public int getPatientNum() {
		return patientNum;
	}

	public String getPositions() {
		return TextUtil.decode(positions);
	}

	public String getPositions1() {
		return TextUtil.decode(positions1);
	}

	/**
	 * @return the realname
	 */
	public String getRealname() {
		return TextUtil.decode(realname);
	}

	/**
	 * @return the thanksAvg
	 */
	public float getThanksAvg() {
		return thanksAvg;
	}

	/**
	 * @return the thanksCount
	 */
	public int getThanksCount() {
		return thanksCount;
	}

	/**
	 * @param academic
	 *            the academic to set
	 */
	public void setAcademic(String academic) {
		this.academic = academic;
	}

	public void setAdviceNum(int adviceNum) {
		this.adviceNum = adviceNum;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public void setPatientNum(int patientNum) {
		this.patientNum = patientNum;
	}

	public void setPositions(String positions) {
		this.positions = positions;
	}

	public void setPositions1(String positions1) {
		this.positions1 = positions1;
	}

	/**
	 * @param realname
	 *            the realname to set
	 */
	public void setRealname(String realname) {
		this.realname = realname;
	}

	/**
	 * @param thanksAvg
	 *            the thanksAvg to set
	 */
	public void setThanksAvg(float thanksAvg) {
		this.thanksAvg = thanksAvg;
	}

	/**
	 * @param thanksCount
	 *            the thanksCount to set
	 */
	public void setThanksCount(int thanksCount) {
		this.thanksCount = thanksCount;
	}

	@Override
	public String toString() {
		// Text fields are read through their getters, so the output shows the TextUtil.decode
		// result. Numbers and avator appear raw.
		return "DoctorBasic [isFollow=" + isFollow + ", adviceNum=" + adviceNum + ", positions=" + getPositions() + ", patientNum=" + patientNum
				+ ", thanksCount=" + thanksCount + ", positions1=" + getPositions1() + ", realname=" + getRealname() + ", thanksAvg=" + thanksAvg
				+ ", academic=" + getAcademic() + ", avator=" + avator + "]";
	}

}
