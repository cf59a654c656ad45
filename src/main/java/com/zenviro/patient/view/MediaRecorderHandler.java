/*
 * Updates the recording screen from messages. What values 1 and 4 switch the start button to a
 * "停止" label with the pause icon and restart the timer from zero. Value 2 shows the finish view
 * and stops the timer, and other values go only to the base handler.
 */
package com.zenviro.patient.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.zenviro.patient.R;

/**录音状态Handler*/	
class MediaRecorderHandler extends Handler
{
	MediaRecorderHandler(MediaRecorderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			default:
				super.handleMessage(msg);
				return;
			case 2:
				this.activity.finishView.setVisibility(View.VISIBLE);
				this.activity.timerView.stop();
				super.handleMessage(msg);
				break;
			case 1:
			case 4:
				this.activity.startView.setText("停止");//按钮显示为停止
				Drawable pauseIcon = this.activity.getResources().getDrawable(R.drawable.ic_recorder_pause);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first, or the icon would not appear.
				pauseIcon.setBounds(0, 0, pauseIcon.getMinimumWidth(), pauseIcon.getMinimumHeight());
				this.activity.startView.setCompoundDrawables(null, pauseIcon, null, null);
				this.activity.timerView.setBase(SystemClock.elapsedRealtime());
				this.activity.timerView.start();
				super.handleMessage(msg);
				break;
		}
	}

	final MediaRecorderActivity activity;
}
