/*
 * Timer task that sets the activity's exitPending flag back to false when it runs, on the timer's
 * thread.
 */
package com.zenviro.patient.view;

import java.util.TimerTask;

/**重置标志位任务*/	
class MainResetTask extends TimerTask
{
	MainResetTask(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.exitPending = false;
	}

	final MainActivity activity;
}
