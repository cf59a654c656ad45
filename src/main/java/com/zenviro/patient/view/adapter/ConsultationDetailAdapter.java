/*
 * Binds each ConsultationDetail message of a consultation thread to a timeline row. Messages with
 * send equal to 0 are labeled as the patient's and show title and description in separate views.
 * All other messages show the sender name, a combined title and content, and the doctor avatar
 * that was read once from preferences at construction. The same send flag picks which of two base
 * paths prefixes the image paths, which are shown in a four-column grid.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.ConsultationDetail;
import com.zenviro.patient.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class ConsultationDetailAdapter extends BaseListAdapter<ConsultationDetail> {

	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.build();
	
	/**
	 * Taken from the "docavator" preference when the adapter is built, so a later change to that
	 * preference is not seen by this adapter.
	 */
	private String docAvatar;

    public ConsultationDetailAdapter(Context context, List<ConsultationDetail> items) {
        super(context, items, R.layout.activity_consultation_detail_item);

        PrefsStore prefs = new PrefsStore(context);
        docAvatar = prefs.get("docavator", String.class);
    }

    @Override
    public void convert(ViewHolder holder, ConsultationDetail item) {
        // 第一个item不显示竖线
    	if (position == 0) {
    		holder.setVisible(R.id.v_top, false);
    	} else {
    		holder.setVisible(R.id.v_top, true);
    	}
    	
    	holder.setText(R.id.tv_time, item.getChatstime());
    	// The default head is set before any avatar load; for non-patient messages a second
    	// setImage with the doctor avatar is issued for the same view.
    	holder.setImageResource(R.id.iv_head, R.drawable.head_default);
    	holder.setImage(R.id.iv_head, "http://www.clinic.example/" + item.getAvator(), displayOptions);
    	
        // 如果病情名为空，则不显示
        if(TextUtils.isEmpty(item.getChatstitle())) {
        	holder.setVisible(R.id.tv_title, false);
        } else {
        	holder.setVisible(R.id.tv_title, true);
        }
    	
        // 根据是否是患者发的消息，做样式处理
    	if (item.getSend() == 0) {
    		// Patient rows use a fixed label and a black title, and put any content in tv_des
    		// behind a description prefix.
    		holder.setText(R.id.tv_name, "患者");
    		
    		// 如果内容为空，只显示病情名；否则显示病情名和内容
    		if (TextUtils.isEmpty(item.getChatscontent())) {
    			holder.setText(R.id.tv_title, item.getChatstitle()).setVisible(R.id.tv_des, false);
    		} else {
    			holder.setText(R.id.tv_title, item.getChatstitle().trim()).setText(R.id.tv_des, "病情描述：" + item.getChatscontent()).setVisible(R.id.tv_des, true);
    		}
    		holder.setTextColor(R.id.tv_title, Color.BLACK);
    		
    	} else {
    		// Non-patient rows fold content into tv_title after a newline and hide tv_des; for
    		// example, title "Cold " with content "Rest" gives "Cold\nRest".
    		holder.setText(R.id.tv_name, item.getName())
    		.setText(R.id.tv_title, item.getChatstitle().trim() + (TextUtils.isEmpty(item.getChatscontent()) ? "" : "\n" + item.getChatscontent()))
    		.setVisible(R.id.tv_des, false)
    		.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.main_color))
    		.setImage(R.id.iv_head, "http://www.clinic.example/clinic/" + docAvatar, displayOptions);
    	}
    	
        List<String> list = new ArrayList<String>();

        // Patient and non-patient images use different base paths, chosen by the same send flag as
        // the header; a null or empty chatsr leaves list empty.
        if(item.getChatsr() != null && item.getChatsr().size() > 0) {
			if (item.getSend() == 0) {
				for (String url : item.getChatsr()) {
					list.add("http://www.clinic.example/" + url);
				}
			} else {
				for (String url : item.getChatsr()) {
					list.add("http://www.clinic.example/clinic/" + url);
				}
			}
		}

        // Four columns here, against three in the blog adapters; the grid is hidden when there are
        // no images.
        if (list.size() > 0) {

            holder.setAdapter(R.id.cgv_pictures,
                    new ImageGridAdapter(context, list)).setGridColumns(R.id.cgv_pictures, 4)
                    .setClickable(R.id.cgv_pictures, false)
                    .setPressed(R.id.cgv_pictures, false)
                    .setEnabled(R.id.cgv_pictures, false)
            .setVisible(R.id.cgv_pictures, true);
        } else {
        	holder.setVisible(R.id.cgv_pictures, false);
        }
    }
}
