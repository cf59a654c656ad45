package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.io.Serializable;

/**
 * @ClassName: Territory
 * @Description: 专长实体
 * 
 */
public class Territory implements Serializable {
	/**
	 * @Fields serialVersionUID : Serializable ID
	 */
	private static final long serialVersionUID = 11707L;
	/**
	 * 专长名字
	 */
	private String terrtitle;
	/**
	 * 专长编号
	 */
	private int terrtitleid;

	/**
	 * The title goes through TextUtil.decode. The id is returned as stored.
	 */
	public String getTerrtitle() {
		return TextUtil.decode(terrtitle);
	}

	public int getTerrtitleid() {
		return terrtitleid;
	}

	public void setTerrtitle(String terrtitle) {
		this.terrtitle = terrtitle;
	}

	public void setTerrtitleid(int terrtitleid) {
		this.terrtitleid = terrtitleid;
	}

}
