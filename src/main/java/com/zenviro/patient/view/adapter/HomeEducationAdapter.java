/*
 * Shows one page of at most three education items taken from a shared list. The page index selects
 * items page*3 to page*3+2. Each cell gets a square cover sized from the screen width. A tap on a
 * cell goes to HomeEducationClickListener, which opens that item. Items whose types is 4 show
 * their content text and a play icon, and the others show their title.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.Education;
import com.zenviro.patient.util.UiUtils;

import java.util.List;

public class HomeEducationAdapter extends BaseListAdapter<Education> {

	/**
	 * Cover images are cached both in memory and on disk, and every cell of this adapter shares
	 * these options.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	/**
	 * Zero-based page index. The two-argument constructor leaves it at 0, so such an adapter shows
	 * the first three items.
	 */
	private int page;

	private int itemSize, itemHeight;

	public HomeEducationAdapter(Context context, int page, List<Education> items) {
		this(context, items);
		this.page = page;
	}

	public HomeEducationAdapter(Context context, List<Education> items) {
		// Example: on a 1080-pixel-wide screen where dpToPx gives 120 for 40 dp, itemSize is 960
		// and itemHeight is 960 / 3 = 320, the side of each square cover.
		super(context, items, R.layout.fragment_home_edu_item);
		//去掉padding总和40 dp，屏幕宽度-padding=col宽度
		itemSize = context.getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(this.context, 40.0F);
		//每排3个,列数宽度*3，是一行的宽度
		itemHeight = (int) ((itemSize / 3) * 1.0F);
	}

	@Override
	public int getCount() {
		// Example with 7 items: pages is 3, so pages 0 and 1 show 3 items each, page 2 shows 7 - 6
		// = 1, and any later page shows none.
		int pages = (int) Math.ceil(items.size() / 3.0);
		if ((page + 1) == pages) {
			return items.size() - page * 3;
		} else if ((page + 1) < pages) {
			return 3;
		}
		return 0;
	}

	@Override
	public Education getItem(int position) {
		return getEducation(position);
	}

	/**
	 * index is the position within this page, so it is offset by page * 3 into the full list. It
	 * must stay below getCount.
	 */
	public Education getEducation(int index) {
		return items.get(page * 3 + index);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void convert(ViewHolder holder, Education item) {
		// 设置队列宽度
		RelativeLayout pic = (RelativeLayout) holder.getView(R.id.rl_pic);
		// Both sides get itemHeight, which makes the cover a square one third of the usable width.
		ViewGroup.LayoutParams params = pic.getLayoutParams();
		params.width = itemHeight;
		params.height = itemHeight;
		pic.setLayoutParams(params);

		// 封面图
		holder.setImageResource(R.id.iv_pic, R.drawable.bg_edu_pic_default).setImage(R.id.iv_pic, "http://www.clinic.example/" + item.getImg(), imageOptions);
		// Types 4 is the same value that HomeEducationClickListener sends to the video screen.
		if (item.getTypes() == 4) {
			// 视频内容
			holder.setText(R.id.tv_title, item.getContent()).setVisible(R.id.iv_play, true);
		} else {
			// 文章标题
			holder.setText(R.id.tv_title, item.getTitle()).setVisible(R.id.iv_play, false);
		}

		// The click count is shown as plain decimal text.
		holder.setText(R.id.tv_see, String.valueOf(item.getClick()));

		// A new listener is made on every bind, so a recycled cell always opens the item it now
		// shows.
		holder.setOnClickListener(R.id.rl_root, new HomeEducationClickListener(this, item));
	}
}
