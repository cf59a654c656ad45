/*
 * Reacts to the first four-digit entry on CombinationLockActivity and routes by lockType once four
 * characters are present. Mode 3 takes a replacement code and forwards it with "update" set to 1
 * to the confirmation screen. Mode 4 checks the entry before opening MainActivity. Any other mode
 * forwards the entry to be confirmed as a new code. Every path that moves on finishes this screen,
 * while rejected input returns early and keeps it open.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.zenviro.patient.util.UiUtils;

class CombinationLockTextWatcher implements TextWatcher {

    final CombinationLockActivity activity;

    CombinationLockTextWatcher(CombinationLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().length() == 4) {
            // 修改密码
            if (activity.lockType == 3) {
                if (activity.password.equals(editable.toString())) {
                    UiUtils.showToast(activity, "新密码不能与旧密码一致");
                    // Returning skips finish, so the user stays here to try a different code.
                    return;
                }
                Intent intent = new Intent(activity, CombinationLockAgainActivity.class);
                intent.putExtra("password", editable.toString());
                intent.putExtra("update", 1);
                activity.startActivity(intent);
            // 校验密码
            } else if (activity.lockType == 4) {
                if (!activity.password.equals(editable.toString())) {
                    UiUtils.showToast(activity, "密码输入错误");
                    // Clearing the field fires this watcher again with empty text, and the length
                    // check ignores that.
                    activity.passwordEdit.setText("");
                    return;
                }
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, CombinationLockAgainActivity.class);
                intent.putExtra("password", editable.toString());
                activity.startActivity(intent);
            }
            activity.finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
