// Stand-in for the android-async-http style RequestParams (obfuscated com.c.a.a.r): a(name, value) = put (one value
// per name, null dropped), b = add, a(name, File) = put of a file part (sent as multipart).
package com.c.a.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class r {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void a(String name, Object value) {
		if (name != null && value != null) {
			values.put(name, value instanceof File ? value : String.valueOf(value));
		}
	}

	public void a(String name, File file) throws FileNotFoundException {
		if (file == null || !file.exists()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		a(name, (Object) file);
	}

	public void b(String name, String value) {
		a(name, value);
	}

	List<Object[]> parts() {
		List<Object[]> parts = new ArrayList<>();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			parts.add(new Object[] { e.getKey(), e.getValue() });
		}
		return parts;
	}
}
