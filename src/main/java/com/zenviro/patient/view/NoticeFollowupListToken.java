/*
 * Gson TypeToken that captures List<NoticeFollowup> so fromJson can build a typed list; the
 * callback passed in is just kept as a field.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.domain.NoticeFollowup;

import java.util.List;

class NoticeFollowupListToken extends
        com.google.gson.reflect.TypeToken<List<NoticeFollowup>> {
    final NoticeQueryCallback outer;

    NoticeFollowupListToken(NoticeQueryCallback outer) {
        this.outer = outer;
    }
}
