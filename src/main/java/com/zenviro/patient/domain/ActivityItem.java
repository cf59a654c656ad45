/*
 * A summary row for one activity, identified by activityid. equals compares only activityid, so
 * two items with different titles or dates but the same id count as equal. List operations such as
 * contains or remove therefore match items by id.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

public class ActivityItem {
	private String title;
	private int activityid;
	private int doctorid;
	private String activitybdate; // 活动开始日期
	private String activityedate; // 活动结束日期
	private String poster;

	@Override
	public boolean equals(Object o) {
		// instanceof is already false for null, so a null argument returns false here. Subclasses
		// of ActivityItem also pass this check.
		if (o == null || !(o instanceof ActivityItem))
			return false;
		// Only the id decides: two items with id 7 are equal even if their doctorid differs.
		if (((ActivityItem) o).activityid == this.activityid)
			return true;
		return false;
	}

	public String getActivitybdate() {
		return activitybdate;
	}

	public String getActivityedate() {
		return activityedate;
	}

	public int getActivityid() {
		return activityid;
	}

	public int getDoctorid() {
		return doctorid;
	}

	public String getPoster() {
		return poster;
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

	public void setActivityid(int activityid) {
		this.activityid = activityid;
	}

	public void setDoctorid(int doctorid) {
		this.doctorid = doctorid;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
