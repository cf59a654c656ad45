/*
 * Builds a new inquiry from a title, a description and pictures chosen in AlbumActivity, and posts
 * them as one multipart request. The chosen pictures live in the static
 * AlbumActivity.selectedItems. refreshPictures redraws the thumbnails from that list after every
 * return from the album, and onDestroy resets the list and AlbumActivity.buckets so the next
 * screen starts empty. The delete receiver registered in initTitle is unregistered in onDestroy.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.AuthRequest;
import com.zenviro.patient.util.PrefsStore;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 免费咨询页面，发布咨询
 * 
 */
@SuppressLint("NewApi")
public class FreeInquryActivity extends BaseActivity {
	private LinearLayout picturesLayout;
	private TextView photoPrompt;
	private EditText shortcutEdit;
	private EditText descEdit;
	int docId;
	com.zenviro.patient.db.dao.MessageDao messageDao;
	private com.zenviro.patient.receiver.DeleteSelectedReceiver deleteReceiver;
	private String fileName;
	PrefsStore fileStore;

	/**
	 * 发布咨询
	 * 
	 */
	private void submitInquiry() {
		String title = shortcutEdit.getText().toString().trim();
		String desc = descEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
			UiUtils.showToastById(this, R.string.something_empty);
		} else {
			com.lidroid.xutils.http.RequestParams post_params = new com.lidroid.xutils.http.RequestParams();
			post_params.addBodyParameter("appid", helper.get("appid", String.class));
			// Title and description are joined into one encoded message. For example, the title
			// Cough and the description Three days become 标题:Cough, then a newline, then
			// 病情描述：Three days.
			post_params.addBodyParameter("messagecontent",TextUtil.encode("标题:" + title + "\n" + "病情描述：" + desc));
			if (null != AlbumActivity.selectedItems) {
				// Each picture that has a bitmap is attached as "file" plus its list index, so a
				// skipped entry leaves a gap, for example file0 and file2.
				for (int i = 0; i < AlbumActivity.selectedItems.size(); i++) {
					if (AlbumActivity.selectedItems.get(i).getBitmap() != null) {
						File file = new File(AlbumActivity.selectedItems.get(i).getPath());
						post_params.addBodyParameter("file" + i, file);
					}
				}
			}
			AuthRequest inquiryRequest = new AuthRequest(
					this,
					"http://www.patient-app.example/onlinechats/onlinetalkoupload",
					post_params, true, true, new FreeInquiryResponseListener(
							FreeInquryActivity.this));
			inquiryRequest.execute();
		}
	}

	/**
	 * 刷新图片
	 */
	private void refreshPictures() {
		// Both branches clear the row first. With no pictures the prompt is shown and no camera
		// tile is added; otherwise the prompt is hidden and the thumbnails are drawn, followed by
		// a camera tile.
		if (AlbumActivity.selectedItems != null
				&& AlbumActivity.selectedItems.size() > 0) {
			picturesLayout.removeAllViews();
			photoPrompt.setVisibility(View.GONE);
		} else {
			picturesLayout.removeAllViews();
			photoPrompt.setVisibility(View.VISIBLE);
			return;
		}
		// Every tile is 90 by 80 dp with 5 dp of padding on each side.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(UiUtils.dpToPx(
				this, 90.0F), UiUtils.dpToPx(this, 80.0F));
		for (int i = 0; i < AlbumActivity.selectedItems.size(); i++) {
			ImageView image = new ImageView(this);
			image.setLayoutParams(params);
			image.setPadding(UiUtils.dpToPx(this, 5.0F), 0,
					UiUtils.dpToPx(this, 5.0F), 0);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			// The tag is the tile's index in selectedItems, and the click listener can read it
			// from the view.
			image.setTag(i);
			image.setImageBitmap(AlbumActivity.selectedItems.get(i).getBitmap());
			image.setOnClickListener(new PictureChooseClickListener(this));
			// Tiles whose bitmap is null are built but not added, so a tile's position in the row
			// can differ from its tag.
			if (AlbumActivity.selectedItems.get(i).getBitmap() != null) {
				picturesLayout.addView(image);
			}
		}
		ImageView image = new ImageView(this);
		image.setLayoutParams(params);
		image.setPadding(UiUtils.dpToPx(this, 5.0F), 0,
				UiUtils.dpToPx(this, 5.0F), 0);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(R.drawable.ic_new_camera);
		// The trailing camera tile opens more pictures through FreeInquiryAddPictureListener.
		image.setOnClickListener(new FreeInquiryAddPictureListener(this));
		picturesLayout.addView(image);
	}

	/**
	 * 打开相册
	 */
	final void openAlbum() {
		Intent intent = new Intent(FreeInquryActivity.this,
				AlbumActivity.class);
		intent.putExtra("maxNum", 3);
		// onActivityResult does not check request code 556; it refreshes the pictures for any
		// result.
		startActivityForResult(intent, 556);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_free_inqury);
		setRightText(R.string.ask);
		setTitleText(R.string.free_inqury);
	}

	@Override
	protected void initData() {
		picturesLayout = (LinearLayout) findViewById(R.id.ll_pictures);
		photoPrompt = (TextView) findViewById(R.id.tv_prompt_photo);
		shortcutEdit = (EditText) findViewById(R.id.et_shortcut);
		descEdit = (EditText) findViewById(R.id.et_desc);
	}

	@Override
	protected void initListeners() {
		photoPrompt.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		deleteReceiver = new com.zenviro.patient.receiver.DeleteSelectedReceiver();
		// Registered here and unregistered in onDestroy, so the two must stay paired.
		registerReceiver(deleteReceiver, new IntentFilter(
				"com.zenviro.deteleselected"));
		refreshPictures();
		// A missing extra gives a null fileName, which is passed to PrefsStore as it is.
		fileName = getIntent().getStringExtra("fileName");
		fileStore = new PrefsStore(this, fileName);
		docId = helper.get("docid", Integer.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The thumbnails are rebuilt for every result, whatever the codes, because the selection
		// lives in the static list and not in data.
		refreshPictures();
		switch (requestCode) {
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_right:
			UiUtils.hideKeyboard(FreeInquryActivity.this);
			submitInquiry();
			break;
		case R.id.tv_prompt_photo:
			UiUtils.hideKeyboard(FreeInquryActivity.this);
			openAlbum();
			overridePendingTransition(R.anim.activity_translate_in,
					R.anim.activity_translate_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(deleteReceiver);
		// Resetting the static selection keeps this inquiry's pictures from appearing in the next
		// one.
		AlbumActivity.selectedItems = new ArrayList<>();
		AlbumActivity.buckets = null;
		super.onDestroy();
	}

}
