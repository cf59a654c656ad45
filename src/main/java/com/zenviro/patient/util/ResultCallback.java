/*
 * Result hooks for LoginTask: onSuccess gets every parsed response whose status is neither 2 nor
 * 3, and onFailure gets the JSON body of an HTTP failure.
 */
package com.zenviro.patient.util;

import org.json.JSONObject;

public interface ResultCallback {

	void onSuccess(JSONObject response);

	void onFailure(JSONObject errorResponse);
}
