/*
 * Carries one activity's details as strings that are set one by one and read back through getters.
 * Nothing is validated or parsed, so dates, times, phone number and cost stay in whatever
 * free-form text the caller supplied. Decoding happens on every getter call rather than in the
 * setters, so the fields always hold the raw input and each read decodes it again.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

public class ActivityDetail {
	private String title;// 文章标题
	private String detailsnapshot; // 正文
	private String poster; // 海报url地址
	private String contactor; // 联系人
	private String contactorphone; // 联系电话
	private String adress; // 活动地址
	/**
	 * The start and end dates, and the two times below, are four separate strings. Nothing here
	 * combines them or checks that the end comes after the start.
	 */
	private String activitybdate; // 活动开始日期
	private String activityedate; // 活动结束日期
	private String btime; // 开始时间
	private String etime; // 结束时间
	private String spending; // 费用

	public String getActivitybdate() {
		return activitybdate;
	}

	public String getActivityedate() {
		return activityedate;
	}

	/**
	 * The text fields (title, body, contact, address, cost) come back through TextUtil.decode.
	 * A getter may therefore not return exactly what the matching setter stored.
	 */
	public String getAdress() {
		return TextUtil.decode(adress);
	}

	public String getBtime() {
		return btime;
	}

	public String getContactor() {
		return TextUtil.decode(contactor);
	}

	public String getContactorphone() {
		return contactorphone;
	}

	public String getDetailsnapshot() {
		return TextUtil.decode(detailsnapshot);
	}

	public String getEtime() {
		return etime;
	}

	/**
	 * The poster string is returned as set, without the decode step the text fields get.
	 */
	public String getPoster() {
		return poster;
	}

	public String getSpending() {
		return TextUtil.decode(spending);
	}

	public String getTitle() {
		return TextUtil.decode(title);
	}

	public void setActivitybdate(String activitybdate) {
		this.activitybdate = activitybdate;
	}

	public void setActivityedate(String activityedate) {
		this.activityedate = activityedate;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public void setContactor(String contactor) {
		this.contactor = contactor;
	}

	public void setContactorphone(String contactorphone) {
		this.contactorphone = contactorphone;
	}

	public void setDetailsnapshot(String detailsnapshot) {
		this.detailsnapshot = detailsnapshot;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public void setSpending(String spending) {
		this.spending = spending;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
