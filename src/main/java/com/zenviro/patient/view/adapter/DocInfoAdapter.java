/*
 * List adapter for doctor cards. It reads the user's stored doctor id and app id once at
 * construction and uses them three ways: that doctor gets its own view type, is moved to the top
 * on every notifyDataSetChanged, and carries the check mark until setSelectedIndex picks another
 * row.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.DocInfo;
import com.zenviro.patient.util.PrefsStore;

import java.util.Iterator;
import java.util.List;

public class DocInfoAdapter extends BaseListAdapter<DocInfo> {
	private int userDocId;
	private String appId;
	private DisplayImageOptions imageOptions;
	
	private int selectedIndex = -1;
	
	public DocInfoAdapter(Context context, List<DocInfo> items,
			int layoutId) {
		super(context, items, layoutId);
		
		// Avatars are cached both in memory and on disk by the image loader library.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		
		PrefsStore prefsStore = new PrefsStore(context);
    	userDocId = prefsStore.get("docid", Integer.class);
    	appId = prefsStore.get("appid", String.class);
	}
	
	/**
	 * Passing -1 returns the check mark to the user's own doctor; any other value marks that row.
	 * The refresh also re-sorts the list.
	 */
	public void setSelectedIndex(int index){
		this.selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public void convert(ViewHolder vh, DocInfo item) {
		// With a non-empty title the name is followed by the title in full-width parentheses, e.g.
		// A and B give A（B）.
		if(TextUtils.isEmpty(item.getWorkingPosition().getProtitle())){
			vh.setText(R.id.tv_name, item.getRealname());
		}else{
			vh.setText(R.id.tv_name, new StringBuilder()
							.append(item.getRealname())
							.append("（")
							.append(item.getWorkingPosition().getProtitle())
							.append("）")
							.toString());
		}
		// The default head is set first, so the row shows it rather than a recycled row's avatar
		// while the new one loads.
		vh.setText(R.id.tv_hospital, item.getWorkingPosition().getHostitle())
		 .setImageResource(R.id.iv_head, R.drawable.ic_doctor_default_head)
		 .setImage(R.id.iv_head, 
				 		new StringBuilder()
	 						.append("http://www.clinic.example/app/")
	 						.append(item.getAvator())
	 						.toString(),
	 					imageOptions);
		
		// A doctor matches only when both its docid and appid equal the stored values.
		if(selectedIndex == -1){
			if(userDocId == item.getDocid()
	    			&&appId.equals(item.getAppid())) {
				vh.setVisible(R.id.iv_choose, true);
			} else {
				vh.setVisible(R.id.iv_choose, false);
			}	
		}else{
			if(this.position == selectedIndex){
				vh.setVisible(R.id.iv_choose, true);
			} else {
				vh.setVisible(R.id.iv_choose, false);
			}
		}
		
	}
	
	/**
	 * Together with a view type count of two, rows for the user's doctor are recycled separately
	 * from other rows.
	 */
	@Override
    public int getItemViewType(int position) {
		if(userDocId == items.get(position).getDocid()
    			&&appId.equals(items.get(position).getAppid())) {
			return 1;
		} else {
			return 0;
		}
    }
    
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    // 将主要治疗医生提到列表项第一项
    @Override
    public void  notifyDataSetChanged() {
    	DocInfo item = null;
    	// Removing through the iterator avoids a ConcurrentModificationException while scanning.
    	// The base refresh runs last, so rows are drawn in the new order.
    	for(Iterator<DocInfo> it = items.iterator(); it.hasNext();) {
    		DocInfo doctor = it.next();
    		if(userDocId == doctor.getDocid()
        			&&appId.equals(doctor.getAppid())) {
    			it.remove();
    			item = doctor;
    		}
    	}
    	if(item != null) {
    		items.add(0, item);
    	}
    	super.notifyDataSetChanged();
    }
}
