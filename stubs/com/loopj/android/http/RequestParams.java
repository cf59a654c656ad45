// Stand-in for android-async-http's RequestParams: put (one value per name, null dropped), add, put(name, File) of a
// file part (sent as multipart).
package com.loopj.android.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void put(String name, Object value) {
		if (name != null && value != null) {
			values.put(name, value instanceof File ? value : String.valueOf(value));
		}
	}

	public void put(String name, File file) throws FileNotFoundException {
		if (file == null || !file.exists()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		put(name, (Object) file);
	}

	public void add(String name, String value) {
		// Replaces any earlier value of the name, where the library's add keeps several values for
		// one name.
		put(name, value);
	}

	List<Object[]> parts() {
		List<Object[]> parts = new ArrayList<>();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			parts.add(new Object[] { e.getKey(), e.getValue() });
		}
		return parts;
	}
}
