package com.zenviro.patient.view;

import com.a.a.c.a_2;
import com.zenviro.patient.domain.DiseaseCourse;

import java.util.List;

class DiseaseCourseTypeToken extends a_2<List<DiseaseCourse>> {

	final DiseaseCourseCallback parent;

	DiseaseCourseTypeToken(DiseaseCourseCallback parent) {
		super();
		this.parent = parent;
	}
}
