/*
 * Shows a doctor's specialties, achievements and work history, fetched by docid together with the
 * stored token, with DoctorIntroCallback handling the reply. It also animates the three section
 * title images in turn: each stretches vertically by 10% and settles back before the next one
 * starts. initTitle starts the request and posts DoctorIntroAnimationRunnable 300 ms later, and
 * tapping the professional title plays the animation again.
 */
package com.zenviro.patient.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.ui.CustomListView;

/**
 * <p>
 * 医生介绍
 * </p>
 */
public class DoctorIntroActivity extends BaseActivity {

    /** 专长 */
    TextView geniusView;
    /** 成就 */
    TextView achieveView;
    /** 工作经历 */
    CustomListView workListView;
    /** 专业技能标题 */
    private ImageView professionalImage;
    /** 个人成就标题 */
    private ImageView achievementImage;
    /** 专业经历标题 */
    private ImageView workImage;

    /**
     * 加载医生信息
     */
    private void loadDoctorInfo(int doctorId) {
        RequestParams requestParams = new RequestParams();
        // 医生id
        requestParams.put("docid", String.valueOf(doctorId));
        // The token is read from stored preferences and sent with the doctor id.
        requestParams.put("token", helper.get("token", String.class));

        LoginTask httpRequest = new LoginTask(this,
                "https://www.clinicapp.example/doctor/doctorallinfo", requestParams,
                new DoctorIntroCallback(this));
        httpRequest.sendRequest();
    }

    /**
     * 加载内容
     */
    private void initAll() {
        Intent intent = getIntent();
        int docId = intent.getIntExtra("docid", -1);
        // A missing docid only shows a toast; unlike a failed load, nothing closes the screen.
        if (docId != -1) {
            loadDoctorInfo(docId);
        } else {
            UiUtils.showToastById(this, R.string.get_data_error);
        }
    }

    /**
     * 播放放大效果
     */
    final void playScaleAnimation() {

        // Logs each title image's height before the heights are used as pivots.
        Logger.error("DoctorIntro", "1" + professionalImage.getHeight() + "");
        Logger.error("DoctorIntro", "2" + achievementImage.getHeight() + "");
        Logger.error("DoctorIntro", "3" + workImage.getHeight() + "");
        // 被放大的关键点
        professionalImage.setPivotY(professionalImage.getHeight());
        achievementImage.setPivotY(achievementImage.getHeight());
        workImage.setPivotY(workImage.getHeight());

        // Each image has a grow animator (scaleY 1 to 1.1) and a shrink animator back to 1.
        ObjectAnimator professionalGrow = ObjectAnimator.ofFloat(
                professionalImage, "scaleY", 1f, 1.1f);
        ObjectAnimator professionalShrink = ObjectAnimator.ofFloat(
                professionalImage, "scaleY", 1.1f, 1f);

        ObjectAnimator achievementGrow = ObjectAnimator.ofFloat(
                achievementImage, "scaleY", 1f, 1.1f);
        ObjectAnimator achievementShrink = ObjectAnimator.ofFloat(achievementImage,
                "scaleY", 1.1f, 1f);

        ObjectAnimator workGrow = ObjectAnimator.ofFloat(workImage, "scaleY", 1f,
                1.1f);
        ObjectAnimator workShrink = ObjectAnimator.ofFloat(workImage, "scaleY",
                1.1f, 1f);

        AnimatorSet set = new AnimatorSet();
        // Chained strictly: professional grow, professional shrink, achievement grow, achievement
        // shrink, work grow, work shrink. Each step starts when the one before it ends.
        set.play(professionalGrow).before(professionalShrink);
        set.play(achievementGrow).after(professionalShrink);
        set.play(achievementGrow).before(achievementShrink);
        set.play(workGrow).after(achievementShrink);
        set.play(workGrow).before(workShrink);

        // The duration applies to each of the six animators, so one full run takes 6 × 500 = 3000
        // ms.
        set.setDuration(500);
        set.start();
    }

    @Override
    protected void initViews() {
        // Reuses the personal-profile fragment layout, which supplies the views looked up in
        // initData.
        setContentView(R.layout.fragment_personal_profile);
        setRightTextVisible(false);
        setTitleText("医生简介");
    }

    @Override
    protected void initData() {
        geniusView = (TextView) findViewById(R.id.tv_genius);
        achieveView = (TextView) findViewById(R.id.tv_achieve);
        workListView = (CustomListView) findViewById(R.id.clv_work);
        professionalImage = (ImageView) findViewById(R.id.iv_professional);
        achievementImage = (ImageView) findViewById(R.id.iv_achievement);
        workImage = (ImageView) findViewById(R.id.iv_work);
    }

    @Override
    protected void initListeners() {
        // Only the professional title is clickable; the other two images animate only as part of
        // its sequence.
        professionalImage.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        initAll();

        // The runnable is posted 300 ms after the request starts, on a fresh main-thread Handler.
        new Handler().postDelayed(new DoctorIntroAnimationRunnable(this), 300);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_professional:
                playScaleAnimation();
                break;

            default:
                break;
        }
    }

}
