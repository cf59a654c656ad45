/*
 * Binds each EduPraise row in the expert article list to its author's avatar only, loaded from the
 * site root plus the avatar path and cached in memory and on disk.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.EduPraise;

import java.util.List;

public class ExpertArticleAdapter extends
		BaseListAdapter<EduPraise> {

	/**
	 * The radius of 200 rounds the avatar far more strongly than the radius of 10 used by the
	 * doctor adapters.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(200)).build();

	public ExpertArticleAdapter(Context context, List<EduPraise> items) {
		super(context, items, R.layout.activity_expertarticle_item);
	}

	@Override
	public void convert(ViewHolder viewholder, EduPraise entity) {
		viewholder.setImage(R.id.iv_head,"http://www.clinic.example/"+entity.getAvator(), options);
	}

}
