/*
 * Handler that applies a doctor's follow state passed in msg.what. Value 0 shows the bind button
 * on the main-color background, and value 1 shows it gray and sets bindStatus to 1. Any other
 * value changes nothing.
 */
package com.zenviro.patient.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenviro.patient.R;

/**
 * 根据关注状态更新绑定按钮
 */
class DocInfoHandler extends Handler {
    final DocInfoActivity activity;

    DocInfoHandler(DocInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // 没有绑定
        case 0:
            activity.choiceBindingView.setVisibility(View.VISIBLE);
            activity.bindingLayout.setVisibility(View.VISIBLE);
            activity.choiceBindingView.setText(R.string.binding_doc);
            activity.bindingLayout.setBackgroundResource(R.drawable.bg_main_color_radios_3);
            break;
        // 已绑定
        case 1:
            activity.choiceBindingView.setVisibility(View.VISIBLE);
            activity.bindingLayout.setVisibility(View.VISIBLE);
            activity.choiceBindingView.setText(R.string.binding_doc);
            activity.bindingLayout.setBackgroundResource(R.drawable.bg_gary_background);
            // Only case 1 writes bindStatus; case 0 leaves the earlier value in place.
            activity.bindStatus = 1;
            break;
        }
    }
}
