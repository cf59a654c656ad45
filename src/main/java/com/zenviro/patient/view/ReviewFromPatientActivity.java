/*
 * Lets a patient rate and review a doctor. Two star ratings, a disease description, an optional
 * treatment and a free-text comment are checked when the title's submit button is pressed, then
 * posted through LoginTask with a ReviewSubmitCallback. The doctor's avatar and hospital come from
 * a HomeDataDoctor intent extra, while the displayed name and the appid sent with the review are
 * read from the helper store. The text watchers added in initListeners each receive this activity
 * and are bound to one of the three input fields.
 */
package com.zenviro.patient.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.HomeDataDoctor;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;

/**
 * 病人评论
 */
public class ReviewFromPatientActivity extends BaseActivity {

    private TextView nameView, hospitalView;
    private ImageView avatarView;
    private RatingBar effectRating, attitudeRating;
    private EditText diseaseInput, treatmentInput, commentsInput;
    TextView inputCountView, diseaseAlsoView, treatmentAlsoView;

    /**
     * Read from the helper store in initTitle and sent with the review as "appid".
     */
    private String appId;
    private HomeDataDoctor doctor;
    private DisplayImageOptions displayOptions;

    /**
     * 提交评价
     */
    private void submitReview(int effect, int manner) {
        // Ratings are sent as decimal strings; for example, three stars become "3".
        RequestParams params = new RequestParams();
        params.put("appid", appId);
        params.put("effect", String.valueOf(effect));
        params.put("manner", String.valueOf(manner));
        params.put("disease", diseaseInput.getText().toString());
        // "mode" is included only when the treatment field has text. Disease and content are
        // always sent, as typed and untrimmed.
        if (treatmentInput.getText().toString().length() != 0) {
            params.put("mode", treatmentInput.getText().toString());
        }
        params.put("content", commentsInput.getText().toString());
        LoginTask loginTask = new LoginTask(ReviewFromPatientActivity.this, "http://www.clinic.example/thanks/thanksadd", params, new ReviewSubmitCallback(this));
        loginTask.sendRequest();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_review);
        setRightText(R.string.submit);
        setTitleText(R.string.comments_doctor);
    }

    @Override
    protected void initData() {
        avatarView = (ImageView) findViewById(R.id.iv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
        hospitalView = (TextView) findViewById(R.id.tv_hospital);
        effectRating = (RatingBar) findViewById(R.id.rb_effect);
        attitudeRating = (RatingBar) findViewById(R.id.rb_attitude);
        diseaseInput = (EditText) findViewById(R.id.ed_disease);
        treatmentInput = (EditText) findViewById(R.id.ed_treatment);
        commentsInput = (EditText) findViewById(R.id.ed_comments);
        inputCountView = (TextView) findViewById(R.id.tv_input);
        treatmentAlsoView = (TextView) findViewById(R.id.tv_treatment_also);
        diseaseAlsoView = (TextView) findViewById(R.id.tv_disease_also);
    }

    @Override
    protected void initListeners() {
        rightText.setOnClickListener(this);
        treatmentInput.addTextChangedListener(new TreatmentWatcher(this));
        diseaseInput.addTextChangedListener(new DiseaseWatcher(this));
        commentsInput.addTextChangedListener(new CommentsWatcher(this));
    }

    @Override
    protected void initTitle() {
        appId = helper.get("appid", String.class);
        doctor = (HomeDataDoctor) getIntent().getSerializableExtra("doctor");
        // Images are cached in memory and on disk and drawn with rounded corners of radius 400.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(400)).build();
        // Requires the "doctor" extra: a missing extra leaves doctor null, and this call throws.
        String avatarUrl = "http://www.clinic.example/" + doctor.getAvator();
        ImageLoader.getInstance().displayImage(avatarUrl, avatarView, displayOptions);
        String docName = helper.get("docrealname", String.class);
        // The name shown comes from the helper store, not from the doctor extra.
        nameView.setText(docName);
        hospitalView.setText(doctor.getWorkingPosition().getHostitle());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Ratings are truncated to int, so a half star (0.5) becomes 0 and fails the check
                // below, and 3.5 is sent as 3.
                int effectCount = (int) effectRating.getRating();
                int attitudeCount = (int) attitudeRating.getRating();
                //点欣星级不能为空
                if (effectCount == 0 || attitudeCount == 0) {
                    // Checks stop at the first failure: both ratings, then disease text, then
                    // whether comments are present, then whether comments reach 30 characters.
                    UiUtils.showToastById(ReviewFromPatientActivity.this, R.string.please_efficacy_attitude);
                    return;
                }else {
                    //症状描述不能null
                    if (TextUtils.isEmpty(diseaseInput.getText().toString())) {
                        UiUtils.showToastById(ReviewFromPatientActivity.this, R.string.please_disease);
                        return;
                    } else {
                        //评价不能null
                        if (TextUtils.isEmpty(commentsInput.getText().toString())) {
                            UiUtils.showToastById(ReviewFromPatientActivity.this, R.string.please_comments);
                            return;
                        }else{
                            // Length counts the characters of the raw text, spaces included, so 29
                            // characters are rejected and 30 pass.
                            if (commentsInput.getText().toString().length()<30) {
                                UiUtils.showToastById(ReviewFromPatientActivity.this, R.string.comments_less_than);
                                return;
                            }else {
                                //病人评论内容
                                submitReview(effectCount, attitudeCount);
                            }
                        }
                    }
                }
                break;
        }
        // Each failed check returns early, so super.onClick runs only after a submit or for clicks
        // on other views.
        super.onClick(v);
    }
}
