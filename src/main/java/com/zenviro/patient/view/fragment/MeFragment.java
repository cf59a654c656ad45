/*
 * The user's profile screen: avatar, name and phone from the helper store, and a four-item menu
 * that opens other activities. Tapping the avatar starts a chain of results: camera (request 0) or
 * gallery (1), then a 150x150 crop (2). The crop is saved as a PNG and uploaded, and
 * AvatarUploadCallback stores the new path and reloads the avatar. Both temporary image files live
 * under the same external-storage folder, and openCamera, onActivityResult, uploadAvatar,
 * saveCroppedAvatar and deleteTempImages must agree on their names.
 */
package com.zenviro.patient.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.util.AuthRequest;
import com.zenviro.patient.view.AppointRecordActivity;
import com.zenviro.patient.view.MyDoctorActivity;
import com.zenviro.patient.view.MyFollowupActivity;
import com.zenviro.patient.view.MyInfoActivity;
import com.zenviro.patient.view.SettingActivity;
import com.zenviro.patient.view.ui.PhotoChoicePopupWindow;
import com.zenviro.widget.SelectableRoundedImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private ListView menuList;
	SelectableRoundedImageView avatarView;
	private TextView modifyView;
	private TextView infoView;
	PhotoChoicePopupWindow photoPopup;
	/**
	 * Kept in step with menuLabels and with the position cases in onItemClick; index i of each
	 * array makes row i.
	 */
	private int[] menuIcons = new int[] { R.drawable.ic_me_doctor,
			R.drawable.ic_me_reserve, R.drawable.ic_me_followup,
			R.drawable.ic_me_setting };
	private String[] menuLabels = new String[] { "我的医生", "我的预约", "我的随访", "设置" };

	/**
	 * One map per row, with keys "drawable" and "string"; initData binds them to iv_left and
	 * tv_setting. The row count follows menuIcons.
	 */
	private List<Map<String, Object>> buildMenuRows() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < menuIcons.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("drawable", menuIcons[i]);
			item.put("string", menuLabels[i]);
			data.add(item);
		}
		return data;
	}

	/**
	 * Joins the server base with the stored "avator" path, removes "_s" to get the full-size
	 * image, and loads it at the avatar view's current size. AvatarLoadListener then puts the
	 * result into the view.
	 */
	final void loadAvatar() {
		String url = "http://www.patientcare.example/"
				+ helper.get("avator", String.class);
		if (url.contains("_s"))
			url = url.replace("_s", "");
		ImageLoader.getInstance().loadImage(url, new com.nostra13.universalimageloader.core.assist.ImageSize(avatarView.getWidth(),
				avatarView.getHeight()), new AvatarLoadListener(this));
	}

	/**
	 * Two lines of text, name then phone, both read from the helper store.
	 */
	private void showUserInfo() {
		String loginName = helper.get("loginname", String.class);
		String phone = helper.get("cellphone", String.class);
		infoView.setText("姓名：" + loginName + "\n电话：" + phone);
	}

	/**
	 * The popup's buttons call back into openCamera and openGallery through
	 * PhotoChoiceClickListener.
	 */
	private void initPhotoPopup() {
		photoPopup = new PhotoChoicePopupWindow(context,
				new PhotoChoiceClickListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_me;
	}

	@Override
	public void initViews() {
		modifyView = (TextView) findView(R.id.tv_modify);
		infoView = (TextView) findView(R.id.tv_info);
		avatarView = (SelectableRoundedImageView) findView(R.id.iv_head);
		menuList = (ListView) findView(R.id.lv_me);
	}

	@Override
	public void initListeners() {
		modifyView.setOnClickListener(this);
		menuList.setOnItemClickListener(this);
		avatarView.setOnClickListener(this);
	}

	@Override
	public void initData() {
		loadAvatar();
		showUserInfo();
		initPhotoPopup();
		SimpleAdapter adapter = new SimpleAdapter(context, buildMenuRows(),
				R.layout.fragment_me_item, new String[] { "drawable", "string" },
				new int[] { R.id.iv_left, R.id.tv_setting });
		menuList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_modify:
			intent = new Intent(context, MyInfoActivity.class);
			// Request 203 makes onActivityResult redisplay the name and phone when the info screen
			// returns.
			openPage(intent, 203);
			break;
		case R.id.iv_head:
			// The popup is anchored at the bottom centre of the ll_root view.
			photoPopup.showAtLocation((View) findView(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Positions map to the menu rows built from menuIcons: 0 doctors, 1 appointments, 2
	 * follow-ups, 3 settings.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = null;
		switch (position) {
		case 0:
			intent = new Intent(context, MyDoctorActivity.class);
			openPage(intent);
			break;
		case 1:
			intent = new Intent(context, AppointRecordActivity.class);
			openPage(intent);
			break;
		case 2:
			intent = new Intent(context, MyFollowupActivity.class);
			openPage(intent);
			break;
		case 3:
			intent = new Intent(context, SettingActivity.class);
			openPage(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Gallery pick (1), crop (2) and info edit (203) need data and a result other than cancelled.
	 * For example, a gallery result with code 1 and RESULT_OK passes its URI on to cropImage.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 拍照(0)的照片在EXTRA_OUTPUT的文件里，有的相机也返回data，所以总在下面处理
		if (data != null && requestCode != 0 && resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 1:
				cropImage(data.getData());
				break;
			case 2:
				saveCroppedAvatar(data);
				break;
			case 203:
				showUserInfo();
				break;
			}
		} else {
			// Any other result lands here: every camera result, and a crop or pick that was
			// cancelled or returned no data.
			switch (requestCode) {
			case 0:
				// Must match the file that openCamera passed as EXTRA_OUTPUT.
				File cropFile = new File(Environment
						.getExternalStorageDirectory()
						+ "/zenviro/selfheaderimage.jpg");
				if (resultCode == Activity.RESULT_OK && cropFile.exists()) {
					cropImage(Uri.fromFile(cropFile));
				} else {
					// Returns before super.onActivityResult when the photo is missing or the user
					// cancelled.
					return;
				}
				break;
			// A cancelled or empty crop deletes any leftover temporary photo files.
			case 2:
				deleteTempImages();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The camera writes the photo to a fixed JPEG file, not to the returned intent, and the result
	 * arrives as request 0.
	 */
	final void openCamera() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File tempFile = new File(Environment.getExternalStorageDirectory()
				+ "/" + "zenviro/", "selfheaderimage.jpg");
		// Creates the folder first so the camera app can write the file.
		tempFile.getParentFile().mkdirs();
		Uri uriPhoto = Uri.fromFile(tempFile);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriPhoto);
		openPage(cameraIntent, 0);
	}

	final void openGallery() {
		Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
		pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		openPage(pickIntent, 1);
	}

	/**
	 * Sends the token, plus the cropped PNG when it exists, to the upload endpoint. The request is
	 * sent even when the file is missing. AvatarUploadCallback handles the reply.
	 */
	private void uploadAvatar() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("token", helper.get("token", String.class));

		File file = new File(Environment.getExternalStorageDirectory()
				+ "/zenviro/selfheaderimage.png");
		if (file.exists()) {
			params.addBodyParameter("uploadphoto", file);
		}
		new AuthRequest(context, "https://www.patientcare.example/center/imageupload",
				params, new AvatarUploadCallback(this)).execute();
	}

	/**
	 * Removes both the cropped PNG and the camera JPEG; a file that is missing is skipped.
	 */
	final void deleteTempImages() {
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/zenviro/selfheaderimage.png");
		File temp = new File(Environment.getExternalStorageDirectory()
				+ "/zenviro/selfheaderimage.jpg");
		if (file.exists()) {
			file.delete();
		}
		if (temp.exists()) {
			temp.delete();
		}
	}

	/**
	 * Asks the system crop activity for a square crop scaled to 150x150. The result comes back as
	 * request 2.
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// return-data makes the crop return the bitmap in the intent extras under "data", where
		// saveCroppedAvatar reads it.
		intent.putExtra("return-data", true);
		openPage(intent, 2);
	}

	/**
	 * Writes the returned bitmap to the PNG path that uploadAvatar sends, then starts the upload.
	 */
	private void saveCroppedAvatar(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");

			File file = new File(Environment.getExternalStorageDirectory()
					+ "/zenviro/selfheaderimage.png");
			file.getParentFile().mkdirs();
			try {
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(file));
				// PNG is lossless, so the quality value 100 has no effect.
				photo.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bos.flush();
				bos.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs even when writing failed; the failure is only logged.
			uploadAvatar();
		}
	}
}
