/*
 * Subclasses Gson's TypeToken so that getType() yields List<ConsultationDetail>, the generic type
 * fromJson needs to build a typed list.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.domain.ConsultationDetail;

import java.util.List;

class ConsultationDetailListTypeToken extends com.google.gson.reflect.TypeToken<List<ConsultationDetail>> {

    final ConsultationDetailCallback owner;

    ConsultationDetailListTypeToken(ConsultationDetailCallback owner) {
        this.owner = owner;
    }
}
