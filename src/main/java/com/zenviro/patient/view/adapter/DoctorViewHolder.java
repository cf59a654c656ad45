package com.zenviro.patient.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviro.patient.R;

/**
 * Holds the five views of one doctor row, looked up once by bindViews when the row is inflated, so
 * DoctorTeamAdapter can rebind recycled rows without searching the layout again.
 */
class DoctorViewHolder {
	ImageView head;
	TextView name, department,teachTitle,docType;
	final DoctorTeamAdapter adapter;

	DoctorViewHolder(DoctorTeamAdapter adapter) {
		this.adapter = adapter;
	}

	void bindViews(View view) {
		head = (ImageView) view.findViewById(R.id.iv_head);
		name = (TextView) view.findViewById(R.id.tv_name);
		department = (TextView) view.findViewById(R.id.tv_department);
		docType = (TextView) view.findViewById(R.id.tv_doc_type);
		teachTitle = (TextView) view.findViewById(R.id.tv_doc_teach_title);
	}
}
