/*
 * Handles a tap on an album folder. It returns the tapped position, a folder name and a bucket id
 * to the calling activity, then closes. Folder data is read from the static AlbumActivity.buckets
 * list.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenviro.patient.util.Logger;

class ImageFolderItemClickListener implements AdapterView.OnItemClickListener {
    final ImageFolderActivity owner;

    ImageFolderItemClickListener(ImageFolderActivity imageFolderActivity) {
        this.owner = imageFolderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Logger.error("CZFImageFolderActivity", "点击事件:" + position);
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // Row 0 is a fixed entry that is not in buckets. It gets a hard-coded name and bucket id.
        if (position == 0) {
            intent.putExtra("folderName", "全部相册");
            intent.putExtra("bucketId", -745745);
        } else {
            // The rows after 0 are shifted by one against buckets. For example, position 3 reads
            // buckets.get(2).
            intent.putExtra("folderName", AlbumActivity.buckets.get(position - 1).getBucketName());
            intent.putExtra("bucketId", AlbumActivity.buckets.get(position - 1).getBucketId());
        }
        // The caller receives result code 562 with these extras in its onActivityResult.
        owner.setResult(562, intent);
        owner.finish();
    }
}
