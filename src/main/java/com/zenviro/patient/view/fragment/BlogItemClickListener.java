/*
 * Opens BlogDetailActivity for the tapped post. It passes the post id as the string extra "qid"
 * and uses request code 1993, which MyBlogFragment.onActivityResult matches.
 */
package com.zenviro.patient.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenviro.patient.view.BlogDetailActivity;

class BlogItemClickListener implements OnItemClickListener {
	final MyBlogFragment owner;

	BlogItemClickListener(MyBlogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.context, BlogDetailActivity.class);
		// The view position is one above the list index, so view position 3 stores clickedPosition
		// 2 and reads blogs[2]. The result handler later patches that same index.
		intent.putExtra("qid", String.valueOf(owner.blogs.get((owner.clickedPosition = position - 1)).getId()));
		owner.startActivityForResult(intent, 1993);
	}
}
