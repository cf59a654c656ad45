/*
 * Carries the generic type List<DocInfo> for Gson, so SearchDocCallback can turn the doctor array
 * into a typed list.
 */
package com.zenviro.patient.view;

import com.google.gson.reflect.TypeToken;
import com.zenviro.patient.domain.DocInfo;

import java.util.List;

class DocListTypeToken extends TypeToken<List<DocInfo>> {

	final SearchDocCallback parent;

	DocListTypeToken(SearchDocCallback parent) {
		super();
		this.parent = parent;
	}
}
