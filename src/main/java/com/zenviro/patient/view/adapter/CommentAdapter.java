/*
 * Binds article comments into rows: a rounded avatar loaded from the server, the commenter's name,
 * the time and the trimmed reply text, all set through the chained ViewHolder setters.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.ExpertArticleComment;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<ExpertArticleComment> {

	/**
	 * Avatars are cached in memory and on disk and drawn with a corner radius of 3 * 1000 / 15 =
	 * 200 pixels.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(3 * 1000 / 15)).build();

	public CommentAdapter(Context context, List<ExpertArticleComment> datas) {
		super(context, datas, R.layout.activity_expert_article_comment_item);
	}

	@Override
	public void convert(ViewHolder helper, ExpertArticleComment item) {
		// The default head is set first, so a recycled row does not show the previous commenter's
		// avatar while the new one loads.
		helper.setImageResource(R.id.iv_head, R.drawable.iv_head_default_praise)
				.setImage(R.id.iv_head, "http://www.medapp.example/" + item.getAvator(), displayOptions)
				.setText(R.id.tv_name, item.getName())
				.setText(R.id.tv_time, item.getCreate_time())
				.setText(R.id.tv_reply, item.getContent().trim());

	}
}
