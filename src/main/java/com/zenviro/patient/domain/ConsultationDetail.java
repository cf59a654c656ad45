/*
 * Holds one message-like record: sender data (a name, an avatar and two int flags), a time, title,
 * content and a list of strings. Identity rests on chatstime alone, because equals and hashCode
 * both read only that field. Two records with the same timestamp therefore count as duplicates in
 * sets and maps. Getters for name, title and content return the stored text through
 * TextUtil.decode. The other getters, the list included, return what is stored.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.util.List;

public class ConsultationDetail {

	private int mold;
	private int send;
	private String name;
	private String avator;
	private String chatstime;
	private String chatstitle;
	private String chatscontent;
	private List<String> chatsr;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConsultationDetail other = (ConsultationDetail) obj;
		// The comparison handles null: two null times are equal, and a null time never equals a
		// non-null one.
		if (chatstime == null) {
			if (other.chatstime != null)
				return false;
		} else if (!chatstime.equals(other.chatstime))
			return false;
		return true;
	}

	public String getAvator() {
		return avator;
	}

	public String getChatscontent() {
		return TextUtil.decode(chatscontent);
	}

	/**
	 * Returns the list reference held by this object, so changes the caller makes to it show up
	 * here.
	 */
	public List<String> getChatsr() {
		return chatsr;
	}

	public String getChatstime() {
		return chatstime;
	}

	public String getChatstitle() {
		return TextUtil.decode(chatstitle);
	}

	public int getMold() {
		return mold;
	}

	public String getName() {
		return TextUtil.decode(name);
	}

	public int getSend() {
		return send;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null time hashes to 31 (31 * 1 + 0), which matches the equals rule that null times are
		// equal.
		result = prime * result + ((chatstime == null) ? 0 : chatstime.hashCode());
		return result;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public void setChatscontent(String chatscontent) {
		this.chatscontent = chatscontent;
	}

	public void setChatsr(List<String> chatsr) {
		this.chatsr = chatsr;
	}

	public void setChatstime(String chatstime) {
		this.chatstime = chatstime;
	}

	public void setChatstitle(String chatstitle) {
		this.chatstitle = chatstitle;
	}

	public void setMold(int mold) {
		this.mold = mold;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSend(int send) {
		this.send = send;
	}

}
