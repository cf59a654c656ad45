/*
 * Image-load callback for the album grid: it puts a loaded bitmap into its ImageView only when
 * both are present and the view is still tagged with the path the bitmap was loaded for.
 */
package com.zenviro.patient.view.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenviro.patient.util.ImageCallback;
import com.zenviro.patient.util.Logger;

class AlbumGridImageCallback implements ImageCallback {
    final AlbumAdapter adapter;

    AlbumGridImageCallback(AlbumAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imgView, Bitmap bmp, Object... params) {
        if (imgView == null || bmp == null) {
            Logger.error("CZFAlbumGridViewAdapter",
                    "callback, bmp null");
            return;
        }
        // The first extra argument must be the source path; a call with no extra arguments throws.
        String path = (String) params[0];
        if (path == null || !path.equals(imgView.getTag())) {
            Logger.error("CZFAlbumGridViewAdapter",
                    "callback, bmp not match");
            return;
        }
        imgView.setImageBitmap(bmp);
    }

}
