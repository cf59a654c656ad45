/*
 * Forwards a tap on a blog row's delete icon to the adapter's OnTrashListener with the row
 * position stored in the tag.
 */
package com.zenviro.patient.view.adapter;

import android.view.View;

import com.zenviro.patient.R;

class TrashClickListener implements View.OnClickListener{
    final  MyBlogAdapter adapter;

    TrashClickListener(MyBlogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag(R.id.blog_position);
        // Read at click time, so a listener set after binding still receives the call.
        if (adapter.trashListener != null) {
            adapter.trashListener.onDelete(position);
        }
    }
}
