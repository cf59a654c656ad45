package com.zenviro.patient.view.fragment;

import com.zenviro.patient.domain.DiseaseCourse;

import java.util.List;

class CourseListTypeToken extends com.a.a.c.a_2<List<DiseaseCourse>> {
	final CourseListCallback owner;

	CourseListTypeToken(CourseListCallback owner) {
		this.owner = owner;
	}
}
