/*
 * Gson type token that carries the List<DiseaseCourse> generic type for CourseListCallback's
 * parsing.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.domain.DiseaseCourse;

import java.util.List;

class CourseListTypeToken extends com.google.gson.reflect.TypeToken<List<DiseaseCourse>> {
	final CourseListCallback owner;

	CourseListTypeToken(CourseListCallback owner) {
		this.owner = owner;
	}
}
