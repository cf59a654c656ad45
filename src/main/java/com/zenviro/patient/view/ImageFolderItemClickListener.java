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
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        Logger.error("CZFImageFolderActivity", "点击事件:" + arg2);
        Intent i = new Intent();
        i.putExtra("position", arg2);
        if (arg2 == 0) {
            i.putExtra("folderName", "全部相册");
            i.putExtra("bucketId", -745745);
        } else {
            i.putExtra("folderName", AlbumActivity.buckets.get(arg2 - 1).getBucketName());
            i.putExtra("bucketId", AlbumActivity.buckets.get(arg2 - 1).getBucketId());
        }
        owner.setResult(562, i);
        owner.finish();
    }
}
