/*
 * Image-load callback for the folder list. It sets the bitmap only when the view and bitmap are
 * non-null and the first extra argument equals the view's current tag; anything else is logged and
 * ignored. Rows set that tag to the source path before loading.
 */
package com.zenviro.patient.view.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.zenviro.patient.util.ImageCallback;

class ImageFolderImageCallback implements ImageCallback {
    final ImageFolderAdapter folderAdapter;

    ImageFolderImageCallback(ImageFolderAdapter folderAdapter) {
        super();
        this.folderAdapter = folderAdapter;
    }

    @Override
    public void onImageLoaded(ImageView imgView, Bitmap bmp, Object... params) {
        if (imgView == null || bmp == null) {
            Log.e("CZFImageFolderAdapter", "callback, bmp null");
            return;
        }
        String path = (String) params[0];
        if (path == null || !path.equals(imgView.getTag())) {
            Log.e("CZFImageFolderAdapter", "callback, bmp not match");
            return;
        }
        imgView.setImageBitmap(bmp);
    }
}
