/*
 * Gives Gson the generic type List<DiseaseCourse>, so DiseaseCourseCallback can turn a JSON array
 * into a typed list.
 */
package com.zenviro.patient.view;

import com.google.gson.reflect.TypeToken;
import com.zenviro.patient.domain.DiseaseCourse;

import java.util.List;

class DiseaseCourseTypeToken extends TypeToken<List<DiseaseCourse>> {

	final DiseaseCourseCallback parent;

	DiseaseCourseTypeToken(DiseaseCourseCallback parent) {
		super();
		this.parent = parent;
	}
}
