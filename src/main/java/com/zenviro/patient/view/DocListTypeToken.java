package com.zenviro.patient.view;

import com.a.a.c.a_2;
import com.zenviro.patient.domain.DocInfo;

import java.util.List;

class DocListTypeToken extends a_2<List<DocInfo>> {

	final SearchDocCallback parent;

	DocListTypeToken(SearchDocCallback parent) {
		super();
		this.parent = parent;
	}
}
