/*
 * Abstract activity that wraps each screen's layout in the shared activity_base frame with a title
 * bar. onCreate installs the frame, caches its title-bar views, then calls initViews, initData,
 * initListeners and initTitle in that order. setContentView is redirected into the frame's content
 * container, and findViewById searches only that content, so the subclass layout must be set
 * before any lookup. Each instance also registers a quit receiver and a Home-key watcher, both
 * released in onDestroy.
 */
package com.zenviro.patient.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zenviro.patient.R;
import com.zenviro.patient.util.HomeKeyListener;
import com.zenviro.patient.util.HomeKeyWatcher;
import com.zenviro.patient.util.PrefsStore;

/**
 * <p>
 * 基类activity
 * </p>
 */
public abstract class BaseActivity extends Activity implements
		OnClickListener, HomeKeyListener {

	private View contentView;
	/**
	 * Frame container from activity_base; setContentView replaces its children with the subclass
	 * layout.
	 */
	private LinearLayout contentLayout;
	protected TextView titleView;
	protected RelativeLayout backIcon;
	protected LinearLayout rootLayout;
	protected TextView rightText;
	protected RelativeLayout	titleBar;
	protected ImageView			rightIcon;
	// 广播接收器,用以接收注销的广播,结束目前所有的activity
	public    ActivityQuitReceiver quitReceiver;
	/**
	 * Read only in onCreate, before the frame is set; later calls to setTitleBarHidden just toggle
	 * titleBar visibility.
	 */
	private   boolean           hideTitleBar = true;
	/**
	 * Created in onCreate before the init hooks, so subclasses can use it from initViews on.
	 */
	public    PrefsStore        helper;
	private   HomeKeyWatcher homeKeyWatcher;

	abstract protected void initViews();

	abstract protected void initData();

	abstract protected void initListeners();

	abstract protected void initTitle();

	private void initAll() {
		initViews();
		initData();
		initListeners();
		initTitle();
	}

	/**
	 * 设置标题
	 * 
	 * @param resId
	 */
	public void setTitleText(int resId) {
		// Goes through super.findViewById because tv_title lives in the frame, outside the content
		// view that the override searches.
		titleView = (TextView) super.findViewById(R.id.tv_title);
		titleView.setText(resId);
	}

	public void setTitleText(String title) {
		titleView = (TextView) super.findViewById(R.id.tv_title);
		titleView.setText(title);
	}

	/**
	 * 窗口标题被隐藏(FEATURE_NO_TITLE)，所以Activity.setTitle的标题也显示在标题栏的tv_title中
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// Mirrors the window title into tv_title; a null title becomes null text.
		setTitleText(title == null ? null : title.toString());
	}

	/**
	 * Searches only the view set by setContentView, so it must not be called before that.
	 */
	@Override
	public View findViewById(int id) {
		return contentView.findViewById(id);
	}

	/**
	 * 在显示本视图的时候是否隐藏标题栏
	 * 
	 * @param hideTitleBar
	 */
	public void setTitleBarHidden(boolean hideTitleBar) {
		this.hideTitleBar = hideTitleBar;
		if (hideTitleBar) {
			titleBar.setVisibility(View.GONE);
		} else {
			titleBar.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 设置右边文本
	 * @param resId
	 */
	public void setRightText(int resId){
		// Hides the icon but leaves the visibility of rightText unchanged.
		rightIcon.setVisibility(View.GONE);
		rightText.setText(resId);
	}
	/**
	 * 设置右边图标
	 */
	public void setRightIcon(int resId){
		rightIcon.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
		rightIcon.setImageResource(resId);
	}
	/**
	 * 设置返回按钮的可见性
	 * @param visible
	 */
	public void setBackIconVisible(boolean visible){
		if(visible){
			backIcon.setVisibility(View.VISIBLE);
		}else{
			backIcon.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置右边文本颜色
	 * @param color
	 */
	public void setRightTextColor(int color){
		rightText.setTextColor(color);
	}
	/**
	 * 设置右边文本的可见性
	 */
	public void setRightTextVisible(boolean visible){
		if(visible){
			rightText.setVisibility(View.VISIBLE);
		}else{
			rightText.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		// rightIcon clicks also arrive here and are ignored; a subclass override keeps back
		// handling only if it calls super.
		switch (v.getId()) {
		case R.id.rl_back_icon:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before super.setContentView installs the frame below.
		if (hideTitleBar) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.setContentView(R.layout.activity_base);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置全局竖屏状态
		// super.findViewById is used because the override needs contentView, which is still null
		// here.
		contentLayout 	= (LinearLayout) super.findViewById(R.id.base_content);
		backIcon 		= (RelativeLayout) super.findViewById(R.id.rl_back_icon);
		rightText 		= (TextView) super.findViewById(R.id.tv_right);
		titleBar 		= (RelativeLayout) super.findViewById(R.id.rl_title);
		rightIcon 		= (ImageView) super.findViewById(R.id.iv_right); 
		rootLayout 		= (LinearLayout) super.findViewById(R.id.ll_root_base);
		
		backIcon.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
		helper   = new PrefsStore(this);
		// Hooks run after the frame views are cached, so they may use the title-bar setters.
		initAll();
		// Any "com.zenviro.patient.quit" broadcast finishes this activity, so one broadcast
		// closes every open BaseActivity.
		quitReceiver = new ActivityQuitReceiver(this);
		registerReceiver(quitReceiver, new IntentFilter("com.zenviro.patient.quit"));
		homeKeyWatcher = new HomeKeyWatcher(this);
		homeKeyWatcher.setListener(this);
		homeKeyWatcher.register();
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(quitReceiver);
		homeKeyWatcher.unregister();
		super.onDestroy();
	}
	
	@Override
	public void setContentView(int layoutResID) {
		contentView = getLayoutInflater().inflate(layoutResID, null);
		setContentView(contentView);
	}
	@Override
	public void setContentView(View view) {
		contentView = view;
		// Clearing first makes a repeat call replace the layout rather than stack a second one.
		contentLayout.removeAllViews();
		contentLayout.addView(contentView);
	}
	/**
	 * Home and recent-apps presses both make the same JPush call.
	 */
	@Override
	public void onHomeKey() {
		JPushInterface.setLatestNotificationNumber(getApplicationContext(), 5);
	}

	@Override
	public void onRecentApps() {
		JPushInterface.setLatestNotificationNumber(getApplicationContext(), 5);
	}
}
