package com.zenviro.patient.view;

import com.a.a.c.a_2;
import com.zenviro.patient.domain.Judge;

import java.util.List;

class JudgeTypeToken extends a_2<List<Judge>> {
    final JudgeResponseListener listener;

    JudgeTypeToken(JudgeResponseListener judgeResponseListener) {
        super();
        this.listener = judgeResponseListener;
    }
}
