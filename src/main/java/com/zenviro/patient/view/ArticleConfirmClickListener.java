/*
 * Dialog button listener that calls the activity's deleteEdu2Comment on any press; the value of
 * which is not checked.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

/**
 * 点击“确认”按钮，执行删除评论
 */
class ArticleConfirmClickListener implements DialogInterface.OnClickListener {
    final ExpertArticleActivity activity;

    ArticleConfirmClickListener(ExpertArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteEdu2Comment();
    }
}
