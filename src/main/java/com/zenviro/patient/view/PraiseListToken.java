package com.zenviro.patient.view;

import com.zenviro.patient.domain.EduPraise;

/**
 * Fixes the type List<EduPraise> used through getType() when VideoArticleLoadCallback parses "edugood".
 */
class PraiseListToken extends com.google.gson.reflect.TypeToken<java.util.List<EduPraise>> {

    final VideoArticleLoadCallback owner;

    PraiseListToken(final VideoArticleLoadCallback owner) {
        this.owner = owner;
    }
}
