/*
 * Watches the second four-digit entry screen of the privacy lock and acts once exactly four
 * characters are present. What it does depends on activity.lockType. Mode -1 checks the entry
 * against the first one and stores it under "privacy". Mode 2 checks it against the stored code
 * and clears that code to turn the lock off. Mode 3 checks the old code and then hands over to
 * CombinationLockActivity so a new one can be chosen. A mismatch leaves this screen open and
 * reveals againText.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenviro.patient.util.UiUtils;

class CombinationLockAgainTextWatcher implements TextWatcher {

    final CombinationLockAgainActivity activity;

    CombinationLockAgainTextWatcher(CombinationLockAgainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 确认新密码
        if (activity.lockType == -1) {
            // Any other length is ignored, so nothing happens until the fourth character arrives.
            if (editable.toString().length() == 4) {
                if (activity.password.equals(editable.toString())) {
                    activity.helper.put("privacy", editable.toString());
                    // updateFlag of 1 only changes the toast wording; the stored value is the same
                    // either way.
                    if (activity.updateFlag == 1) {
                        UiUtils.showToast(activity, "隐私密码修改成功!");
                    } else {
                        UiUtils.showToast(activity, "您已创建隐私密码!");
                    }
                    activity.finish();
                } else {
                    activity.againText.setVisibility(View.VISIBLE);
                    activity.againText.setText("您两次密码输入不一致!");
                }
            }
        // 关闭隐私密码
        } else if (activity.lockType == 2) {
            if (editable.toString().length() == 4) {
                // The code is reread from the helper on each attempt, so the comparison is always
                // against what is stored now.
                activity.password = activity.helper.get("privacy", String.class);
                if (activity.password.equals(editable.toString())) {
                    // Turning the lock off stores an empty string rather than removing the key.
                    activity.helper.put("privacy", "");
                    activity.finish();
                    UiUtils.showToast(activity, "您已关闭隐私密码!");
                } else {
                    activity.againText.setVisibility(View.VISIBLE);
                }
            }
        // 修改前校验旧密码
        } else if (activity.lockType == 3) {
            if (editable.toString().length() == 4) {
                activity.password = activity.helper.get("privacy", String.class);
                if (activity.password.equals(editable.toString())) {
                    Intent intent = new Intent(activity, CombinationLockActivity.class);
                    // Passes on the verified old code and lockType 3. In mode 3,
                    // CombinationLockTextWatcher rejects a new code that equals activity.password.
                    intent.putExtra("password", activity.password);
                    intent.putExtra("type", activity.lockType);
                    intent.putExtra("tag", 1);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.againText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
