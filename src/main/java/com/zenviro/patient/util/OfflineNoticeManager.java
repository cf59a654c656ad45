/*
 * Keeps more than one offline notice from showing at a time. canShow is a static flag that
 * showOnce clears, and in this code only the notice's two button listeners set it back. Until the
 * user answers the shown dialog, further calls do nothing. The singleton instance itself holds no
 * state.
 */
package com.zenviro.patient.util;

import android.content.Context;
import android.content.DialogInterface;

public class OfflineNoticeManager {

    private static OfflineNoticeManager instance = null;
    public static boolean canShow = true;

    private OfflineNoticeManager() {
    }

    public static OfflineNoticeManager getInstance() {
        // Created lazily under the class lock, so concurrent first calls share one instance.
        synchronized (OfflineNoticeManager.class) {
            if (instance == null) {
                instance = new OfflineNoticeManager();
            }
        }
        return instance;
    }

    public void showOnce(Context context, String title, String msg, String positiveText,
            String negativeText, DialogInterface.OnClickListener onPositive,
            DialogInterface.OnClickListener onNegative) {
        if (canShow) {
            canShow = false;
            UiUtils.showCustomDialog(context, title, msg, positiveText, negativeText, onPositive,
                    onNegative);
        }
    }
}
