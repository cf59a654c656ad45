/*
 * Fills one search-result row per DocInfo: the avatar, the name, the hospital and department
 * separated by two spaces, and the doctor's fields of expertise joined into one line after 擅长. The
 * professional-title and academic-title labels are first passed false through setInvisible. Each
 * is switched to true and given its text only when the doctor has that value, so every bind sets
 * both labels again from the same starting state.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.DocInfo;
import com.zenviro.patient.domain.Territory;

import java.util.List;

public class DoctorListAdapter extends BaseListAdapter<DocInfo>{

	/**
	 * Avatars are cached in memory and on disk, without the corner rounding used by the other
	 * adapters.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.build();
	
	public DoctorListAdapter(Context context, List<DocInfo> items) {
		super(context, items, R.layout.activity_search_doc_item);
	}

	@Override
	public void convert(ViewHolder viewholder, DocInfo bvo) {	
		viewholder.setImageResource(R.id.iv_head,R.drawable.ic_doctor_default_head);
		viewholder.setImage(R.id.iv_head, "http://www.clinic.example/app/"+bvo.getAvator(), options)
		.setText(R.id.tv_name, bvo.getRealname())
		.setText(R.id.tv_hospital,bvo.getWorkingPosition().getHostitle()+"  "+bvo.getWorkingPosition().getDetaildepartname())			
		.setText(R.id.tv_territory, "擅长："+joinTerritories(bvo.getTerritory()));
		viewholder.setInvisible(R.id.tv_doc_type, false).setInvisible(R.id.tv_doc_teach_title, false);
		// A title made only of spaces passes the isEmpty check, so its trimmed length is tested as
		// well.
		if (!TextUtils.isEmpty(bvo.getWorkingPosition().getProtitle())&&bvo.getWorkingPosition().getProtitle().trim().length()!=0) {
			viewholder.setInvisible(R.id.tv_doc_type, true).setText(R.id.tv_doc_type, bvo.getWorkingPosition().getProtitle());
		}
		if (!TextUtils.isEmpty(bvo.getAcademic())) {
			viewholder.setInvisible(R.id.tv_doc_teach_title, true).setText(R.id.tv_doc_teach_title, bvo.getAcademic());
		}
	}
	
	/**
	 * Appends each title followed by 、 and then drops the final separator, so titles A and B give
	 * A、B. A null or empty list returns an empty string.
	 */
	private String joinTerritories(List<Territory> territory){
		if (territory!=null&&territory.size()!=0) {
			StringBuilder sb=new StringBuilder();
			for (int i = 0; i <territory.size(); i++) {
				sb.append(territory.get(i).getTerrtitle());
				sb.append("、");
			}
			return sb.substring(0, sb.length()-1);
		}
		return "";
	}
	
}
