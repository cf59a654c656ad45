package com.zenviro.patient.view.adapter;

import android.content.Context;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.ExpertArticleComment;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<ExpertArticleComment> {

	/**
	 * 3 * 1000 / 15 evaluates to 200. These are the same options as the doctor list.
	 */
	private d_2 displayOptions = new f_2()
			.b(true)
			.a(true)
			.a(new com.d.a.b.c.b(3 * 1000 / 15)).a();

	public CommentAdapter(Context context, List<ExpertArticleComment> datas) {
		super(context, datas, R.layout.activity_expert_article_comment_item);
	}

	@Override
	public void convert(ViewHolder helper, ExpertArticleComment item) {
		// Default head first, so a recycled row does not show the previous commenter's avatar.
		// getContent() must not be null because it is trimmed.
		helper.setImageResource(R.id.iv_head, R.drawable.iv_head_default_praise)
				.setImage(R.id.iv_head, "http://www.medapp.example/" + item.getAvator(), displayOptions)
				.setText3(R.id.tv_name, item.getName())
				.setText3(R.id.tv_time, item.getCreate_time())
				.setText3(R.id.tv_reply, item.getContent().trim());

	}
}
