/*
 * Handles the reply to saving a disease-course record from DiseaseCourseActivity. On status 1 it
 * builds a DiseaseCourse from the "success" object, including the decoded description and an image
 * list parsed with Gson, and returns it. Plain-text replies and other statuses only show a failure
 * toast and keep the screen open. A new record (recordId -1) returns code 200, and an edited one
 * returns 201 together with its list position. When sendTag is 6663, a change broadcast with 201
 * is also sent.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.DiseaseCourse;
import com.zenviro.patient.util.DateUtils;
import com.zenviro.patient.util.LoginResultListener;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class DiseaseCourseAddCallback implements LoginResultListener {

    final DiseaseCourseActivity activity;

    DiseaseCourseAddCallback(DiseaseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextResult(String result) {
        UiUtils.showToastById(activity.getBaseContext(), R.string.add_disease_course_failure);
    }

    @Override
    public void onJsonResult(JSONObject object) {
        DiseaseCourse diseaseCourse = new DiseaseCourse();
        int status = object.optInt("status");
        if (1 == status) {
            JSONObject course = object.optJSONObject("success");

            diseaseCourse.setMedicaltime(course.optString("medicaltime"));
            diseaseCourse.setId(course.optInt("id"));
            diseaseCourse.setMedicaldesc(TextUtil.decode(course.optString("medicaldesc")));
            diseaseCourse.setMedicatype(course.optInt("medicatype"));
            // The activity's createTime is kept when it is set; otherwise the current time in
            // milliseconds since the epoch is stored as a decimal string.
            if (activity.createTime != null) {
                diseaseCourse.setCreatetime(activity.createTime);
            } else
                diseaseCourse.setCreatetime(String.valueOf(System.currentTimeMillis()));
            // The "img" array is parsed through DiseaseCourseImageListTypeToken into a typed List
            // of MedicalRecordImage.
            diseaseCourse.setMedicalRecordImage((new com.google.gson.Gson()).fromJson(course.optJSONArray("img").toString(),
                    new DiseaseCourseImageListTypeToken(this).getType()));
        } else {
            UiUtils.showToastById(activity.getBaseContext(), R.string.add_disease_course_failure);
            return;
        }
        // Reached only on status 1, because the failure branch returns early.
        Intent intent = new Intent();
        intent.putExtra("diseasecourse", diseaseCourse);
        if (activity.sendTag == 6663){
            activity.sendChangeBroadcast(diseaseCourse, 201);
        }
        // The broadcast above goes out before the result is set, and it uses 201 whether the
        // record is new or edited.
        if (activity.recordId == -1) {
            activity.setResult(200, intent);
        } else {
            intent.putExtra("position", activity.position);
            activity.setResult(201, intent);
        }
        activity.finish();

    }
}
