/*
 * Binds MyBlog posts to rows showing author, relative time, short content, comment and praise
 * counts, avatar and a three-column picture grid. The delete and praise areas carry the post id
 * and row position as keyed tags. TrashClickListener hands the position to an OnTrashListener.
 * PraiseClickListener calls praise, whose PraiseCallback updates the item and refreshes the list.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.BlogImage;
import com.zenviro.patient.domain.MyBlog;
import com.zenviro.patient.util.DateUtils;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class MyBlogAdapter extends BaseListAdapter<MyBlog> {

	/**
	 * May stay null; TrashClickListener then ignores delete taps.
	 */
	OnTrashListener trashListener;
	private PrefsStore prefs;
	private DisplayImageOptions avatarOptions;

	public MyBlogAdapter(Context context, List<MyBlog> items) {
		super(context, items, R.layout.fragment_my_blog_item);
		prefs = new PrefsStore(context);
		avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(10)).build();
	}

	public void setOnTrashListener(OnTrashListener listener) {
		this.trashListener = listener;
	}

	/**
	 * Sends qid, isReply "0" and the stored token; the position travels in the PraiseCallback so
	 * the result updates the right item.
	 */
	void praise(int id, final int position) {
		RequestParams params = new RequestParams();
		params.put("qid", String.valueOf(id));
		params.put("isReply", "0");
		params.put("token", prefs.get("token", String.class));

		LoginTask task = new LoginTask(context, "https://www.clinic.example/questions/questionsgood", params, new PraiseCallback(this, position));
		task.sendRequest();
	}

	@Override
	public void convert(ViewHolder holder, MyBlog item) {
		// createtime must be a numeric string, since Long.parseLong throws on anything else,
		// including null.
		holder.setText(R.id.tv_name, item.getRealname()).setText(R.id.tv_time, "发表于:" + DateUtils.getRelativeTime(Long.parseLong(item.getCreatetime())))
				.setText(R.id.tv_content, item.getContentshort()).setText(R.id.tv_comment, item.getPinglun() + "").setText(R.id.tv_praise, item.getGood() + "")
				.setImageResource(R.id.iv_head, R.drawable.ic_default_new);
		// With isgood null neither icon nor colour is set; otherwise 0 gives the gray unpraised
		// style and any other number the orange one.
		if (item.getIsgood() != null) {
			if (Integer.parseInt(item.getIsgood()) == 0) {
				holder.setCompoundDrawable(R.id.tv_praise, "left", R.drawable.ic_unpraise).setTextColor(R.id.tv_praise, context.getResources().getColor(R.color.TEXT_GRAY));
			} else {
				holder.setCompoundDrawable(R.id.tv_praise, "left", R.drawable.ic_be_praised).setTextColor(R.id.tv_praise, context.getResources().getColor(R.color.TEXT_ORANGE));
			}
		}

		// 头像
		holder.setImage(R.id.iv_head, "http://www.clinic.example/" + item.getAvator(), avatarOptions);

		// 设置图片
		List<BlogImage> imgs = items.get(position).getImg();
		// Null or empty image lists still get an adapter, just with no pictures.
		ArrayList<String> pictures = new ArrayList<String>();
		if (imgs != null && imgs.size() > 0) {
			for (int i = 0; i < imgs.size(); i++) {
				pictures.add("http://www.clinic.example/" + imgs.get(i).getUrl());
			}
		}
		// The grid is disabled and non-clickable; taps open the gallery through ImageGridAdapter's
		// own image listeners.
		holder.setAdapter(R.id.gv_pictures, new ImageGridAdapter(context, pictures)).setGridColumns(R.id.gv_pictures, 3).setPressed(R.id.gv_pictures, false)
				.setEnabled(R.id.gv_pictures, false).setClickable(R.id.gv_pictures, false);

		// 删除按钮
		holder.getView(R.id.iv_trash).setTag(R.id.blog_id, item.getId());
		// Keyed tags let one view carry both id and position for the click listeners.
		holder.getView(R.id.iv_trash).setTag(R.id.blog_position, position);
		holder.setOnClickListener(R.id.iv_trash, new TrashClickListener(this));

		// 赞
		holder.getView(R.id.rl_praise).setTag(R.id.blog_id, item.getId());
		holder.getView(R.id.rl_praise).setTag(R.id.blog_position, position);
		holder.setOnClickListener(R.id.rl_praise, new PraiseClickListener(this));
	}
}
