/*
 * Gson TypeToken subclass that captures List<ExpertArticleComment>, so CommentRefreshCallback can
 * parse a JSON comment array; the token stores its owner but does not use it.
 */
package com.zenviro.patient.view;

import com.google.gson.reflect.TypeToken;
import com.zenviro.patient.domain.ExpertArticleComment;

import java.util.List;

/**
 * 刷新得到的评论列表的泛型类型
 */
class CommentListRefreshTypeToken extends TypeToken<List<ExpertArticleComment>> {
    final CommentRefreshCallback owner;

    CommentListRefreshTypeToken(CommentRefreshCallback owner) {
        this.owner = owner;
    }
}
