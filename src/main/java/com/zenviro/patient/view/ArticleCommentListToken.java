package com.zenviro.patient.view;

import com.zenviro.patient.domain.ExpertArticleComment;

/**
 * Fixes the type List<ExpertArticleComment> used through getType() when VideoArticleLoadCallback parses
 * "educomment".
 */
class ArticleCommentListToken extends com.google.gson.reflect.TypeToken<java.util.List<ExpertArticleComment>> {
    final VideoArticleLoadCallback owner;

    ArticleCommentListToken(final VideoArticleLoadCallback owner) {
        this.owner = owner;
    }
}
