package com.zenviro.patient.view.fragment;

import com.zenviro.patient.domain.MyMsg;

import java.util.List;

class MessageTypeToken extends com.a.a.c.a_2<List<MyMsg>> {
	final MessageListCallback owner;

	MessageTypeToken(MessageListCallback owner) {
		this.owner = owner;
	}
}
