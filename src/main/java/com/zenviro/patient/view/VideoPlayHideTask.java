package com.zenviro.patient.view;

import java.util.TimerTask;

//类名
class VideoPlayHideTask extends TimerTask
{
	//构造函数
	VideoPlayHideTask(MediaVideoPlayActivity activity)
	{
		this.activity = activity;
	}

	//方法
	@Override
	public void run()
	{
		// Runs on the Timer's thread; it only clears controlsShown and touches no views.
		this.activity.controlsShown = false;
	}

	//变量
	final MediaVideoPlayActivity activity;
}
