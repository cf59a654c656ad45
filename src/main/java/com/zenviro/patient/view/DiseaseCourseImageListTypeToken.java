package com.zenviro.patient.view;

import com.zenviro.patient.domain.MedicalRecordImage;

import java.util.List;

class DiseaseCourseImageListTypeToken extends com.a.a.c.a_2<List<MedicalRecordImage>> {

    final DiseaseCourseAddCallback owner;

    DiseaseCourseImageListTypeToken(DiseaseCourseAddCallback owner) {
        this.owner = owner;
    }
}
