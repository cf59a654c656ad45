package com.zenviro.patient.view;

import android.widget.ListView;

import com.zenviro.patient.domain.Judge;
import com.zenviro.patient.view.adapter.JudgeExpandListener;

class JudgeItemListener implements JudgeExpandListener {
    final JudgeFromPatientActivity owner;

    JudgeItemListener(JudgeFromPatientActivity judgeFromPatientActivity) {
        this.owner = judgeFromPatientActivity;
    }

    @Override
    public void onExpand(int position) {
        ((Judge) owner.judges.get(position)).setOpen(0);
        if (position + 2 <= owner.judges.size()) {
            ((ListView) owner.listView.getRefreshableView()).setSelection(position + 2);
        } else {
            ((ListView) owner.listView.getRefreshableView()).setSelection(position);
        }
    }

    @Override
    public void onCollapse(int position) {
        ((Judge) owner.judges.get(position)).setOpen(1);
    }
}
