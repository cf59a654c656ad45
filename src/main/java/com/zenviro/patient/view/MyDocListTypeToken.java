package com.zenviro.patient.view;

import com.a.a.c.a_2;
import com.zenviro.patient.domain.DocInfo;

import java.util.List;

class MyDocListTypeToken extends a_2<List<DocInfo>> {

	final SearchMyDocCallback parent;

	MyDocListTypeToken(SearchMyDocCallback parent) {
		super();
		this.parent = parent;
	}
}
