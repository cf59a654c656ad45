/*
 * Result callback whose success and failure handlers both do nothing, so responses routed here
 * leave FollowupMessageActivity unchanged.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.util.ResultCallback;

import org.json.JSONObject;

class FollowupMessageListener implements ResultCallback {
    final FollowupMessageActivity owner;

    FollowupMessageListener(FollowupMessageActivity followupMessageActivity) {
        this.owner = followupMessageActivity;
    }

    @Override
    public void onSuccess(JSONObject jObject) {

    }

    @Override
    public void onFailure(JSONObject jObject) {

    }
}
