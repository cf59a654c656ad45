/*
 * Opens the review-writing screen for the owner's current doctor and waits for its result.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class JudgeReviewClickListener implements View.OnClickListener {
    final JudgeFromPatientActivity owner;

    JudgeReviewClickListener(JudgeFromPatientActivity judgeFromPatientActivity) {
        this.owner = judgeFromPatientActivity;
    }

    @Override
    public void onClick(View v) {
        // 添加评论
        Intent intent = new Intent(owner, ReviewFromPatientActivity.class);
        Bundle bundle = new Bundle();
        // The doctor is passed as a Serializable under "doctor", so ReviewFromPatientActivity
        // receives the same doctor this list shows.
        bundle.putSerializable("doctor", owner.doctor);
        intent.putExtras(bundle);
        // Request code 473 identifies this launch in the owner's onActivityResult.
        owner.startActivityForResult(intent, 473);
    }
}
