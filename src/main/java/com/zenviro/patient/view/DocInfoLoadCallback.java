/*
 * Fills the doctor profile screen from the server response. Status 0 shows an error toast. Any
 * other status that has a "success" object is parsed into DoctorSuccess. Its basic,
 * working-position, territory, work-background and social-position parts feed the head image, text
 * fields, grade badge, star rating and lists. The follow state then goes to the activity's
 * handler, which updates the bind button; a failure only logs.
 */
package com.zenviro.patient.view;

import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenviro.patient.R;
import com.zenviro.patient.domain.DoctorSocialPos;
import com.zenviro.patient.domain.DoctorSuccess;
import com.zenviro.patient.domain.Territory;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.WorkBackgroundAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * 加载医生信息回调
 * 
 */
class DocInfoLoadCallback implements ResultCallback {
    final DocInfoActivity activity;

    DocInfoLoadCallback(DocInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        int status = result.optInt("status");
        // Only 0 is treated as an error here, so any other status, not just 1, goes on to parse
        // the data.
        if (0 == status) {
            UiUtils.showToastById(activity, R.string.get_data_error);
        }else{
            JSONObject success = result.optJSONObject("success");
            if (null != success) {
                Gson gson = new Gson();
                DoctorSuccess doctor = gson.fromJson(success.toString(), DoctorSuccess.class);
                
                // The avatar path from the basic section is appended to a fixed files prefix to
                // form the image URL.
                String headImagePath = new StringBuilder("http://www.app.example/files/")
                        .append(doctor.getBasic().getAvator()).toString();
                ImageLoader.getInstance().displayImage(headImagePath, activity.headImage, activity.imageOptions);
                String name = doctor.getBasic().getRealname();
                // Empty fields leave whatever text the view already has; the name is drawn with
                // fake bold.
                if (!TextUtils.isEmpty(name)) {
                    activity.nameView.setText(name);
                    activity.nameView.getPaint().setFakeBoldText(true);
                }
                String protitle = doctor.getWorkingposition().getProtitle();
                if (!TextUtils.isEmpty(protitle)) {
                    activity.officialView.setText(protitle);
                }
                String hostitle = doctor.getWorkingposition().getHostitle();
                if (!TextUtils.isEmpty(hostitle)) {
                    activity.hospitalView.setText(hostitle);
                }
                String detaildepartname = doctor.getWorkingposition().getDetaildepartname();
                if (!TextUtils.isEmpty(detaildepartname)) {
                    activity.positionView.setText(detaildepartname);
                }
                String academic = doctor.getBasic().getAcademic();
                if (!TextUtils.isEmpty(academic)) {
                    activity.academicView.setText(academic);
                }
                activity.patientNumView.setText(new StringBuilder("报到患者 ")
                        .append(doctor.getBasic().getPatientNum()).toString());
                activity.essayNumView.setText(new StringBuilder("专家教育 ")
                        .append(doctor.getBasic().getAdviceNum()).toString());
                float score = doctor.getBasic().getThanksAvg();
                // Grade bands: 4.0 and above is 高 on red, 2.5 to below 4.0 is 中 on yellow, and 0.0
                // to below 2.5 is 低 on green; a negative score leaves the badge unchanged, so 3.2
                // shows 中.
                if (score >= 4.0f) {
                    activity.gradeView.setText("高");
                    activity.gradeView.setBackgroundResource(R.drawable.bg_tv_red);
                }else if (score >= 2.5 && score < 4.0f) {
                    activity.gradeView.setText("中");
                    activity.gradeView.setBackgroundResource(R.drawable.bg_tv_yellow);
                }else if (score >= 0.0f && score < 2.5) {
                    activity.gradeView.setText("低");
                    activity.gradeView.setBackgroundResource(R.drawable.bg_tv_green);
                }
                activity.evaluateScoreView.setText(String.valueOf(score));
                activity.evaluateNumView.setText(new StringBuilder()
                        .append(doctor.getBasic().getThanksCount()).append("人评价").toString());
                
                // The rating is rounded down to the nearest half star and capped at 5: 3.7 gives
                // 3.5, 6.0 gives 5.0, and a negative score gives 0.
                if (score >= 5.0f) {
                    activity.starRating.setRating(5.0f);
                }else if (score >= 4.5f) {
                    activity.starRating.setRating(4.5f);
                }else if (score >= 4.0f) {
                    activity.starRating.setRating(4.0f);
                }else if (score >= 3.5f) {
                    activity.starRating.setRating(3.5f);
                }else if (score >= 3.0f) {
                    activity.starRating.setRating(3.0f);
                }else if (score >= 2.5f) {
                    activity.starRating.setRating(2.5f);
                }else if (score >= 2.0f) {
                    activity.starRating.setRating(2.0f);
                }else if (score >= 1.5f) {
                    activity.starRating.setRating(1.5f);
                }else if (score >= 1.0f) {
                    activity.starRating.setRating(1.0f);
                }else if (score >= 0.5f) {
                    activity.starRating.setRating(0.5f);
                }else{
                    activity.starRating.setRating(0.0f);
                }
                
                // 拼接擅长领域，去掉末尾的顿号
                StringBuilder territoryText = new StringBuilder();
                for (Territory territory : doctor.getTerritory()) {
                    territoryText.append(territory.getTerrtitle()).append("、");
                }
                String genius = TextUtil.decode(territoryText.toString());
                // Titles A and B give "A、B、", which is decoded and then trimmed to "A、B"; an empty
                // territory list gives empty text.
                if (genius.endsWith("、")) {
                    genius = genius.substring(0, genius.length()-1);
                }
            	activity.geniusView.setText(genius);
                activity.workListView.setAdapter(new WorkBackgroundAdapter(activity,
                        doctor.getWorkbackground()));
                StringBuilder socialPositionText = new StringBuilder();
                // Each social position becomes one "institution job" line; the last line keeps its
                // trailing newline.
                for (DoctorSocialPos socialPos : doctor.getSocialPositions()) {
                    socialPositionText.append(socialPos.getInstitutionsname()).append(" ")
                            .append(socialPos.getJobname()).append("\n");
                }
                activity.achieveView.setText(TextUtil.decode(socialPositionText.toString()));
                int isFollow = doctor.getBasic().getIsFollow();
                // obtainMessage puts isFollow into what, and sendMessage queues it, so the bind
                // button is updated after this callback returns.
                Message msg = activity.handler.obtainMessage(isFollow);
                activity.handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onFailure(JSONObject errorInfo) {
        Logger.error("DocInfoActivity", "getDataFromServer-->onLoadFailure");
    }
    
}
