/*
 * Handles a broadcast that drops one entry from AlbumActivity.selectedItems, chosen by the int
 * extra "position", and clears the selected flag on the matching item in AlbumActivity.buckets. A
 * missing position (default -1) or an out-of-range one is ignored.
 */
package com.zenviro.patient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenviro.patient.view.AlbumActivity;

public class DeleteSelectedReceiver extends BroadcastReceiver {

	/**
	 * Scans the buckets in order and compares bucket ids. Returns -1 when buckets is null or no id
	 * matches.
	 */
	private int indexOfBucket(String bucketId) {
		int bucketIndex = -1;
		if (AlbumActivity.buckets == null) {
			return bucketIndex;
		}
		for (int i = 0; i < AlbumActivity.buckets.size(); i++) {
			if (AlbumActivity.buckets.get(i).getBucketId()
					.equals(bucketId)) {
				bucketIndex = i;
				return bucketIndex;
			}
		}
		return bucketIndex;
	}

	/**
	 * Clears the bucket item's flag before removing the entry from selectedItems. The item is
	 * found with indexOf, so equals decides the match.
	 */
	private void removeSelectedAt(int index) {
		int bucketIndex = -1, itemIndex = -1;
		bucketIndex = indexOfBucket(AlbumActivity.selectedItems.get(index)
				.getBucketId());
		if (-1 != bucketIndex) {
			itemIndex = AlbumActivity.buckets.get(bucketIndex)
					.getImageItemList()
					.indexOf(AlbumActivity.selectedItems.get(index));
			if (-1 != itemIndex) {
				AlbumActivity.buckets.get(bucketIndex).getImageItemList()
						.get(itemIndex).setSelected(false);
			}
		}
		AlbumActivity.selectedItems.remove(index);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int index = intent.getIntExtra("position", -1);
		if (index >= 0 && AlbumActivity.selectedItems != null
				&& index < AlbumActivity.selectedItems.size()) {
			removeSelectedAt(index);
		}
	}
}
