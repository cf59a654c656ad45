// Stand-in for the xUtils-2 style RequestParams (obfuscated com.b.a.c.f): text and file parts in the order added
// (a name may repeat). Serializable, as DiseaseCourseService takes it from a Serializable extra.
package com.b.a.c;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class f implements Serializable {
	/** {name, String or File} each, for the client. */
	public final List<Object[]> parts = new ArrayList<>();

	public void a(String name, String value) {
		parts.add(new Object[] { name, value });
	}

	public void a(String name, File file) {
		parts.add(new Object[] { name, file });
	}
}
