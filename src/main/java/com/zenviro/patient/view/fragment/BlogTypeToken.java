/*
 * Captures the generic type List<MyBlog> for Gson, so BlogListCallback's fromJson call builds
 * MyBlog objects.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.domain.MyBlog;

import java.util.List;

class BlogTypeToken extends com.google.gson.reflect.TypeToken<List<MyBlog>> {
	final BlogListCallback owner;

	BlogTypeToken(BlogListCallback owner) {
		this.owner = owner;
	}
}
