package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.MyMsg;
import com.zenviro.patient.util.DateUtils;

import java.util.List;

/**
 * Binds MyMsg notifications to rows with name, time, avatar, a main content area and a right-hand
 * preview that is either text or an image.
 */
public class MyMessageAdapter extends BaseListAdapter<MyMsg> {

	private DisplayImageOptions imageOptions,avatarOptions;

	public MyMessageAdapter(Context context, List<MyMsg> items) {
		super(context, items, R.layout.fragment_my_message_item);
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(10)).build();
	}

	@Override
	public void convert(ViewHolder holder, MyMsg item) {
		// 设置用户名
		if(item.getType()==3){
			// For type 3 a fixed label replaces the name and tv_time is not set, so it keeps
			// whatever the row held before.
			holder.setText(R.id.tv_name, "帖子被删除");
		}else {
			// time must be numeric, since Long.parseLong throws otherwise.
			holder.setText(R.id.tv_name, item.getUsername()).setText(R.id.tv_time, "发表于：" + DateUtils.getRelativeTime(Long.parseLong(item.getTime())));
		}
		// Placeholder first so a recycled row doesn't keep another user's avatar while loading.
		holder.setImageResource(R.id.iv_head, R.drawable.ic_default_new);
		holder.setImage(R.id.iv_head, "http://www.clinic.example/" + item.getAvator(), avatarOptions);
		// 设置内容
		if (2 == item.getType()) {
			// Type 2 shows the praise icon in place of the text content; every other type shows
			// the content text.
			holder.setVisible(R.id.iv_praise, true).setVisible(R.id.tv_content, false);
		} else {
			holder.setVisible(R.id.iv_praise, false).setVisible(R.id.tv_content, true).setText(R.id.tv_content, item.getContent());
		}

		// 设置右侧内容
		String imgurl = item.getImgurl();
		// TextUtils.isEmpty covers both null and "", and both show the right-hand text instead of
		// an image.
		if (TextUtils.isEmpty(imgurl)) {
			holder.setVisible(R.id.iv_right, false).setVisible(R.id.tv_right_content, true).setText(R.id.tv_right_content, item.getRightcontent());
		} else {
			// Placeholder before loading, with the relative image path prefixed by the site root.
			holder.setVisible(R.id.tv_right_content, false).setVisible(R.id.iv_right, true).setImageResource(R.id.iv_right, R.drawable.ic_default).setImage(R.id.iv_right, "http://www.clinic.example/"+imgurl, imageOptions);
		}
		
	}
}
