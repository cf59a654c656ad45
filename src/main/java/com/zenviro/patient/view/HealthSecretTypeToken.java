/*
 * Subclasses Gson's TypeToken so that getType() returns List<HealthSecret>, letting Gson build a
 * typed list from a JSON array.
 */
package com.zenviro.patient.view;

import com.google.gson.reflect.TypeToken;
import com.zenviro.patient.domain.HealthSecret;

import java.util.List;

class HealthSecretTypeToken extends TypeToken<List<HealthSecret>> {
    final HealthSecretResponseListener listener;

    HealthSecretTypeToken(HealthSecretResponseListener healthSecretResponseListener) {
        super();
        this.listener = healthSecretResponseListener;
    }
}
