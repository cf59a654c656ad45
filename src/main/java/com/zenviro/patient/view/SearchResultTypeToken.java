/*
 * Carries the generic type List<DocInfo> for Gson, so SearchResultCallback gets a typed doctor
 * list.
 */
package com.zenviro.patient.view;

import com.google.gson.reflect.TypeToken;
import com.zenviro.patient.domain.DocInfo;

import java.util.List;

class SearchResultTypeToken extends TypeToken<List<DocInfo>> {

	final SearchResultCallback parent;

	SearchResultTypeToken(SearchResultCallback parent) {
		super();
		this.parent = parent;
	}
}
