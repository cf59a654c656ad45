package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 医生资料实体类
 * 
 */
public class DocInfo implements Serializable{
	/**
	 * @Fields serialVersionUID : 11808 ,表示给serialVersionUID赋值为11808
	 */
	private static final long serialVersionUID = 11808L;
	/**
	 * Serializable with version 11808L. Every non-transient field, including territory,
	 * workingPosition and slideView, must hold serializable values when written.
	 */
	private String avator;
	private String academic;
	private String realname;
	private int docid;
	private String appid;
	private String positions;
	private String positions1;
	private int dockey;
	private String birmonth;
	private String biryear;
	private String birday;
	private String gender;
	private List<Territory> territory;
	private WorkingPosition workingPosition;
	/**
	 * Typed as Object, so nothing at compile time stops a non-serializable value. Writing this
	 * object would then throw NotSerializableException.
	 */
	private Object slideView;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DocInfo other = (DocInfo) obj;
		// Equality is by docid only. Records with the same docid but a different dockey or appid
		// are equal.
		if (docid != other.docid)
			return false;
		return true;
	}

	/**
	 * @return the academic
	 */
	public String getAcademic() {
		// Name, academic and position texts go through TextUtil.decode. Avator, appid, gender and
		// the birth parts are returned as stored.
		return TextUtil.decode(academic);
	}

	/**
	 * @return the appid
	 */
	public String getAppid() {
		return appid;
	}

	/**
	 * @return the avator
	 */
	public String getAvator() {
		return avator;
	}

	/**
	 * @return the birday
	 */
	public String getBirday() {
		// The birth date is kept as three independent strings. Nothing checks that they form a
		// valid date or that all three are set.
		return birday;
	}

	/**
	 * @return the birmonth
	 */
	public String getBirmonth() {
		return birmonth;
	}

	/**
	 * @return the biryear
	 */
	public String getBiryear() {
		return biryear;
	}

	/**
	 * @return the docid
	 */
	public int getDocid() {
		return docid;
	}

	/**
	 * @return the dockey
	 */
	public int getDockey() {
		return dockey;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * @return the positions
	 */
	public String getPositions() {
		return TextUtil.decode(positions);
	}

	/**
	 * @return the positions1
	 */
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
	 * @return the slideView
	 */
	public Object getSlideView() {
		return slideView;
	}

	/**
	 * @return the territory
	 */
	public List<Territory> getTerritory() {
		return territory;
	}

	/**
	 * @return the workingPosition
	 */

	public WorkingPosition getWorkingPosition() {
		return workingPosition;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash is 31 + docid, e.g. docid 7 gives 38. It must stay on the same field as equals.
		result = prime * result + docid;
		return result;
	}

	/**
	 * @param academic
	 *            the academic to set
	 */
	public void setAcademic(String academic) {
		this.academic = academic;
	}

	/**
	 * @param appid
	 *            the appid to set
	 */
	public void setAppid(String appid) {
		this.appid = appid;
	}

	/**
	 * @param avator
	 *            the avator to set
	 */
	public void setAvator(String avator) {
		this.avator = avator;
	}

	/**
	 * @param birday
	 *            the birday to set
	 */
	public void setBirday(String birday) {
		this.birday = birday;
	}

	/**
	 * @param birmonth
	 *            the birmonth to set
	 */
	public void setBirmonth(String birmonth) {
		this.birmonth = birmonth;
	}

	/**
	 * @param biryear
	 *            the biryear to set
	 */
	public void setBiryear(String biryear) {
		this.biryear = biryear;
	}

	/**
	 * @param docid
	 *            the docid to set
	 */
	public void setDocid(int docid) {
		this.docid = docid;
	}

	/**
	 * @param dockey
	 *            the dockey to set
	 */
	public void setDockey(int dockey) {
		this.dockey = dockey;
	}

	/**
	 * @param gender
	 *            the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * @param positions
	 *            the positions to set
	 */
	public void setPositions(String positions) {
		this.positions = positions;
	}

	/**
	 * @param positions1
	 *            the positions1 to set
	 */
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
	 * @param slideView
	 *            the slideView to set
	 */
	public void setSlideView(Object slideView) {
		this.slideView = slideView;
	}

	/**
	 * @param territory
	 *            the territory to set
	 */
	public void setTerritory(List<Territory> territory) {
		this.territory = territory;
	}

	/**
	 * @param workingPosition
	 *            the workingPosition to set
	 */
	public void setWorkingPosition(WorkingPosition workingPosition) {
		this.workingPosition = workingPosition;
	}

}
