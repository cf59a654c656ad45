/*
 * Subclasses Gson's TypeToken so that getType() yields List<MedicalRecordImage>, letting
 * DiseaseCourseAddCallback parse the "img" array into typed images.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.domain.MedicalRecordImage;

import java.util.List;

class DiseaseCourseImageListTypeToken extends com.google.gson.reflect.TypeToken<List<MedicalRecordImage>> {

    final DiseaseCourseAddCallback owner;

    DiseaseCourseImageListTypeToken(DiseaseCourseAddCallback owner) {
        this.owner = owner;
    }
}
