/*
 * Passes the adapter's resend action on to FastInquryActivity.resendMessage. The send time and
 * doctor id it receives are the same pair the send callbacks use to match messages.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.view.adapter.ResendCallback;

/**
 * 消息重发回调
 */
class FastInquiryResendCallback implements ResendCallback {
    final FastInquryActivity owner;

    FastInquiryResendCallback(FastInquryActivity fastInquryActivity) {
        this.owner = fastInquryActivity;
    }

    @Override
    public void resend(String sendTime, int docId) {
        owner.resendMessage(sendTime, docId);
    }
}
