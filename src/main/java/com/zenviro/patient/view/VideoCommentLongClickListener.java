/*
 * Long-press handler on the video article's comment list. It offers deletion only for comments
 * whose userid matches the activity's userId.
 */
package com.zenviro.patient.view;

import android.view.View;
import android.widget.AdapterView;

class VideoCommentLongClickListener implements AdapterView.OnItemLongClickListener {

    final FFmpegPreviewActivity activity;

    VideoCommentLongClickListener(final FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the author of a comment gets the delete dialog; userid is compared to userId as a
        // string. Returning false for others lets the long press go on to other handlers.
        String commentUserId = String.valueOf(activity.comments.get(position).getUserid());
        if (activity.userId.equals(commentUserId)) {
            activity.showDeleteDialog(position);
            return true;
        } else {
            return false;
        }
    }
}
