/*
 * Dialog button listener that keeps a comment's list position and, when pressed, asks the activity
 * to delete the comment at that position.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

/**
 * 删除评论提示框
 */
class CommentDeleteDialogListener implements DialogInterface.OnClickListener {
    final ExpertArticleActivity activity;
    private final int position;

    CommentDeleteDialogListener(ExpertArticleActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteComment(position);
    }
}
