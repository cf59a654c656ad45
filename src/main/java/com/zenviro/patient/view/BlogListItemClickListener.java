/*
 * Opens BlogDetailActivity with request code 609 for a tapped blog row, passing the blog id as a
 * string and the row position.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class BlogListItemClickListener implements OnItemClickListener {
	final BlogListActivity activity;
	BlogListItemClickListener(BlogListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are offset by one from blogs. Rows 0 and blogs.size() + 1 are skipped, so
		// with three blogs only positions 1 to 3 open a blog, mapping to indices 0 to 2.
		if (position != 0
				&& position != activity.blogs.size() + 1) {
			Intent intent = new Intent(activity, BlogDetailActivity.class);
			intent.putExtra("qid", String.valueOf(activity.blogs
							.get(position - 1).getId()));
			intent.putExtra("position", position);
			activity.startActivityForResult(intent, 609);
		}
	}
}
