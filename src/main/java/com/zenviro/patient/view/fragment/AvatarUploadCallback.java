/*
 * Handles the server's reply to an avatar upload. A plain-text reply counts as a failure and shows
 * an error toast. A JSON reply with status "1" stores the new avatar path, reloads the avatar and
 * deletes the local temporary images.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.R;
import com.zenviro.patient.util.LoginResultListener;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements LoginResultListener {

	final MeFragment fragment;

	AvatarUploadCallback(MeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Any text reply counts as failure, whatever it says.
	 */
	@Override
	public void onTextResult(String result) {
		UiUtils.showToastById(fragment.context, R.string.get_data_error);
	}

	@Override
	public void onJsonResult(JSONObject jsonObject) {

		try {
			// A missing "status" or "success" key throws JSONException, which is only logged, so
			// the screen stays as it was.
			String status = jsonObject.getString("status");
			if ("1".equals(status)) {
				String avatar = jsonObject.getString("success");
				// The path is stored under the same "avator" key that loadAvatar reads, so it must
				// be saved before loadAvatar is called.
				fragment.helper.put("avator", avatar);
				fragment.loadAvatar();
				// Temporary files are deleted only after a successful upload; other statuses leave
				// them on disk.
				fragment.deleteTempImages();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
