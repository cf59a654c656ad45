/*
 * Full-screen, swipeable preview of the photos in AlbumActivity.selectedItems, opened at the index
 * passed in the position extra. The title shows the current page out of the total. The delete icon
 * sends an ordered broadcast with the current index, so the photo can be removed from the shared
 * selection, and then drops the same page locally. The OK button returns result code 888 and
 * closes the screen.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.ViewPagerAdapter;
import com.zenviro.patient.view.ui.PhotoView;
import com.zenviro.patient.view.ui.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends BaseActivity {
	private Button okButton;
	private ViewPagerFixed picturePager;
	private List<View> pageViews;
	private ViewPagerAdapter pagerAdapter;

	/**
	 * Starts at the position extra and indexes both pageViews and the shared selection.
	 */
	int currentPosition = 0;
	/**
	 * Read from the selection once in initViews, then decremented on each delete instead of being
	 * re-read.
	 */
	int pictureCount;

	private PhotoView createPhotoView(Bitmap bitmap) {
		PhotoView photoView = new PhotoView(this);
		photoView.setBackgroundColor(Color.BLACK);
		photoView.setImageBitmap(bitmap);
		photoView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return photoView;
	}

	private void buildPageViews() {
		pageViews = new ArrayList<View>();
		// One PhotoView per selected photo in the same order, so page index and selection index
		// match.
		for (int i = 0; i < AlbumActivity.selectedItems.size(); i++) {
			pageViews.add(createPhotoView(AlbumActivity.selectedItems.get(i)
					.getBitmap()));
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_picture_preview);
		setRightIcon(R.drawable.plugin_camera_del_state);
		rightIcon.setPadding(5, 5, 5, 5);
		pictureCount = AlbumActivity.selectedItems.size();
		currentPosition = getIntent().getIntExtra("position", 0);
		// For example, position 1 with three photos gives the title 2/3.
		setTitleText(new StringBuilder(String.valueOf(currentPosition + 1))
				.append("/").append(pictureCount).toString());
	}

	@Override
	protected void initData() {
		okButton = (Button) findViewById(R.id.btn_ok);
		picturePager = (ViewPagerFixed) findViewById(R.id.vpf_picture);
	}

	@Override
	protected void initListeners() {
		rightIcon.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// The page-change listener is given this activity.
		picturePager.setOnPageChangeListener(new PicturePreviewPageChangeListener(this));
	}

	@Override
	protected void initTitle() {
		buildPageViews();
		pagerAdapter = new ViewPagerAdapter(pageViews);
		picturePager.setAdapter(pagerAdapter);

		// Adds a 15 dp gap between neighbouring pages.
		picturePager.setPageMargin(UiUtils.dpToPx(this, 15.0F));

		picturePager.setCurrentItem(currentPosition);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_right:
			Intent intent = new Intent("com.zenviro.deteleselected");
			intent.putExtra("position", currentPosition);
			// Ordered broadcast with no receiver permission, carrying the index of the photo to
			// remove.
			sendOrderedBroadcast(intent, null);
			pictureCount--;
			// Deleting the last remaining page closes the screen instead of showing an empty
			// pager.
			if (pageViews.size() == 1) {
				finish();
			} else {
				// Pages are cleared from the pager before the adapter gets the shortened list.
				picturePager.removeAllViews();
				pageViews.remove(currentPosition);
				pagerAdapter.setViews(pageViews);
				// The title is rebuilt with the same position; e.g. deleting page 2 of 3 gives
				// 2/2.
				setTitleText(new StringBuilder(String.valueOf(currentPosition + 1))
						.append("/").append(pictureCount).toString());
				pagerAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.btn_ok:
			// 888 is passed as the result code.
			setResult(888);
			finish();
			break;
		}
	}
}
