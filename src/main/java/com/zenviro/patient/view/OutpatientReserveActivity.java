/*
 * Booking form for an outpatient appointment. The reservation id and work time come from the
 * launching intent, and the id is posted to the server as soon as the screen starts. The user
 * enters a description and a phone number and may attach up to four photos chosen in
 * AlbumActivity. The chosen photos live in the static AlbumActivity.selectedItems, which this
 * class, AlbumActivity and PicturePreviewActivity all read, so the thumbnails are rebuilt from
 * that list whenever a child screen returns. Deletions made in the preview arrive through a
 * DeleteSelectedReceiver registered for the broadcast action that PicturePreviewActivity sends. On
 * destroy the shared selection is reset so the next form starts empty.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.receiver.DeleteSelectedReceiver;
import com.zenviro.patient.util.AuthRequest;
import com.zenviro.patient.util.PhoneUtil;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 门诊预约
 */
public class OutpatientReserveActivity extends BaseActivity implements
		TextWatcher {
	TextView visitDateView;
	TextView visitPlaceView;
	private EditText descEditText;
	private EditText phoneEditText;
	private Button submitButton;
	private LinearLayout picturesLayout;
	private TextView promptPhotoView;

	/**
	 * Set from the worktime extra in readIntentExtras.
	 */
	String workTime;

	// 删除所选照片广播接收器
	private DeleteSelectedReceiver photoReceiver;
	/**
	 * Falls back to 0 when the launching intent has no id extra.
	 */
	private int reserveId;

	private void readIntentExtras() {
		Intent intent = getIntent();
		reserveId = intent.getIntExtra("id", 0);
		workTime = intent.getStringExtra("worktime");
	}

	// 提交预留Id
	private void submitReserveId() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		// This first request carries only the id, without appid or form fields.
		params.addBodyParameter("id", String.valueOf(reserveId));
		AuthRequest client = new AuthRequest(this,
				"http://www.clinic-app.example/reservation/savereservationinfo", params, new OutpatientReserveInfoCallback(this));
		client.execute();
	}

	private void submitReservation() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		String appid = helper.get("appid", String.class);
		params.addBodyParameter("appid", appid);
		params.addBodyParameter("id", String.valueOf(reserveId));
		params.addBodyParameter("submit", "1");
		// The description is trimmed before TextUtil.decode is applied.
		String recordDesc = TextUtil.decode(descEditText.getText().toString().trim());

		params.addBodyParameter("recorddesc", recordDesc);
		params.addBodyParameter("cellphone", phoneEditText.getText().toString().trim());

		// Files are sent as file0, file1, … in selection order; e.g. three photos give file0 to
		// file2. A null selection sends no file parameters.
		if (AlbumActivity.selectedItems != null) {
			for (int i = 0; i < AlbumActivity.selectedItems.size(); i++) {
				params.addBodyParameter("file" + i,
						new File(AlbumActivity.selectedItems.get(i).getPath()));
			}
		}
		AuthRequest client = new AuthRequest(this,
				"https://www.clinic-app.example/reservation/savereservationinfo", params, new OutpatientAppointSubmitCallback(this));
		client.execute();
	}

	/**
	 * 刷新图片
	 */
	private void refreshPictures() {
		// With photos, rebuilds one thumbnail per photo plus a trailing camera tile; with none,
		// empties the strip and shows the text prompt instead.
		if (AlbumActivity.selectedItems != null
				&& AlbumActivity.selectedItems.size() > 0) {
			// Clearing first keeps repeated refreshes from stacking duplicate thumbnails.
			picturesLayout.removeAllViews();
			promptPhotoView.setVisibility(View.GONE);
			// One 90×80 dp LayoutParams object is shared by every tile.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					UiUtils.dpToPx(this, 90.0F), UiUtils.dpToPx(this, 80.0F));
			for (int i = 0; i < AlbumActivity.selectedItems.size(); i++) {
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(layoutParams);
				imageView.setPadding(UiUtils.dpToPx(this, 5.0F), 0,
						UiUtils.dpToPx(this, 5.0F), 0);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageBitmap(AlbumActivity.selectedItems.get(i)
						.getBitmap());
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OutpatientReserveActivity.this,
								PicturePreviewActivity.class);
						// The child index equals the selectedItems index, because thumbnails are
						// added in selection order and the camera tile comes after them.
						intent.putExtra("position", picturesLayout
								.indexOfChild(v));
						// Whatever result comes back, onActivityResult rebuilds the strip, picking
						// up deletions made in the preview.
						startActivityForResult(intent, 888);
						overridePendingTransition(R.anim.activity_translate_in,
								R.anim.activity_translate_out);
					}
				});
				picturesLayout.addView(imageView);
			}

			// The trailing tile reopens the album so more photos can be added.
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(layoutParams);
			imageView.setPadding(UiUtils.dpToPx(this, 5.0F), 0,
					UiUtils.dpToPx(this, 5.0F), 0);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(R.drawable.ic_new_camera);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openAlbum();
				}
			});
			picturesLayout.addView(imageView);
		} else {
			picturesLayout.removeAllViews();
			promptPhotoView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 打开相册(新的弹出页面)
	 */
	final void openAlbum() {
		Intent intent = new Intent(this, AlbumActivity.class);
		// Caps the album selection at four photos.
		intent.putExtra("maxNum", 4);
		startActivityForResult(intent, 556);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_outpatient_reserves);
		setTitleText(new StringBuilder(String.valueOf(
				helper.get("docrealname", String.class)))
				.append("门诊预约").toString());
		setRightTextVisible(false);
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(descEditText.getText().toString())
				|| TextUtils.isEmpty(phoneEditText.getText().toString())) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(true);
		}
	}

	@Override
	protected void initData() {
		visitDateView = (TextView) findViewById(R.id.tv_visit_date);
		visitPlaceView = (TextView) findViewById(R.id.tv_visit_place);
		descEditText = (EditText) findViewById(R.id.et_desc);
		phoneEditText = (EditText) findViewById(R.id.et_phone);
		submitButton = (Button) findViewById(R.id.bt_submit_appointment);
		// The button starts enabled; required fields are checked in onClick instead.
		submitButton.setEnabled(true);

		picturesLayout = (LinearLayout) findViewById(R.id.ll_pictures);
		promptPhotoView = (TextView) findViewById(R.id.tv_prompt_photo);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	protected void initListeners() {
		descEditText.addTextChangedListener(this);
		phoneEditText.addTextChangedListener(this);
		submitButton.setOnClickListener(this);
		promptPhotoView.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		photoReceiver = new DeleteSelectedReceiver();
		// Listens for the same action string that PicturePreviewActivity broadcasts when a photo
		// is deleted.
		registerReceiver(photoReceiver, new IntentFilter(
				"com.zenviro.deteleselected"));

		// Extras must be read before submitReserveId, which sends reserveId.
		readIntentExtras();
		submitReserveId();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The strip is rebuilt after every returning child screen, whatever the request code.
		refreshPictures();
		switch (requestCode) {
		case 556:
			refreshPictures();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_prompt_photo:
			// The keyboard is hidden before the album screen opens over this form.
			UiUtils.hideKeyboard(this);
			openAlbum();
			overridePendingTransition(R.anim.activity_translate_in,
					R.anim.activity_translate_out);
			break;
		case R.id.bt_submit_appointment:
			// Checks run in this order: description, phone present, then phone format; the first
			// failure shows a toast and stops the submission.
			if (TextUtils.isEmpty(descEditText.getText().toString())) {
				UiUtils.showToastById(this, R.string.hint_question_detail);
				// return skips the super.onClick call at the end, while the break on the format
				// failure still reaches it.
				return;
			}
			if (TextUtils
					.isEmpty(phoneEditText.getText().toString())) {
				UiUtils.showToastById(this, R.string.hint_contact);
				return;
			}
			if (!PhoneUtil.isMobileNumber(phoneEditText.getText().toString()
					.trim())) {
				UiUtils.showToastById(this, R.string.phone_error);
				break;
			}
			submitReservation();
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onDestroy() {
		//注销广播监听并且保存本地已选图片为空
		AlbumActivity.selectedItems = new ArrayList<>();
		AlbumActivity.buckets = null;
		// Matches the registerReceiver call in initTitle.
		unregisterReceiver(photoReceiver);
		super.onDestroy();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
