package com.zenviro.patient.view;

import com.zenviro.patient.domain.EduPraise;

/**
 * Fixes the type List<EduPraise> used through getType() when ArticleLoadCallback2 parses "edugood".
 */
class PraiseListToken extends com.google.gson.reflect.TypeToken<java.util.List<EduPraise>> {

    final ArticleLoadCallback2 owner;

    PraiseListToken(final ArticleLoadCallback2 owner) {
        this.owner = owner;
    }
}
