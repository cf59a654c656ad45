/*
 * Runnable, posted by ArticleLoadCallback, that makes the article WebView visible and loads the
 * education's HTML into it as UTF-8 with no base URL.
 */
package com.zenviro.patient.view;

import android.view.View;

/**
 * 加载Html
 */
class ArticleHtmlLoadRunnable implements Runnable {
    final ArticleLoadCallback owner;

    ArticleHtmlLoadRunnable(ArticleLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.contentWebView.setVisibility(View.VISIBLE);
        owner.activity.contentWebView.loadDataWithBaseURL(null, owner.activity.education.getContent(),
                "text/html", "UTF-8", null);
    }
}
