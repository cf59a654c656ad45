/*
 * Finishes the BaseCompatActivity given to its constructor on a com.zenviro.patient.quit
 * broadcast; BaseCompatActivity registers one per instance in onCreate.
 */
package com.zenviro.patient.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CompatQuitReceiver extends BroadcastReceiver{
	final BaseCompatActivity activity;
    public CompatQuitReceiver(BaseCompatActivity activity) {
    	super();
        this.activity = activity;
    }
	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();
		if("com.zenviro.patient.quit".equals(action)){
			activity.finish();
		}
	}

}
