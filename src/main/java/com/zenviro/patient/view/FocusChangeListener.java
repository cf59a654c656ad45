/*
 * When the message input gains focus the function panel is hidden; losing focus leaves the panel
 * as it is.
 */
package com.zenviro.patient.view;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {

    final FastInquryActivity activity;

    FocusChangeListener(final FastInquryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.hideFunctionPanel();
        }
    }
}
