/*
 * Captures the generic type List<Education> so Gson can turn a JSON array into Education objects.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.domain.Education;

import java.util.List;

class EducationListTypeToken extends com.google.gson.reflect.TypeToken<List<Education>> {
	final EducationPageCallback callback;

	EducationListTypeToken(EducationPageCallback callback) {
		this.callback = callback;
	}
}
