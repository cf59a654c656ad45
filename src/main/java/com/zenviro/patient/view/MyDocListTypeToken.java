/*
 * Carries the generic type List<DocInfo> for Gson, so SearchMyDocCallback can turn its doctor
 * array into a typed list.
 */
package com.zenviro.patient.view;

import com.google.gson.reflect.TypeToken;
import com.zenviro.patient.domain.DocInfo;

import java.util.List;

class MyDocListTypeToken extends TypeToken<List<DocInfo>> {

	final SearchMyDocCallback parent;

	MyDocListTypeToken(SearchMyDocCallback parent) {
		super();
		this.parent = parent;
	}
}
