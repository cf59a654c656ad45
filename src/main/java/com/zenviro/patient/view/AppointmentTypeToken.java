/*
 * Subclasses Gson's TypeToken so that getType() returns the full List<Outcall> type for
 * AppointmentCallback's parsing.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.domain.Outcall;

import java.util.List;

class AppointmentTypeToken extends com.google.gson.reflect.TypeToken<List<Outcall>> {
	final AppointmentCallback owner;
	AppointmentTypeToken(AppointmentCallback owner) {
		this.owner = owner;
	}
	
}
