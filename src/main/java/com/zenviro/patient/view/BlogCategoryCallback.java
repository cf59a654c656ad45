/*
 * Builds the blog category list. For each object in the "success" array it decodes the title and
 * description through TextUtil and stores id, title and desc as a string map in the activity's
 * categories list. It then binds that list to the list view with a SimpleAdapter that maps title
 * and desc onto the item layout's two text views.
 */
package com.zenviro.patient.view;

import android.widget.SimpleAdapter;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class BlogCategoryCallback implements ResultCallback {
	final BlogCategoryActivity activity;
	BlogCategoryCallback(BlogCategoryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject jsonObject) {
		Map<String, String> map;
		int status = jsonObject.optInt("status");
		if (1 == status) {
			JSONArray array = jsonObject.optJSONArray("success");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					// Every array element must be a JSON object, or the cast throws
					// ClassCastException.
					String id = ((JSONObject) array.opt(i)).optString("id");
					String title = TextUtil.decode(((JSONObject) array.opt(i))
							.optString("title"));
					String desc = TextUtil.decode(((JSONObject) array.opt(i))
							.optString("description"));
					map = new HashMap<String, String>();
					map.put("id", id);
					map.put("title", title);
					map.put("desc", desc);
					activity.categories.add(map);
				}
			} else {
				activity.emptyView.setText(R.string.no_data_now);
			}
			// The adapter is set even when the array was empty, so the list view shows whatever
			// categories already holds alongside the no-data text.
			activity.listView.setAdapter(new SimpleAdapter(activity,activity.categories, R.layout.fragment_blog_item, new String[] {"title","desc" }, new int[] {R.id.tv_title,R.id.tv_desc }));

		} else {
			activity.emptyView.setText(R.string.get_data_error);
		}
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
		activity.emptyView.setText(R.string.get_data_error);
	}
}
