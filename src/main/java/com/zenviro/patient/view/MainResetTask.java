package com.zenviro.patient.view;

import java.util.TimerTask;

/**重置标志位任务*/	
// 类名
class MainResetTask extends TimerTask
{
	//构造函数
	MainResetTask(MainActivity activity)
	{
		this.activity = activity;
	}

	//方法
	@Override
	public void run()
	{
		// Runs on the Timer's thread and only sets exitPending back to false.
		this.activity.exitPending = false;
	}

	//变量
	final MainActivity activity;
}
