/*
 * Shows patients' reviews of a doctor in a pull-to-refresh list. A header above it shows the
 * doctor's avatar, name, hospital title, average score, star rating and a grade badge. initTitle
 * reads the appid from the helper store and starts loadJudges, which posts appid and page and
 * passes the reply to JudgeResponseListener. It then builds the header from the "doctor" Intent
 * extra. Refreshes, item actions and the review button go to listener classes that each receive
 * this activity, and onActivityResult shows a confirmation dialog for one request/result pair.
 */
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
    /**
     * Page sent with each request, starting at 1. loadJudges only reads it.
     */
    int page = 1;
    HomeDataDoctor doctor;
    private DisplayImageOptions imageOptions;
    /**
     * Read once from the helper in initTitle before the first loadJudges; every request sends this
     * value.
     */
    private String appId;

    final void loadJudges(boolean showOverlay, boolean forceRefresh) {
        RequestParams params = new RequestParams();
        params.put("appid", appId);
        params.put("page", String.valueOf(page));
        LoginTask task = new LoginTask(this, "http://www.patient-portal.example/thanks/thankslist", params, showOverlay, forceRefresh,
                new JudgeResponseListener(this));
        task.sendRequest();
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
        appId = helper.get("appid", String.class);
        loadJudges(true, true);
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(400)).build();
        // The "doctor" extra must be present. It supplies the thanks count for the adapter and
        // every header field except the name.
        doctor = (HomeDataDoctor) getIntent().getSerializableExtra("doctor");
        adapter = new PatientJudgeAdapter(this, judges, String.valueOf(doctor.getThanksCount()), new JudgeItemListener(this));
        listView.setAdapter(adapter);
        View header = View.inflate(this, R.layout.activity_judge_from_patient_list_head, null);
        ImageView userImage = (ImageView) header.findViewById(R.id.iv_head);
        TextView name = (TextView) header.findViewById(R.id.tv_name);
        TextView hospital = (TextView) header.findViewById(R.id.tv_hospital);
        TextView evaluateScore = (TextView) header.findViewById(R.id.tv_evaluate_score);
        TextView gradeView = (TextView) header.findViewById(R.id.tv_high);
        RatingBar starRating = (RatingBar) header.findViewById(R.id.rb_star_level);
        // The avatar path from the doctor object is appended to the portal root to form the image
        // URL.
        String url = "http://www.patient-portal.example/" + doctor.getAvator();
        //初始化图像加载类
        ImageLoader imageLoader = ImageLoader.getInstance();
        //显示网络图片
        imageLoader.displayImage(url, userImage, imageOptions);
        // The name comes from the stored "docrealname", not from the doctor extra.
        name.setText(helper.get("docrealname", String.class));
        hospital.setText(doctor.getWorkingPosition().getHostitle());
        float score = doctor.getThanksAvg();
        evaluateScore.setText(String.valueOf(score));
        // The star rating gets the score passed through RoundingUtils.roundToHalf, while the text
        // above shows the raw value.
        starRating.setRating(RoundingUtils.roundToHalf(score));
        // Grade bands: 4.0 and above is high on red, 2.5 up to below 4.0 is medium on yellow, and
        // 0 up to below 2.5 is low on green. For example, 3.7 shows medium. A negative score
        // matches no band and leaves the badge as laid out.
        if (score >= 4.0f) {
            gradeView.setText("高");
            gradeView.setBackgroundResource(R.drawable.bg_tv_red);
        } else if (score >= 2.5 && score < 4.0f) {
            gradeView.setText("中");
            gradeView.setBackgroundResource(R.drawable.bg_tv_yellow);
        } else if (score >= 0 && score < 2.5) {
            gradeView.setText("低");
            gradeView.setBackgroundResource(R.drawable.bg_tv_green);
        }
        // The inflated header is added as the list's first row, above all reviews.
        listView.getRefreshableView().addHeaderView(header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 473 paired with resultCode 1993 shows the dialog. Any other return does
        // nothing here.
        if (requestCode == 473 && resultCode == 1993) {
            // Titled submit_success with the audit message and a single sure button that has no
            // click listener.
            CustomDialog dialog = new CustomDialog(this);
            dialog.setCancelable(false);
            CustomDialog.Builder builder = dialog.intanceBundler();
            builder.setTitle(R.string.submit_success);
            builder.setMessage(R.string.audit);
            builder.setPositiveButton(R.string.sure, null);
            builder.create().show();
        }
    }
}
