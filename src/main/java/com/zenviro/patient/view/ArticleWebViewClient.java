/*
 * Makes ExpertArticleActivity's article layout visible each time the WebView reports a page
 * finished. A repeated call just sets VISIBLE again.
 */
package com.zenviro.patient.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 文章内容加载完成后显示页面
 */
class ArticleWebViewClient extends WebViewClient {
    final ExpertArticleActivity activity;

    ArticleWebViewClient(ExpertArticleActivity activity) {
        this.activity = activity;
    }

    /**
     * articleLayout is hidden in initData until the article body has loaded.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.articleLayout.setVisibility(View.VISIBLE);
    }
}
