/*
 * Supplies Gson with the full List<BlogItem> type that BlogListCallback needs to parse the success
 * array.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.domain.BlogItem;

import java.util.List;

class BlogListTypeToken extends com.google.gson.reflect.TypeToken<List<BlogItem>> {
	final BlogListCallback owner;
	BlogListTypeToken(BlogListCallback owner) {
		this.owner = owner;
	}
}
