/*
 * Wraps a SystemDialogReceiver that is registered on the given context for
 * ACTION_CLOSE_SYSTEM_DIALOGS. The receiver reads the listener field directly, so setListener may
 * be called before or after register. register and unregister must be paired on the same context.
 */
package com.zenviro.patient.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {

    private Context context;
    private SystemDialogReceiver receiver;
    /**
     * Package-private so SystemDialogReceiver can read it; while it is null, events are ignored.
     */
    HomeKeyListener listener;
    private IntentFilter filter;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        receiver = new SystemDialogReceiver(this);
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void register() {
        if (receiver != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
