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

    /**
     * Any non-zero status fills the views. Status 0, a missing success object or a failure changes
     * nothing.
     */
    @Override
    public void onSuccess(JSONObject result) {
        int status = result.optInt("status");
        if (0 != status) {
            JSONObject jsonObj = result.optJSONObject("success");
            if (null != jsonObj) {
                Gson gson = new Gson();
                DoctorSuccess doctor = gson.fromJson(jsonObj.toString(), DoctorSuccess.class);
                // The real name is normalized before 简介 is appended to form the title.
                activity
                        .setTitle(new StringBuilder(TextUtil.decode(doctor.getBasic().getRealname()))
                                    .append("简介").toString());

                // 拼接擅长领域，去掉末尾的顿号
                StringBuilder territSb = new StringBuilder();
                for (Territory territory : doctor.getTerritory()) {
                    territSb.append(territory.getTerrtitle()).append("、");
                }
                // Only one trailing 、 is cut, so titles A and B give A、B.
                String tmp = TextUtil.decode(territSb.toString());
                if (tmp.endsWith("、")) {
                    tmp = tmp.substring(0, tmp.length()-1);
                }
                activity.geniusView.setText(tmp);
                activity.workListView.setAdapter(new WorkBackgroundAdapter(activity, doctor.getWorkbackground()));
                StringBuilder sb2 = new StringBuilder();
                for (DoctorSocialPos socialPos : doctor.getSocialPositions()) {
                    // One line per position, in the form "bedate-endate： institution job".
                    sb2.append(socialPos.getBedate()).append("-").append(socialPos.getEndate())
                            .append("：").append(" ").append(socialPos.getInstitutionsname())
                                .append(" ").append(socialPos.getJobname()).append("\n");
                }
                // decode is applied to the whole joined text, not to each line.
                activity.achieveView.setText(TextUtil.decode(sb2.toString()));
            }
        }
    }

    @Override
    public void onFailure(JSONObject erroInfo) {
    }
}
