package com.zenviro.patient.view;

import com.zenviro.patient.domain.NoticeReservation;

import java.util.List;

class NoticeReservationListToken extends
        com.a.a.c.a_2<List<NoticeReservation>> {
            final NoticeQueryCallback outer;
            NoticeReservationListToken(NoticeQueryCallback outer) {
                this.outer = outer;
            }
    }
