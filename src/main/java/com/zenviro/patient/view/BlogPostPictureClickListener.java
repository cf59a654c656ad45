/*
 * Opens PicturePreviewActivity for a tapped picture in BlogPostActivity, using request code 0 and
 * passing the picture's index among its parent's children as "position".
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

class BlogPostPictureClickListener implements View.OnClickListener {

    final BlogPostActivity activity;

    BlogPostPictureClickListener(BlogPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        intent.putExtra("position", ((ViewGroup) view.getParent()).indexOfChild(view));
        activity.startActivityForResult(intent, 0);
    }
}
