/*
 * Long-press handler for the comment list that offers deletion only for comments written by the
 * current user.
 */
package com.zenviro.patient.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 用户长按评论，判断是否是当前用户评论，如果是，跳出删除提示框
 */
class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final ExpertArticleActivity activity;

    CommentLongClickListener(ExpertArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean flag = false;
        // userId is compared as text with the comment's userid turned into a string.
        if (activity.userId.equals(String.valueOf(activity.comments.get(position).getUserid()))) {
            activity.showDeleteDialog(position);
            flag = true;
        }
        // Returning true consumes the long press; false lets normal item handling continue for
        // other users' comments.
        return flag;
    }
}
