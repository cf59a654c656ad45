/*
 * FragmentActivity counterpart of BaseActivity: the same activity_base frame, title bar handling,
 * redirected setContentView and findViewById, and fixed initViews, initData, initListeners,
 * initTitle order. It sets no orientation and watches no Home key; its quit broadcast is handled
 * by a CompatQuitReceiver registered in onCreate and unregistered in onDestroy.
 */
package com.zenviro.patient.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.util.PrefsStore;

/**
 * 继承FragmentActivity的基类activity
 */
public abstract class BaseCompatActivity extends FragmentActivity implements
		OnClickListener {

	/**
	 * Subclass layout; stays null until setContentView, and findViewById dereferences it.
	 */
	private View contentView;
	private LinearLayout contentLayout;
	protected TextView titleView;
	protected RelativeLayout backIcon;
	protected TextView rightText;
	protected RelativeLayout	titleBar;
	protected ImageView			rightIcon;
	// 广播接收器,用以接收注销的广播,结束目前所有的activity
	protected CompatQuitReceiver quitReceiver;
	/**
	 * Consulted only in onCreate; setTitleBarHidden afterward only changes titleBar visibility.
	 */
	private   boolean           hideTitleBar = true;
	protected PrefsStore        helper;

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
		// Frame views need super.findViewById, since the override searches only the content view.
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
		// Keeps tv_title in step with the window title, passing null through.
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
		// Only the back button finishes; rightIcon is wired to this listener too but has no case.
		switch (v.getId()) {
		case R.id.rl_back_icon:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede the super.setContentView call that follows.
		if (hideTitleBar) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.setContentView(R.layout.activity_base);
		// super.findViewById here, since contentView is not set yet.
		contentLayout 	= (LinearLayout) super.findViewById(R.id.base_content);
		backIcon 		= (RelativeLayout) super.findViewById(R.id.rl_back_icon);
		rightText 		= (TextView) super.findViewById(R.id.tv_right);
		titleBar 		= (RelativeLayout) super.findViewById(R.id.rl_title);
		rightIcon 		= (ImageView) super.findViewById(R.id.iv_right); 
		
		backIcon.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
		helper   = new PrefsStore(this);
		// Subclass hooks run once the frame views exist; initViews must call setContentView before
		// any findViewById.
		initAll();
		// A "com.zenviro.patient.quit" broadcast finishes this activity as well as every
		// BaseActivity.
		quitReceiver = new CompatQuitReceiver(this);
		registerReceiver(quitReceiver, new IntentFilter("com.zenviro.patient.quit"));
	}
	@Override
	protected void onDestroy() {
		// Pairs with the registration at the end of onCreate.
		unregisterReceiver(quitReceiver);
		super.onDestroy();
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Inflated without a parent, then handed to the View overload to be attached.
		contentView = getLayoutInflater().inflate(layoutResID, null);
		setContentView(contentView);
	}
	@Override
	public void setContentView(View view) {
		contentView = view;
		// Removing existing children means each call replaces the content layout.
		contentLayout.removeAllViews();
		contentLayout.addView(contentView);
	}
}
