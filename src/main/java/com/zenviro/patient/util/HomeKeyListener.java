/*
 * Callbacks that SystemDialogReceiver fires when the home key or the recent-apps key closes system
 * dialogs.
 */
package com.zenviro.patient.util;

public interface HomeKeyListener {

    void onHomeKey();

    void onRecentApps();
}
