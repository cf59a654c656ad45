/*
 * Dialog button listener whose onClick is empty, so pressing that button runs no action of its
 * own.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

/**
 * 点击取消，不执行任何操作
 */
class ArticleCancelClickListener implements DialogInterface.OnClickListener {
    final ExpertArticleActivity activity;

    ArticleCancelClickListener(ExpertArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
