/*
 * TypeToken subclass that fixes the element type, so getType() yields List<Judge> for Gson.
 */
package com.zenviro.patient.view;

import com.google.gson.reflect.TypeToken;
import com.zenviro.patient.domain.Judge;

import java.util.List;

class JudgeTypeToken extends TypeToken<List<Judge>> {
    final JudgeResponseListener listener;

    JudgeTypeToken(JudgeResponseListener judgeResponseListener) {
        super();
        this.listener = judgeResponseListener;
    }
}
