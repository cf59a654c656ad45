/*
 * Captures List<MyMsg> for Gson, so MessageListCallback's fromJson call builds MyMsg objects.
 */
package com.zenviro.patient.view.fragment;

import com.zenviro.patient.domain.MyMsg;

import java.util.List;

class MessageTypeToken extends com.google.gson.reflect.TypeToken<List<MyMsg>> {
	final MessageListCallback owner;

	MessageTypeToken(MessageListCallback owner) {
		this.owner = owner;
	}
}
