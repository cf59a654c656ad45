/*
 * Shows three settings entries and a logout button. The entries open the privacy password,
 * password change and about screens by list position, so the order of menuItems must match the
 * switch in onItemClick. Logout marks the session as logged out, opens the login screen, stops
 * push delivery and broadcasts the quit action. It then clears stored data, keeping only a
 * four-character privacy password.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.TextUtil;

public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private static final String[] menuItems = { "设置隐私密码","修改登录密码","关于我们" };
	private ListView settingList;
	private Button logoutButton;
	private String privacyPassword;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_setting);
		setRightTextVisible(false);
		setTitleText(R.string.basic_setting);
	}

	@Override
	protected void initData() {
		settingList = (ListView) findViewById(R.id.lv_setting);
		logoutButton = (Button) findViewById(R.id.btn_logout);
	}

	@Override
	protected void initListeners() {
		settingList.setOnItemClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		settingList.setAdapter(new ArrayAdapter<String>(this,R.layout.simple_list_view_item_right, R.id.tv_title, menuItems));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.btn_logout:
			TextUtil.setLoggedOut(getApplicationContext(),true);
			startActivity(new Intent(this, LoginActivity.class));
			JPushInterface.stopPush(this);
			Intent intent = new Intent();
			intent.setAction("com.zenviro.patient.quit");
			sendBroadcast(intent);

			// keep the privacy password across logout while clearing everything else
			privacyPassword = helper.get("privacy", String.class);
			helper.clear();
			// A stored value of any other length, or none at all, is dropped with the rest; for
			// example, a saved 1234 survives, while 12345 does not.
			if(privacyPassword != null && privacyPassword.length() == 4){
				helper.put("privacy", privacyPassword);
			}
			// The login screen was started before this finish, so it is the screen left showing
			// once settings closes.
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch(position){
		case 0:
			startActivity(new Intent(this, PrivacyPassWordActivity.class));
			break;
		case 1:
			startActivity(new Intent(this, UpdatePassActivity.class));
			break;
		case 2:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		}
	}
}
