package com.zenviro.patient.view;

import com.zenviro.patient.domain.ExpertArticleComment;

/**
 * Fixes the type List<ExpertArticleComment> used through getType() when ArticleLoadCallback2 parses
 * "educomment".
 */
class ArticleCommentListToken extends com.google.gson.reflect.TypeToken<java.util.List<ExpertArticleComment>> {
    final ArticleLoadCallback2 owner;

    ArticleCommentListToken(final ArticleLoadCallback2 owner) {
        this.owner = owner;
    }
}
