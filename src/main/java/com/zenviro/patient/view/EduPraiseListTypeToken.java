/*
 * Gson TypeToken subclass that captures List<EduPraise>, so ArticleLoadCallback can parse the
 * edugood array.
 */
package com.zenviro.patient.view;

import com.google.gson.reflect.TypeToken;
import com.zenviro.patient.domain.EduPraise;

import java.util.List;

/**
 * 点赞列表的泛型类型
 */
class EduPraiseListTypeToken extends TypeToken<List<EduPraise>> {
    final ArticleLoadCallback owner;

    EduPraiseListTypeToken(ArticleLoadCallback owner) {
        this.owner = owner;
    }
}
