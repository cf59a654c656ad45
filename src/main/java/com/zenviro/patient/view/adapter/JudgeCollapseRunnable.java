/*
 * Runs after a review row is laid out and shows the expand toggle only when the review text spans
 * more than four lines, wiring the toggle's click handler each time.
 */
package com.zenviro.patient.view.adapter;

import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.ViewHolder;

class JudgeCollapseRunnable implements Runnable {
    final PatientJudgeAdapter adapter;
    private final ViewHolder vh;

    JudgeCollapseRunnable(PatientJudgeAdapter adapter, ViewHolder vh) {
        super();
        this.adapter = adapter;
        this.vh = vh;
    }

    @Override
    public void run() {
        if(((TextView) vh.getView(R.id.tv_collapsible))
                .getLineCount() > 4) {
            vh.setVisible(R.id.tv_up, true);
            vh.getView(R.id.tv_up)
                .setOnClickListener(new JudgeExpandClickListener(this, vh));
        } else {
            vh.setVisible(R.id.tv_up, false);
        }
    }
}
