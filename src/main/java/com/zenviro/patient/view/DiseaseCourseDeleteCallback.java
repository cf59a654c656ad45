/*
 * Handles the reply to deleting a disease-course record. Only when "success" is the text "success"
 * and status is 1 does it act. It then returns code 202 with the record, its position and options
 * 202, broadcasts the change when sendTag is 6663, and closes the screen. Plain-text replies show
 * a failure toast.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.R;
import com.zenviro.patient.util.LoginResultListener;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class DiseaseCourseDeleteCallback implements LoginResultListener {

    final DiseaseCourseActivity activity;

    DiseaseCourseDeleteCallback(DiseaseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextResult(String result) {
        UiUtils.showToastById(activity.getBaseContext(), R.string.delete_disease_course_failure);
    }

    @Override
    public void onJsonResult(JSONObject object) {
        String success = object.optString("success");
        int status = object.optInt("status");
        // Any other JSON reply leaves the screen open with no message.
        if ("success".equals(success) && 1 == status) {
            Intent intent = new Intent();
            intent.putExtra("position", activity.position);
            intent.putExtra("diseasecourse", activity.diseaseCourse);
            intent.putExtra("options", 202);
            if (activity.sendTag == 6663){
                activity.sendChangeBroadcast(activity.diseaseCourse, 202);
            }
            activity.setResult(202, intent);
            activity.finish();
        }
    }
}
