package com.zenviro.patient.view;

import com.zenviro.patient.view.adapter.ResendCallback;

/**
 * 消息重发回调
 */
class FastInquiryCallback implements ResendCallback {
    final FastInquryActivity owner;

    FastInquiryCallback(FastInquryActivity fastInquryActivity) {
        this.owner = fastInquryActivity;
    }

    @Override
    public void resend(String content, int type) {
        owner.resendMessage(content, type);
    }
}
