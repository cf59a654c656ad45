/*
 * Keeps the blog list in step with changes made on the detail and comment screens. A "good"
 * broadcast updates the matching blog's praise count and liked flag, and a "reply" broadcast
 * updates its reply count. The adapter is refreshed after either one, and blogs are matched by the
 * integer qid extra.
 */
package com.zenviro.patient.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BlogListUpdateReceiver extends BroadcastReceiver {
	final BlogListActivity activity;
	BlogListUpdateReceiver(BlogListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Assumes the intent carries extras; both senders shown always put a flag.
		String flag = (String) intent.getExtras().get("flag");
		
		if("good".equals(flag)){
			int qid = intent.getIntExtra("qid", -1);
			int isgood = intent.getIntExtra("isgood", -1);
			int goodCount = intent.getIntExtra("goodCount", 0);
			
			for (int i = 0; i < activity.blogs.size(); i++) {
				if (qid == activity.blogs.get(i).getId()) {
					activity.blogs.get(i).setGoodcount(goodCount);
					// Only isgood values other than 0 and the missing-extra default of -1 mark the
					// blog as liked, and this receiver never clears the flag.
					if (isgood != 0 && isgood != -1) {
						activity.blogs.get(i).setIsgood("1");
					}
					break;
				}
			}
		}
		
		if("reply".equals(flag)){
			int qid = intent.getIntExtra("qid", -1);
			int replyCount = intent.getIntExtra("replyCount", 0);
			
			for (int i = 0; i < activity.blogs.size(); i++) {
				if (qid == activity.blogs.get(i).getId()) {
					activity.blogs.get(i).setReplycount(replyCount);
					break;
				}
			}
		}
		
		activity.adapter.notifyDataSetChanged();
	}
}
