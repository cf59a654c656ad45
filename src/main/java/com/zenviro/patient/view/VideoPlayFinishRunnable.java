package com.zenviro.patient.view;

//类名
class VideoPlayFinishRunnable implements Runnable
{
	//构造函数
	VideoPlayFinishRunnable(MediaVideoPlayActivity activity)
	{
		this.activity = activity;
	}

	//方法
	@Override
	public void run()
	{
		// Closes the player activity whenever this is run; the caller decides when.
		this.activity.finish();
	}

	//变量
	final MediaVideoPlayActivity activity;
}
