/*
 * Fills the doctor-intro screen. For any non-zero status that has a "success" object, it parses
 * DoctorSuccess and sets the activity title to the decoded real name followed by 简介. It then fills
 * the expertise text, the work-background list and a dated list of social positions. A zero
 * status, a missing object or a failure changes nothing.
 */
package com.zenviro.patient.view;

import com.google.gson.Gson;
import com.zenviro.patient.domain.DoctorSocialPos;
import com.zenviro.patient.domain.DoctorSuccess;
import com.zenviro.patient.domain.Territory;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.view.adapter.WorkBackgroundAdapter;

import org.json.JSONObject;

/**
 * 加载医生信息的回调
 * 
 */
class DoctorIntroCallback implements ResultCallback {
    final DoctorIntroActivity activity;

    DoctorIntroCallback(DoctorIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        int status = result.optInt("status");
        if (0 != status) {
            JSONObject success = result.optJSONObject("success");
            if (null != success) {
                Gson gson = new Gson();
                DoctorSuccess doctor = gson.fromJson(success.toString(), DoctorSuccess.class);
                // Only the name is decoded; the 简介 suffix is appended afterwards.
                activity
                        .setTitle(new StringBuilder(TextUtil.decode(doctor.getBasic().getRealname()))
                                    .append("简介").toString());

                // 拼接擅长领域，去掉末尾的顿号
                StringBuilder territoryText = new StringBuilder();
                for (Territory territory : doctor.getTerritory()) {
                    territoryText.append(territory.getTerrtitle()).append("、");
                }
                String genius = TextUtil.decode(territoryText.toString());
                // Titles A and B give "A、B、", which is decoded and then trimmed to "A、B"; with no
                // territories the text stays empty.
                if (genius.endsWith("、")) {
                    genius = genius.substring(0, genius.length()-1);
                }
                activity.geniusView.setText(genius);
                activity.workListView.setAdapter(new WorkBackgroundAdapter(activity, doctor.getWorkbackground()));
                StringBuilder socialPositionText = new StringBuilder();
                for (DoctorSocialPos socialPos : doctor.getSocialPositions()) {
                    // Each position becomes one line shaped as "begin-end： institution job", for
                    // example "B-E： I J", ending with a newline.
                    socialPositionText.append(socialPos.getBedate()).append("-").append(socialPos.getEndate())
                            .append("：").append(" ").append(socialPos.getInstitutionsname())
                                .append(" ").append(socialPos.getJobname()).append("\n");
                }
                // decode is applied to the whole joined text, not to each line.
                activity.achieveView.setText(TextUtil.decode(socialPositionText.toString()));
            }
        }
    }

    /**
     * A failed request is ignored and the views keep their current content.
     */
    @Override
    public void onFailure(JSONObject errorInfo) {
    }
}
