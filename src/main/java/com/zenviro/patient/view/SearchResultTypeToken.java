package com.zenviro.patient.view;

import com.a.a.c.a_2;
import com.zenviro.patient.domain.DocInfo;

import java.util.List;

class SearchResultTypeToken extends a_2<List<DocInfo>> {

	final SearchResultCallback parent;

	SearchResultTypeToken(SearchResultCallback parent) {
		super();
		this.parent = parent;
	}
}
