/*
 * Dialog button handler that closes FeedbackActivity whichever button was pressed, because the
 * button index is ignored.
 */
package com.zenviro.patient.view;

import android.content.DialogInterface;

class FeedbackExitListener implements DialogInterface.OnClickListener {
    final FeedbackActivity owner;

    FeedbackExitListener(FeedbackActivity feedbackActivity) {
        this.owner = feedbackActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.finish();
    }
}
