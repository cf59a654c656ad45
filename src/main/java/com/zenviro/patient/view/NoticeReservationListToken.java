/*
 * Gson TypeToken that captures List<NoticeReservation> so fromJson can return typed reservation
 * notices; the callback passed in is just kept as a field.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.domain.NoticeReservation;

import java.util.List;

class NoticeReservationListToken extends
        com.google.gson.reflect.TypeToken<List<NoticeReservation>> {
            final NoticeQueryCallback outer;
            NoticeReservationListToken(NoticeQueryCallback outer) {
                this.outer = outer;
            }
    }
