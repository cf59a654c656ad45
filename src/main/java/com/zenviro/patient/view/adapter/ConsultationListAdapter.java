/*
 * Binds each Consultation to a summary row showing title, content and a relative-day label. When a
 * reply exists, the row also shows the doctor's avatar and the reply text, prefixed by the
 * doctor's name in color. The doctor name and avatar are read from preferences once in the
 * constructor and shared by every row.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.Consultation;
import com.zenviro.patient.util.DateUtils;
import com.zenviro.patient.util.PrefsStore;

import java.text.ParseException;
import java.util.List;

/**
 * 问诊列表适配器
 *
 */
public class ConsultationListAdapter extends BaseListAdapter<Consultation> {

	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.build();
	
	private String docNamePrefix;
	private String docAvatar;
	
	public ConsultationListAdapter(Context context, List<Consultation> items) {
		super(context, items, R.layout.activity_consultation_list_item);
		
		PrefsStore prefs = new PrefsStore(context);
		docAvatar = prefs.get("docavator", String.class);
		// Built once; a stored name "Zhang" gives "Zhang：", which later both starts the reply text
		// and bounds its colored span.
		docNamePrefix = prefs.get("docrealname", String.class) + "：";
	}

	@Override
	public void convert(ViewHolder holder, Consultation item) {
		holder.setText(R.id.tv_title, item.getChatstitle())
			.setText(R.id.tv_content, item.getChatscontent());
		
		try {
			// Only the first ten characters of chatstime are passed, so it must be at least ten
			// long; a ParseException leaves the time blank rather than failing the row.
			holder.setText(R.id.tv_time, DateUtils.describeRelativeDay(item.getChatstime().substring(0,10)));
		} catch (ParseException e) {
			e.printStackTrace();
			holder.setText(R.id.tv_time, "");
		}
		
		if (!TextUtils.isEmpty(item.getChatsNextcontent())) { // 如果有回复
			holder.setVisible(R.id.rl_reply, true).setVisible(R.id.v_line, true);
			holder.setImageResource(R.id.iv_head, R.drawable.head_default)
	    		.setImage(R.id.iv_head, "http://www.clinic.example/clinic/" + docAvatar, displayOptions);
			
    		// 回复内容样式设定
    		String text = docNamePrefix + item.getChatsNextcontent();
    		SpannableStringBuilder style = new SpannableStringBuilder(text);
            int color = 0xff4392c7;
            // The text starts with the prefix, so indexOf returns 0 and the span covers exactly
            // the name and colon; with "Zhang：" that is 0..6.
            style.setSpan(new ForegroundColorSpan(color), text.indexOf(docNamePrefix), text.indexOf(docNamePrefix) + docNamePrefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_reply, style);
		} else {
			// The reply block and its divider are hidden together, mirroring the pair made visible
			// when a reply exists.
			holder.setVisible(R.id.rl_reply, false);
			holder.setVisible(R.id.v_line, false);
		}
	}
	
}
