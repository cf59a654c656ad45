/*
 * Records the expand state of review rows in owner.judges and scrolls the list after an expand.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.view.adapter.JudgeExpandListener;

class JudgeItemListener implements JudgeExpandListener {
    final JudgeFromPatientActivity owner;

    JudgeItemListener(JudgeFromPatientActivity judgeFromPatientActivity) {
        this.owner = judgeFromPatientActivity;
    }

    @Override
    public void onExpand(int position) {
        // Expanding stores 0 and collapsing stores 1 in the item's open flag.
        owner.judges.get(position).setOpen(0);
        // With 10 reviews, expanding position 8 gives 10 <= 10, so row 10 is selected. Position 9
        // gives 11 > 10, so row 9 itself is selected.
        if (position + 2 <= owner.judges.size()) {
            owner.listView.getRefreshableView().setSelection(position + 2);
        } else {
            owner.listView.getRefreshableView().setSelection(position);
        }
    }

    @Override
    public void onCollapse(int position) {
        owner.judges.get(position).setOpen(1);
    }
}
