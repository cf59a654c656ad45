package com.zenviro.patient.view;

import com.a.a.c.a_2;
import com.zenviro.patient.domain.HealthSecret;

import java.util.List;

class HealthSecretTypeToken extends a_2<List<HealthSecret>> {
    final HealthSecretResponseListener listener;

    HealthSecretTypeToken(HealthSecretResponseListener healthSecretResponseListener) {
        super();
        this.listener = healthSecretResponseListener;
    }
}
