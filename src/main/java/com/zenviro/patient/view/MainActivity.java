/*
 * Hosts the app's four main tab fragments in one container and swaps them when the bottom radio
 * group changes. Each fragment is created once in initTitle, and onCheckedChanged reuses those
 * instances. A HomeKeyWatcher reports home and recent-apps presses to this activity. It is
 * registered while the activity is in front and unregistered in onPause, and those presses, like
 * finish, set the JPush latest-notification count. Back needs two presses to exit, and the second
 * one ends the whole process.
 */
package com.zenviro.patient.view;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseCompatActivity;
import com.zenviro.patient.util.HomeKeyListener;
import com.zenviro.patient.util.HomeKeyWatcher;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.fragment.DiseaseCourseFragment;
import com.zenviro.patient.view.fragment.DoctorHomeFragment;
import com.zenviro.patient.view.fragment.FoundFragment;
import com.zenviro.patient.view.fragment.MeFragment;

import java.util.Timer;

public class MainActivity extends BaseCompatActivity implements
		RadioGroup.OnCheckedChangeListener, HomeKeyListener {

	private Fragment homeFragment;
	private Fragment diseaseCourseFragment;
	private Fragment foundFragment;
	private Fragment meFragment;

	private RadioGroup navGroup;

	/**
	 * Set by the first back press; a back press while it is still true exits. It is read and
	 * written on the UI thread, and MainResetTask is scheduled alongside it.
	 */
	boolean exitPending = false;

	private android.support.v4.app.FragmentManager fragmentManager;

	private HomeKeyWatcher homeKeyWatcher;

	@Override
	public void onClick(View v) {

	}

	/**
	 * The home key, the recent-apps key and finish all pass the same latest-notification count to
	 * JPush, while initTitle passes a different one at startup.
	 */
	@Override
	public void onHomeKey() {
		JPushInterface.setLatestNotificationNumber(getApplicationContext(), 5);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The watcher is unregistered when the activity leaves the foreground and registered again
		// on resume, so its callbacks are paired with the visible period.
		homeKeyWatcher.unregister();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		homeKeyWatcher.register();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		homeKeyWatcher.register();
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	public void onRecentApps() {
		JPushInterface.setLatestNotificationNumber(getApplicationContext(), 5);
	}

	@Override
	public void finish() {
		JPushInterface.setLatestNotificationNumber(getApplicationContext(), 5);
		super.finish();
	}

	@Override
	protected void initViews() {
		setTitleBarHidden(true);
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void initData() {
		navGroup = (RadioGroup) findViewById(R.id.rg_nav);
	}

	@Override
	protected void initListeners() {
		navGroup.setOnCheckedChangeListener(this);
	}

	@Override
	protected void initTitle() {
		// The four fragments are built once here and swapped in and out of frag_container by
		// onCheckedChanged. The first commit shows the home fragment before any radio button is
		// touched. homeKeyWatcher only exists after this method runs, and onPause and onResume
		// depend on that.
		fragmentManager = getSupportFragmentManager();
		homeFragment = new DoctorHomeFragment();
		diseaseCourseFragment = new DiseaseCourseFragment();
		foundFragment = new FoundFragment();
		meFragment = new MeFragment();
		fragmentManager.beginTransaction().replace(R.id.frag_container, homeFragment).commit();
		homeKeyWatcher = new HomeKeyWatcher(this);
		homeKeyWatcher.setListener(this);
		homeKeyWatcher.register();
		TextUtil.setPushEnabled(getApplicationContext(), true);
		JPushInterface.setLatestNotificationNumber(getApplicationContext(), 1);
	}

	@Override
	public void onBackPressed() {
		// The first press only arms the flag, shows a hint and schedules MainResetTask 2500 ms
		// later. A second press while the flag is still set takes the exit branch.
		if (!exitPending) {
			exitPending = true;
			UiUtils.showToastById(getBaseContext(), R.string.press_back_again);
			new Timer().schedule(new MainResetTask(this), 2500);
		} else {
			finish();
			// Exiting after finish ends the whole process rather than only this activity.
			System.exit(0);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// An unknown id falls to default, and the transaction begun above is left uncommitted.
		switch (checkedId) {
		case R.id.rb_home:
			fragmentTransaction.replace(R.id.frag_container, homeFragment).commit();
			break;
		case R.id.rb_disease_course:
			fragmentTransaction.replace(R.id.frag_container, diseaseCourseFragment)
					.commit();
			break;
		case R.id.rb_found:
			fragmentTransaction.replace(R.id.frag_container, foundFragment).commit();
			break;
		case R.id.rb_me:
			fragmentTransaction.replace(R.id.frag_container, meFragment).commit();
			break;
		default:
			break;
		}
	}

}
