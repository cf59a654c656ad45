package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.d.a.b.c.b;
import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.MyMsg;
import com.zenviro.patient.util.DateUtils2;

import java.util.List;

public class MyMessageAdapter extends BaseListAdapter<MyMsg> {

	private d_2 imageOptions,avatarOptions;

	public MyMessageAdapter(Context context, List<MyMsg> items) {
		super(context, items, R.layout.fragment_my_message_item);
		imageOptions = new f_2().b(true).a(true).a();
		avatarOptions = new f_2().b(true).a(true).a(new b(10)).a();
	}

	@Override
	public void convert(ViewHolder holder, MyMsg item) {
		// 设置用户名
		if(item.getType()==3){
			holder.setText3(R.id.tv_name, "帖子被删除");
		}else {
			holder.setText3(R.id.tv_name, item.getUsername()).setText3(R.id.tv_time, "发表于：" + DateUtils2.getRelativeTime(Long.parseLong(item.getTime())));
		}
		holder.setImageResource(R.id.iv_head, R.drawable.ic_default_new);
		holder.setImage(R.id.iv_head, "http://www.clinic.example/" + item.getAvator(), avatarOptions);
		// 设置内容
		if (2 == item.getType()) {
			holder.setVisible(R.id.iv_praise, true).setVisible(R.id.tv_content, false);
		} else {
			holder.setVisible(R.id.iv_praise, false).setVisible(R.id.tv_content, true).setText3(R.id.tv_content, item.getContent());
		}

		// 设置右侧内容
		String imgurl = item.getImgurl();
		if (TextUtils.isEmpty(imgurl)) {
			holder.setVisible(R.id.iv_right, false).setVisible(R.id.tv_right_content, true).setText3(R.id.tv_right_content, item.getRightcontent());
		} else {
			holder.setVisible(R.id.tv_right_content, false).setVisible(R.id.iv_right, true).setImageResource(R.id.iv_right, R.drawable.ic_default).setImage(R.id.iv_right, "http://www.clinic.example/"+imgurl, imageOptions);
		}
		
	}
}
