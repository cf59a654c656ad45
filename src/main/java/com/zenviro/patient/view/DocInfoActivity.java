/*
 * Shows a doctor's profile and lets the patient sign with that doctor. initTitle builds
 * image-caching options, then initAll reads docid and appid from the launching Intent. A missing
 * docid toasts an error and closes the screen; otherwise LoginTask fetches the doctor's details
 * and DocInfoLoadCallback receives the reply. Tapping the signing area posts appid to register the
 * doctor unless bindStatus already marks it as signed, and BindDoctorCallback handles that reply.
 */
package com.zenviro.patient.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.ui.CustomListView;
import com.zenviro.patient.view.ui.RoundImageView;

/**
 * <p>
 * 医生简介
 * <p>
 */
@SuppressLint("HandlerLeak")
public class DocInfoActivity extends BaseActivity {

    /** 头像 */
    RoundImageView headImage;
    /** 姓名 */
    TextView nameView;
    /** 职称 */
    TextView officialView;
    /** 医院 */
    TextView hospitalView;
    TextView positionView;
    /** 学位 */
    TextView academicView;
    /** 就诊人数 */
    TextView patientNumView;
    /** 论文数 */
    TextView essayNumView;
    /** 评级布局 */
    protected RelativeLayout evaluateLayout;
    /** 医生等级 */
    TextView gradeView;
    /** 评分 */
    TextView evaluateScoreView;
    /** 评价人数 */
    TextView evaluateNumView;
    /** 星级 */
    RatingBar starRating;
    /** 专长 */
    TextView geniusView;
    /** 成就 */
    TextView achieveView;
    /** 工作经历 */
    CustomListView workListView;
    // 图片加载配置
    DisplayImageOptions imageOptions;
    /** 签约点击布局 */
    RelativeLayout bindingLayout;
    /** 显示是否已选择签约的文字 */
    TextView choiceBindingView;
    /** 0表示未签约 1表示已签约 */
    int bindStatus = 0;
    /** 传入的appid */
    private String appId;
    /**
     * Built with this activity as its argument; its message handling lives in DocInfoHandler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new DocInfoHandler(this);

    /**
     * 加载医生信息
     */
    private void loadDoctorInfo(int doctorId) {
        RequestParams requestParams = new RequestParams();
        // 医生id
        requestParams.put("docid", String.valueOf(doctorId));

        // The response goes to DocInfoLoadCallback, which receives this activity.
        LoginTask httpRequest = new LoginTask(this,
                "http://www.clinicapp.example/doctor/doctorallinfo", requestParams,
                new DocInfoLoadCallback(this));
        httpRequest.sendRequest();
    }

    /**
     * 加载内容
     */
    private void initAll() {
        Intent intent = getIntent();
        // -1 is the sentinel for a missing docid; in that case no request is made and the screen
        // finishes right after the toast.
        int docId = intent.getIntExtra("docid", -1);
        appId = intent.getStringExtra("appid");

        if (docId != -1) {
            loadDoctorInfo(docId);
        } else {
            UiUtils.showToastById(this, R.string.get_data_error);
            finish();
        }
    }

    /**
     * 签约医生
     */
    private void bindDoctor() {
        RequestParams requestParams = new RequestParams();
        // appId comes from the launch Intent in initAll, so it is null here if that extra was
        // absent.
        requestParams.put("appid", appId);

        // The signing reply goes to BindDoctorCallback.
        LoginTask httpRequest = new LoginTask(this,
                "http://www.clinicapp.example/center/mydoctorreg", requestParams,
                new BindDoctorCallback(this));
        httpRequest.sendRequest();
    }

    /**
     * 签约成功提示框
     */
    final void showBindSuccessToast() {
        // Uses a custom layout with a fixed success message, shown centred for the short duration.
        Toast toast = new Toast(this);
        View layout = View.inflate(this, R.layout.ui_toast_success, null);
        TextView text = (TextView) layout.findViewById(R.id.tv_content);
        text.setText("绑定成功！");
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_doc_info);
        // The title-bar right text is hidden because this screen has no save action.
        setRightTextVisible(false);
        setTitleText("医生简介");
    }

    @Override
    protected void initData() {
        headImage = (RoundImageView) findViewById(R.id.riv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
        officialView = (TextView) findViewById(R.id.tv_official);
        hospitalView = (TextView) findViewById(R.id.tv_hospital);
        positionView = (TextView) findViewById(R.id.tv_position);
        academicView = (TextView) findViewById(R.id.tv_academic);
        patientNumView = (TextView) findViewById(R.id.tv_patient_num);
        essayNumView = (TextView) findViewById(R.id.tv_essay_num);
        evaluateLayout = (RelativeLayout) findViewById(R.id.rl_evaluate);
        gradeView = (TextView) findViewById(R.id.tv_grade);
        evaluateScoreView = (TextView) findViewById(R.id.tv_evaluate_score);
        evaluateNumView = (TextView) findViewById(R.id.tv_evaluate_num);
        starRating = (RatingBar) findViewById(R.id.rb_star_level);
        geniusView = (TextView) findViewById(R.id.tv_genius);
        achieveView = (TextView) findViewById(R.id.tv_achieve);
        workListView = (CustomListView) findViewById(R.id.clv_work);
        bindingLayout = (RelativeLayout) findViewById(R.id.rl_binding_bg);
        // The signing area and its label start invisible, and nothing in this class makes them
        // visible again.
        bindingLayout.setVisibility(View.INVISIBLE);
        choiceBindingView = (TextView) findViewById(R.id.tv_choice_binding);
        choiceBindingView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners() {
        bindingLayout.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        // Caches images in memory and on disk; built before initAll starts the request.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).build();
        initAll();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.rl_binding_bg:
                // 没有签约才执行签约
                if (bindStatus != 1) {
                    bindDoctor();
                }
                break;

            default:
                break;
        }
    }

}
