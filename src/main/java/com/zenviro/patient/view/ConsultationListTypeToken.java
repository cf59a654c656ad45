/*
 * Subclasses Gson's TypeToken so that getType() returns List<Consultation>, which fromJson needs
 * to build a typed list.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.domain.Consultation;

import java.util.List;

class ConsultationListTypeToken extends com.google.gson.reflect.TypeToken<List<Consultation>> {

    final ConsultationListCallback owner;

    ConsultationListTypeToken(ConsultationListCallback owner) {
        this.owner = owner;
    }
}
