/*
 * Multi-select photo picker. Image buckets are loaded once into the static buckets list and
 * flattened into items for the grid. Choices go into the static selectedItems list, capped at
 * maxNum, which DeleteSelectedReceiver also reads and changes. Back and the back icon open
 * ImageFolderActivity (request 557) to narrow the grid, and the preview button opens
 * PicturePreviewActivity (541). The ok button returns 561, and cancel unselects everything and
 * returns 123.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.ImageBucket;
import com.zenviro.patient.domain.ImageItem;
import com.zenviro.patient.util.ImageBucketLoader;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.AlbumAdapter;
import com.zenviro.patient.view.adapter.ToggleListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity implements ToggleListener {

	private String title;
	private GridView gridView;
	private TextView emptyView;
	private Button previewButton;
	Button okButton;
	/**
	 * Static, so it outlives each instance and is loaded only while still null.
	 */
	public static List<ImageBucket> buckets;
	private AlbumPhotoReceiver receiver;
	private ImageBucketLoader bucketLoader;
	/**
	 * Static and shared. Entries are matched against the bucket lists with equals through
	 * contains, remove and indexOf.
	 */
	public static List<ImageItem> selectedItems = new ArrayList<ImageItem>();
	private List<ImageItem> items;
	/**
	 * Selection cap. It is 3 unless the "maxNum" extra says otherwise.
	 */
	int maxNum = 3;
	int selectedCount;
	AlbumAdapter adapter;

	/**
	 * Returns whether the item had been selected, so onToggle can tell a deselect apart from a
	 * rejected new choice.
	 */
	private boolean removeSelectedItem(ImageItem item) {
		boolean itemExist = false;
		if (selectedItems.contains(item)) {
			itemExist = true;
			selectedItems.remove(item);
		}
		return itemExist;
	}

	/**
	 * Compares bucketId against each bucket id. Returns -1 when buckets is null or nothing
	 * matches.
	 */
	private int findBucketIndex(String bucketId) {
		int bucketIndex = -1;
		if (buckets == null) {
			return bucketIndex;
		}
		for (int i = 0; i < buckets.size(); i++) {
			if (buckets.get(i).getBucketId().equals(bucketId)) {
				bucketIndex = i;
				return bucketIndex;
			}
		}
		return bucketIndex;
	}

	/**
	 * Position 0 is the all-photos entry, so bucket positions are shifted by one: position 2 shows
	 * buckets index 1. Position -1 leaves items unchanged but still resets the title and refreshes
	 * the grid.
	 */
	private void onFolderSelected(int position) {
		switch (position) {
		case -1:
			break;
		case 0:
			items.clear();
			for (int i = 0; i < buckets.size(); i++) {
				items.addAll(buckets.get(i).getImageItemList());
			}
			title = "全部照片";
			break;

		default:
			items.clear();
			int index = position - 1;
			items.addAll(buckets.get(index).getImageItemList());
			title = buckets.get(index).getBucketName();
			break;
		}
		setTitle(title);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Finds the item's bucket and its index in that bucket before removing it from selectedItems,
	 * then clears that bucket item's selected flag. Out-of-range indexes are ignored.
	 */
	final void removeSelectedAt(int index) {
		if (index < 0 || index >= selectedItems.size()) {
			return;
		}
		int bucketIndex = -1, itemIndex = -1;
		bucketIndex = findBucketIndex(selectedItems.get(index).getBucketId());
		if (bucketIndex != -1) {
			itemIndex = buckets.get(bucketIndex).getImageItemList()
					.indexOf(selectedItems.get(index));
		}
		selectedItems.remove(index);
		if (bucketIndex != -1 && itemIndex != -1) {
			buckets.get(bucketIndex).getImageItemList().get(itemIndex)
					.setSelected(false);
		}
	}

	private void initAll() {
		maxNum = getIntent().getIntExtra("maxNum", 3);
	}

	private void cancelSelection() {
		// The size is read once because each removeSelectedAt(0) shrinks the list. Removing index
		// 0 on every pass empties it.
		int selectedSize = selectedItems.size();
		for (int i = 0; i < selectedSize; i++) {
			removeSelectedAt(0);
		}
		Intent intent = new Intent();
		intent.putExtra("ok", "no");
		setResult(123, intent);
		this.finish();
	}

	private void openPreview() {
		if (selectedItems.size() > 0) {
			Intent intent = new Intent(AlbumActivity.this,
					PicturePreviewActivity.class);
			startActivityForResult(intent, 541);
		}
	}

	private void openFolders() {
		if (buckets != null && buckets.size() > 0) {
			Intent intent = new Intent(AlbumActivity.this,
					ImageFolderActivity.class);
			startActivityForResult(intent, 557);
		}
	}

	/**
	 * Result 561 is set only when something is selected. Otherwise the activity just finishes.
	 */
	private void confirmSelection() {
		if (selectedItems != null && selectedItems.size() > 0) {
			Intent intent = new Intent();
			intent.putExtra("ok", "ok");
			setResult(561, intent);
		}
		finish();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_album);
		setRightText(R.string.cancel);
		setTitle("全部照片");
	}

	@Override
	public void onToggle(ToggleButton button, int index, boolean isChecked,
			ImageView selectedIcon) {
		// True once selectedItems already holds maxNum entries. With maxNum 3, a fourth check is
		// undone and a toast is shown. Toggling an item that was already selected removes it
		// instead, with no toast.
		if (selectedItems.size() > maxNum - 1) {
			button.setChecked(false);
			selectedIcon.setVisibility(View.GONE);
			if (!removeSelectedItem(items.get(index))) {
				UiUtils.showToastById(this, R.string.only_choose_num);
			}
			items.get(index).setSelected(false);
			return;
		} else if (isChecked) {
			selectedIcon.setVisibility(View.VISIBLE);
			selectedItems.add(items.get(index));
			items.get(index).setSelected(true);
		} else {
			selectedIcon.setVisibility(View.GONE);
			selectedItems.remove(items.get(index));
			items.get(index).setSelected(false);
		}
		selectedCount = selectedItems.size();
		// Shows the count over the cap, for example "2/3" followed by the done label.
		okButton.setText(selectedCount + "/" + maxNum + "完成");
	}

	@Override
	protected void initData() {
		gridView = (GridView) findViewById(R.id.gv_pictures);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		gridView.setEmptyView(emptyView);
		previewButton = (Button) findViewById(R.id.btn_pre);
		okButton = (Button) findViewById(R.id.btn_ok);
	}

	@Override
	protected void initListeners() {
		backIcon.setOnClickListener(this);
		rightText.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		maxNum = getIntent().getIntExtra("maxNum", 3);
		initAll();
		// 动态注册一个广播
		receiver = new AlbumPhotoReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zenviro.deteleselected");
		// Ahead of the caller's receiver, which the preview's ordered broadcast then never reaches.
		filter.setPriority(100);
		registerReceiver(receiver, filter);
		bucketLoader = new ImageBucketLoader(this);
		// Reuses buckets from an earlier instance, so loadImageBuckets is called only on the first
		// visit.
		if (buckets == null) {
			buckets = bucketLoader.loadImageBuckets();
		}
		// items holds every bucket's items in bucket order, which is the all-photos view.
		items = new ArrayList<ImageItem>();
		for (int i = 0; i < buckets.size(); i++) {
			items.addAll(buckets.get(i).getImageItemList());
		}
		adapter = new AlbumAdapter(this, items);
		gridView.setAdapter(adapter);
		adapter.setListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The folder choice needs data, but the resultCode switch below runs even when data is
		// null.
		if (data != null) {
			switch (requestCode) {
			case 557:
				Logger.error("albumLog", "bucketId :"
						+ data.getStringExtra("bucketId") + ", folderName:"
						+ data.getStringExtra("folderName"));
				onFolderSelected(data.getIntExtra("position", -1));
				break;

			default:
				break;
			}
		}
		switch (resultCode) {
		// Result 444 makes this picker finish with 123, the same code cancelSelection uses. Result
		// 888 confirms, just as the ok button does.
		case 444:
			setResult(123);
			finish();
			break;
		case 888:
			confirmSelection();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		if (buckets != null && buckets.size() > 0) {
			Intent intent = new Intent(AlbumActivity.this,
					ImageFolderActivity.class);
			startActivityForResult(intent, 557);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_icon:
			openFolders();
			break;
		case R.id.tv_right:
			cancelSelection();
			break;
		case R.id.btn_pre:
			openPreview();
			break;
		case R.id.btn_ok:
			confirmSelection();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
