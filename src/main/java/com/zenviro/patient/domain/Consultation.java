/*
 * Holds one consultation entry: a time, title, content, follow-on content and a numeric id.
 * Setters fill the fields and getters read them back. Equality and hashing depend only on
 * chatsuid. Two entries with the same id but different text therefore compare equal and fall into
 * the same hash bucket.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

public class Consultation {

	private String chatstime;
	private String chatstitle;
	private String chatscontent;
	private String chatsNextcontent;
	private int chatsuid;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Consultation other = (Consultation) obj;
		// Only chatsuid is compared and the text fields are ignored, which keeps equals consistent
		// with hashCode.
		if (chatsuid != other.chatsuid)
			return false;
		return true;
	}

	public String getChatsNextcontent() {
		// Text getters pass through TextUtil.decode, while chatstime is returned as stored.
		// Setters keep the value as given.
		return TextUtil.decode(chatsNextcontent);
	}

	public String getChatscontent() {
		return TextUtil.decode(chatscontent);
	}

	public String getChatstime() {
		return chatstime;
	}

	public String getChatstitle() {
		return TextUtil.decode(chatstitle);
	}

	public int getChatsuid() {
		return chatsuid;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With prime 31 and a start of 1, the hash is 31 + chatsuid; for example, chatsuid 5 gives
		// 36.
		result = prime * result + chatsuid;
		return result;
	}

	public void setChatsNextcontent(String chatsNextcontent) {
		this.chatsNextcontent = chatsNextcontent;
	}

	public void setChatscontent(String chatscontent) {
		this.chatscontent = chatscontent;
	}

	public void setChatstime(String chatstime) {
		this.chatstime = chatstime;
	}

	public void setChatstitle(String chatstitle) {
		this.chatstitle = chatstitle;
	}

	public void setChatsuid(int chatsuid) {
		this.chatsuid = chatsuid;
	}

}
