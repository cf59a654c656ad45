/*
 * Click handler for a review row's toggle. It switches the review text between four lines and
 * unlimited lines and reports the change through the adapter's JudgeExpandListener.
 */
package com.zenviro.patient.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.ViewHolder;

class JudgeExpandClickListener implements View.OnClickListener {
    final JudgeCollapseRunnable runnable;
    private final ViewHolder vh;

    JudgeExpandClickListener(JudgeCollapseRunnable runnable, ViewHolder vh) {
        super();
        this.runnable = runnable;
        this.vh = vh;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position the adapter stores as an Integer; a missing tag would fail
        // unboxing.
        int position = (Integer)v.getTag();
        // Which branch runs depends only on the toggle's current text, not on the item's stored
        // open flag.
        if("收起︽".equals(((TextView)vh.getView(R.id.tv_up))
                .getText().toString())) {
            ((TextView)vh.getView(R.id.tv_collapsible))
                .setMaxLines(4);
            vh.setText(R.id.tv_up, R.string.desc_spread);
            runnable.adapter.expandListener.onExpand(position);
        } else {
            ((TextView)vh.getView(R.id.tv_collapsible))
                .setMaxLines(Integer.MAX_VALUE);
            vh.setText(R.id.tv_up, R.string.desc_shrinkup);
            runnable.adapter.expandListener.onCollapse(position);
        }
    }
    
}
