/*
 * Shows one health-secret question and lets the user share a link to it. initTitle first copies
 * questionid, title and time from the Intent. loadDetail then posts the id and the stored token
 * and passes the reply to HealthSecretDetailResponseListener. The share icon in the title bar
 * builds a send Intent whose text is a portal link carrying the question id.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.LoginTask;

public class HealthSecretDetailActivity extends BaseActivity {

    TextView contentView;
    TextView questionTitleView;
    TextView timeView;
    private String questionId;
    String title;
    String time;

    /**
     * Must run before loadDetail and shareDetail, since both use questionId. A missing extra
     * leaves it null.
     */
    private void initAll() {
        Intent intent = getIntent();
        questionId = intent.getStringExtra("questionid");
        title = intent.getStringExtra("title");
        time = intent.getStringExtra("time");
    }

    private void loadDetail() {
        RequestParams params = new RequestParams();
        params.put("hid", questionId);
        params.put("token", helper.get("token", String.class));
        LoginTask task = new LoginTask(this, "http://www.patient-portal.example/question/hdetail", params, new HealthSecretDetailResponseListener(this));
        task.sendRequest();
    }

    private void shareDetail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        // The question id becomes the qid query value, so the shared link points at this question.
        intent.putExtra(Intent.EXTRA_TEXT, "http://www.patient-portal.example/portal/health_secretary_update.do?ui=2&qid=" + questionId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser is titled with the activity's current title.
        startActivity(Intent.createChooser(intent, getTitle()));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_health_secret_detail);
        setTitle(R.string.health_secret);
        setRightTextVisible(false);
        setRightIcon(R.drawable.ic_share);

    }

    @Override
    protected void initData() {
        questionTitleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        timeView = (TextView) findViewById(R.id.tv_time);

    }

    @Override
    protected void initListeners() {
        // rightIcon is the inherited title-bar icon set to the share drawable in initViews;
        // onClick matches it by R.id.iv_right.
        rightIcon.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        initAll();
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_right:
                shareDetail();
                break;
        }
    }

}
