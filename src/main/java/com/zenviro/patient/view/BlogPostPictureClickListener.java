package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;

class BlogPostPictureClickListener implements View.OnClickListener {

    final BlogPostActivity activity;

    BlogPostPictureClickListener(BlogPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
