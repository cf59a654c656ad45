/*
 * Broadcast receiver behind HomeKeyWatcher. On ACTION_CLOSE_SYSTEM_DIALOGS it reads the "reason"
 * extra and calls the watcher's listener for the home-key or recent-apps reasons, ignoring all
 * others.
 */
package com.zenviro.patient.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SystemDialogReceiver extends BroadcastReceiver {

    final HomeKeyWatcher owner;
    final String reasonKey = "reason";
    final String globalActionsReason = "globalactions";
    final String recentAppsReason = "recentapps";
    final String homeKeyReason = "homekey";

    SystemDialogReceiver(HomeKeyWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The filter already limits the action; this check keeps any other action from reaching
        // the listener.
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            // The listener is read when the broadcast arrives, so one set after register still
            // gets events.
            if (reason != null && owner.listener != null) {
                if (reason.equals(homeKeyReason)) {
                    // Home 键
                    owner.listener.onHomeKey();
                } else if (reason.equals(recentAppsReason)) {
                    // 最近任务
                    owner.listener.onRecentApps();
                }
            }
        }
    }
}
