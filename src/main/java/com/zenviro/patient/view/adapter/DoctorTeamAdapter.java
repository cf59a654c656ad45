/*
 * Lists a doctor team. Position 0 is a header row and every later position shows
 * doctors.get(position - 1). Doctor rows are recycled through a DoctorViewHolder in the view tag
 * and filled by bindDoctor: a rounded avatar, the name, the territories joined into one line, and
 * the professional and academic titles, each shown only when present.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.TeamDoctor;

import java.util.List;

public class DoctorTeamAdapter extends BaseAdapter {

	private Context context;
	private List<TeamDoctor> doctors;
	/**
	 * Avatar options: cached in memory and on disk, with corners rounded to a 200-pixel radius.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(3 * 1000 / 15)).build();

	public DoctorTeamAdapter(Context context, List<TeamDoctor> doctors) {
		this.context = context;
		this.doctors = doctors;
	}

	private void bindDoctor(DoctorViewHolder holder, TeamDoctor doc) {
		String url = "http://www.medapp.example/medapp/" + doc.getAvator();

		StringBuilder builder = new StringBuilder("");
		// Each territory title is appended followed by the "、" separator, so the string ends with
		// a separator whenever at least one title exists.
		for (int i = 0; i < doc.getTerritory().size(); i++) {
			builder.append(doc.getTerritory().get(i).getTerrtitle()).append("、");
		}
		String territory = builder.toString();
		String show;
		// The trailing separator is cut and the "擅长：" prefix added. For example, titles A and B
		// give "A、B、", which becomes "擅长：A、B"; no territories leave an empty string with no
		// prefix.
		if (territory.endsWith("、")) {
			show = "擅长：" + territory.substring(0, territory.length() - 1);
		} else {
			show = territory;
		}

		// The default head goes in first, so a recycled row does not flash the previous doctor
		// while the new avatar loads.
		holder.head.setImageResource(R.drawable.ic_doctor_default_head);
		ImageLoader.getInstance().displayImage(url, holder.head,
				displayOptions);
		holder.name.setText(doc.getRealname());
		holder.department.setText(show);
		// Both title labels are hidden before each bind, because a recycled row may still show the
		// last doctor's titles; they are revealed below only when this doctor has them.
		holder.docType.setVisibility(View.INVISIBLE);
		holder.teachTitle.setVisibility(View.INVISIBLE);
		if(doc.getWorkingPosition().getProtitle().trim().length() != 0){
			holder.docType.setVisibility(View.VISIBLE);
			holder.docType.setText(doc.getWorkingPosition().getProtitle());
		}
		if(doc.getWorkingPosition().getProtitle().trim().length() != 0 && builder.toString().length() != 0){
			holder.docType.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(doc.getAcademic())){
			holder.teachTitle.setVisibility(View.VISIBLE);
			holder.teachTitle.setText(doc.getAcademic());
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// one extra row for the team header at position 0
		return doctors==null?0:doctors.size()+1;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Position 0 is the header and has no item; later positions shift down by one into the
		// list.
		return position == 0 ? null : doctors.get(position - 1);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(position == 0){
			// The header is inflated anew on every call and carries no tag, so it can never be
			// taken for a doctor row.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor_team_top, parent, false);
		}else{
			DoctorViewHolder holder;
			// A recycled view is reused only if its tag holds a DoctorViewHolder, so a header view
			// handed back by the list is replaced with a fresh doctor row.
			if (convertView == null||!(convertView.getTag() instanceof DoctorViewHolder)) {
				holder = new DoctorViewHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.fragment_doc_team_item, parent, false);
				holder.bindViews(convertView);
				convertView.setTag(holder);
			} else {
				holder = (DoctorViewHolder) convertView.getTag();
			}
			
			bindDoctor(holder, doctors.get(position-1));
		}
		return convertView;
	}
}
