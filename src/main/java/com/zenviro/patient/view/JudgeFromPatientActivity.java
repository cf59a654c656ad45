package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.HomeDataDoctor;
import com.zenviro.patient.domain.Judge;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.RoundingUtils;
import com.zenviro.patient.view.adapter.PatientJudgeAdapter;
import com.zenviro.patient.view.ui.CustomDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JudgeFromPatientActivity extends BaseActivity {

    PatientJudgeAdapter adapter;
    PullToRefreshListView listView;
    List<Judge> judges = new ArrayList<Judge>();
    TextView emptyView;
    private RelativeLayout reviewLayout;
    int page = 1;
    HomeDataDoctor doctor;
    private DisplayImageOptions imageOptions;
    private String appId;

    final void loadJudges(boolean showOverlay, boolean forceRefresh) {
        RequestParams params = new RequestParams();
        params.put("appid", appId);
        params.put("page", String.valueOf(page));
        LoginTask mTask = new LoginTask(this, "http://www.patient-portal.example/thanks/thankslist", params, showOverlay, forceRefresh,
                new JudgeResponseListener(this));
        mTask.sendRequest();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_judge_from_patient_list);
        setTitle("患者评价");
        setRightTextVisible(false);

    }

    @Override
    protected void initData() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrl_judges);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        reviewLayout = (RelativeLayout) findViewById(R.id.tv_review);
    }

    @Override
    protected void initListeners() {
        listView.setOnRefreshListener(new JudgeRefreshListener(this));
        reviewLayout.setOnClickListener(new JudgeReviewClickListener(this));
    }

    @Override
    protected void initTitle() {
        listView.setEmptyView(emptyView);
        appId = (String) helper.get("appid", String.class);
        loadJudges(true, true);
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(400)).build();
        doctor = (HomeDataDoctor) getIntent().getSerializableExtra("doctor");
        adapter = new PatientJudgeAdapter(this, judges, String.valueOf(doctor.getThanksCount()), new JudgeItemListener(this));
        listView.setAdapter(adapter);
        View header = View.inflate(this, R.layout.activity_judge_from_patient_list_head, null);
        ImageView userImage = (ImageView) header.findViewById(R.id.iv_head);
        TextView name = (TextView) header.findViewById(R.id.tv_name);
        TextView hospital = (TextView) header.findViewById(R.id.tv_hospital);
        TextView evaluateScore = (TextView) header.findViewById(R.id.tv_evaluate_score);
        TextView tv_score_type = (TextView) header.findViewById(R.id.tv_high);
        RatingBar score = (RatingBar) header.findViewById(R.id.rb_star_level);
        String url = "http://www.patient-portal.example/" + doctor.getAvator();
        //初始化图像加载类
        ImageLoader mImageLoader = ImageLoader.getInstance();
        //显示网络图片
        mImageLoader.displayImage(url, userImage, imageOptions);
        name.setText((String) helper.get("docrealname", String.class));
        hospital.setText(doctor.getWorkingPosition().getHostitle());
        float s1 = doctor.getThanksAvg();
        evaluateScore.setText(String.valueOf(s1));
        score.setRating(RoundingUtils.roundToHalf(s1));
        if (s1 >= 4.0f) {
            tv_score_type.setText("高");
            tv_score_type.setBackgroundResource(R.drawable.bg_tv_red);
        } else if (s1 >= 2.5 && s1 < 4.0f) {
            tv_score_type.setText("中");
            tv_score_type.setBackgroundResource(R.drawable.bg_tv_yellow);
        } else if (s1 >= 0 && s1 < 2.5) {
            tv_score_type.setText("低");
            tv_score_type.setBackgroundResource(R.drawable.bg_tv_green);
        }
        listView.getRefreshableView().addHeaderView(header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 473 && resultCode == 1993) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setCancelable(false);
            CustomDialog.Builder betterPositiveButton = dialog.intanceBundler();
            betterPositiveButton.setTitle(R.string.submit_success);
            betterPositiveButton.setMessage(R.string.audit);
            betterPositiveButton.setPositiveButton(R.string.sure, null);
            betterPositiveButton.create().show();
        }
    }
}
