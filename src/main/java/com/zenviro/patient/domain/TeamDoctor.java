/*
 * Describes a doctor for team consultation: an avatar, academic text, two position strings, a real
 * name, docid, a list of specialties and a working-position record. Specialties and the working
 * position are non-static inner classes, so each DoctorTerritory or DoctorWorkingPosition instance
 * needs an enclosing TeamDoctor, as in doctor.new DoctorTerritory(). Every string getter except
 * getAvator, in the outer and inner classes alike, passes its field through TextUtil.decode.
 */
package com.zenviro.patient.domain;

import com.zenviro.patient.util.TextUtil;

import java.util.List;

/**
 * @ClassName: TeamDoctor
 * @Description: 团队咨询医生的实体类。
 * 
 */
public class TeamDoctor {

	/**
	 * @ClassName: DoctorTerritory
	 * @Description: 医生特长
	 * 
	 */
	public class DoctorTerritory {
		private String terrtitle;

		public String getTerrtitle() {
			return TextUtil.decode(terrtitle);
		}

		public void setTerrtitle(String terrtitle) {
			this.terrtitle = terrtitle;
		}

	}

	/**
	 * @ClassName: DoctorWorkingPosition
	 * @Description: 医生的工作地位电子类。
	 * 
	 */
	public class DoctorWorkingPosition {
		private String hostitle;// 医院职称
		private String protitle;// 专业职称
		private String detaildepartname;// 科室

		public String getDetaildepartname() {
			return TextUtil.decode(detaildepartname);
		}

		public String getHostitle() {
			return TextUtil.decode(hostitle);
		}

		public String getProtitle() {
			return TextUtil.decode(protitle);
		}

		public void setDetaildepartname(String detaildepartname) {
			this.detaildepartname = detaildepartname;
		}

		public void setHostitle(String hostitle) {
			this.hostitle = hostitle;
		}

		public void setProtitle(String protitle) {
			this.protitle = protitle;
		}

	}

	private String avator;// 医生头像
	private String academic;// 医生说明
	private String positions;
	private String positions1;
	private String realname;// 真实姓名
	private int docid;// 医生编号
	/**
	 * Null on a fresh instance until setTerritory is called.
	 */
	private List<DoctorTerritory> territory;// 专科特长
	/**
	 * Null on a fresh instance, so a chain such as getWorkingPosition().getHostitle() needs a null
	 * check first.
	 */
	private DoctorWorkingPosition workingPosition;// 医生的所在机构。

	public String getAcademic() {
		return TextUtil.decode(academic);
	}

	public String getAvator() {
		return avator;
	}

	public int getDocid() {
		return docid;
	}

	public String getPositions() {
		return TextUtil.decode(positions);
	}

	public String getPositions1() {
		return TextUtil.decode(positions1);
	}

	public String getRealname() {
		return TextUtil.decode(realname);
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it alter this doctor's specialties.
	 */
	public List<DoctorTerritory> getTerritory() {
		return territory;
	}

	public DoctorWorkingPosition getWorkingPosition() {
		return workingPosition;
	}

	public void setAcademic(String academic) {
		this.academic = academic;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public void setDocid(int docid) {
		this.docid = docid;
	}

	public void setPositions(String positions) {
		this.positions = positions;
	}

	public void setPositions1(String positions1) {
		this.positions1 = positions1;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setTerritory(List<DoctorTerritory> territory) {
		this.territory = territory;
	}

	public void setWorkingPosition(DoctorWorkingPosition workingPosition) {
		this.workingPosition = workingPosition;
	}

}
