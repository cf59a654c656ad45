/*
 * Binds each DocInfo to a compact search row: rounded avatar, name, hospital with department, and
 * fields of expertise after 擅长. Unlike DoctorListAdapter, this adapter joins hospital and
 * department with no space between them and binds no title labels.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.DocInfo;
import com.zenviro.patient.domain.Territory;

import java.util.List;

public class DoctorSearchAdapter extends BaseListAdapter<DocInfo>{

	private DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(10)).build();
	public DoctorSearchAdapter(Context context, List<DocInfo> items) {
		super(context, items, R.layout.activity_search_item);
	}

	@Override
	public void convert(ViewHolder viewholder, DocInfo bvo) {	
		// The default head is set before the remote avatar is requested, which is drawn with
		// corners rounded by radius 10.
		viewholder.setImageResource(R.id.iv_head,R.drawable.ic_default_new);
		viewholder.setImage(R.id.iv_head, "http://www.clinic.example/app/"+bvo.getAvator(), options)
		.setText(R.id.tv_name, bvo.getRealname())
		.setText(R.id.tv_hospital,bvo.getWorkingPosition().getHostitle()+bvo.getWorkingPosition().getDetaildepartname())
		.setText(R.id.tv_territory, "擅长："+joinTerritories(bvo.getTerritory()));
	}
	
	/**
	 * Joins the titles the same way as the list adapter: X, Y and Z give X、Y、Z, and a null or
	 * empty list gives an empty string.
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
