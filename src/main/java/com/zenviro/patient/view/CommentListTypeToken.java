/*
 * Gson TypeToken subclass that captures List<ExpertArticleComment>, so ArticleLoadCallback can
 * parse the educomment array.
 */
package com.zenviro.patient.view;

import com.google.gson.reflect.TypeToken;
import com.zenviro.patient.domain.ExpertArticleComment;

import java.util.List;

/**
 * 评论列表的泛型类型
 */
class CommentListTypeToken extends TypeToken<List<ExpertArticleComment>> {
    final ArticleLoadCallback owner;

    CommentListTypeToken(ArticleLoadCallback owner) {
        this.owner = owner;
    }
}
