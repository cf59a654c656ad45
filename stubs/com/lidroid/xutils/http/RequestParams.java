// Stand-in for xUtils 2's RequestParams: text and file parts (addBodyParameter) in the order added (a name may
// repeat). Serializable, as DiseaseCourseService takes it from a Serializable extra.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestParams implements Serializable {
	/** {name, String or File} each, for the client. */
	public final List<Object[]> parts = new ArrayList<>();

	public void addBodyParameter(String name, String value) {
		parts.add(new Object[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		parts.add(new Object[] { name, file });
	}
}
