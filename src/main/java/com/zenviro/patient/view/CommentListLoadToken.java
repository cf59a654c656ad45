package com.zenviro.patient.view;

import com.zenviro.patient.domain.ExpertArticleComment;

import java.util.List;

/**
 * Fixes the type List<ExpertArticleComment> used through getType() when CommentListCallback parses a
 * page.
 */
class CommentListLoadToken extends com.google.gson.reflect.TypeToken<List<ExpertArticleComment>> {
    final CommentListCallback owner;

    CommentListLoadToken(final CommentListCallback owner) {
        this.owner = owner;
    }
}
