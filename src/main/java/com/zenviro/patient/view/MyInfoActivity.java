/*
 * Edit screen for the user's profile: real name, nickname, ID card number, region, gender, and a
 * phone number that cannot be edited here. Fields are first filled from helper storage. When the
 * network is up, the login request is repeated with the stored phone and password, and the reply
 * goes to MyInfoLoadCallback; saveLoginData writes the same storage keys that fillUserInfo reads.
 * The right title button validates the form and the ID card, then submits, taking the region from
 * the province and city fields rather than the label. Leaving the screen always reports result
 * 200.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.LoginData;
import com.zenviro.patient.util.AuthRequest;
import com.zenviro.patient.util.PhoneUtil;
import com.zenviro.patient.util.TextUtil;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.ui.GenderChoicePopupWindow;

import org.json.JSONObject;

/**
 * 我的基本信息
 * 
 */
public class MyInfoActivity extends BaseActivity {

	private LinearLayout nameRow, nicknameRow, idCardRow, phoneRow, areaRow,
			sexRow;
	private EditText nameEdit, idCardEdit, nicknameEdit;
	TextView sexText;
	private TextView areaText, phoneText;

	/**
	 * Region values sent on save; set from storage in fillUserInfo and replaced when the region
	 * picker returns.
	 */
	private String province, city;

	/**
	 * Created in initTitle after the fields are filled; the sex row shows it at the bottom of the
	 * root layout.
	 */
	GenderChoicePopupWindow genderPopup;

	@Override
	public void finish() {
		// Every exit hands the caller result 200 with an empty Intent, whether or not anything was
		// saved.
		setResult(200, new Intent());
		super.finish();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_mydetail);
		setTitleText(R.string.edit_data);
		setRightText(R.string.save);
	}

	@Override
	protected void initData() {
		nameRow = (LinearLayout) findViewById(R.id.rl_detail_name);
		nicknameRow = (LinearLayout) findViewById(R.id.rl_detail_nickname);
		idCardRow = (LinearLayout) findViewById(R.id.rl_detail_identification);
		phoneRow = (LinearLayout) findViewById(R.id.rl_detail_phone);
		areaRow = (LinearLayout) findViewById(R.id.rl_detail_area);
		sexRow = (LinearLayout) findViewById(R.id.rl_detail_sex);

		nameEdit = (EditText) findViewById(R.id.et_currentname);
		nicknameEdit = (EditText) findViewById(R.id.tv_currentnickname);
		areaText = (TextView) findViewById(R.id.tv_area);
		idCardEdit = (EditText) findViewById(R.id.tv_identify);
		sexText = (TextView) findViewById(R.id.tv_sex);
		phoneText = (TextView) findViewById(R.id.tv_phonenumber);
	}

	@Override
	protected void initListeners() {

		nameRow.setOnClickListener(this);
		nicknameRow.setOnClickListener(this);
		idCardRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);

		rightText.setOnClickListener(this);

		areaRow.setOnClickListener(this);
		sexRow.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		// Stored values are shown at once, so the form is filled even when the network check
		// fails.
		fillUserInfo();

		// 如果网络连接正常，从服务器获取数据
		if (TextUtil.isNetworkAvailable(this)) {
			loadUserInfo();
		}

		// 准备性别的选择弹窗
		initGenderPopup();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with no Intent leaves the old region. Otherwise province "A" and city "B"
		// become the fields and the label "A - B".
		if (data != null) {
			switch (requestCode) {
			case 1001: // 选择地区
				// 更新地区信息
				province = data.getStringExtra("province");
				city = data.getStringExtra("city");
				areaText.setText(province + " - " + city);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_detail_name:
			// 移动焦点到后面，弹出键盘
			String nameStr = nameEdit.getText().toString();
			// The cursor moves to the end of the text before the keyboard opens, so typing
			// appends; the nickname and ID card rows do the same.
			nameEdit.setSelection(nameStr.length());
			nameEdit.requestFocus();
			UiUtils.focusAndShowKeyboard(nameEdit);

			break;
		case R.id.rl_detail_nickname:
			// 移动焦点到后面，弹出键盘
			String nicknamestr = nicknameEdit.getText().toString();
			nicknameEdit.setSelection(nicknamestr.length());
			nicknameEdit.requestFocus();
			UiUtils.focusAndShowKeyboard(nicknameEdit);
			break;
		case R.id.rl_detail_area:
			// 跳转到省市地区的选择页面
			Intent intent = new Intent(this, SelectProvince_Activity.class);
			startActivityForResult(intent, 1001);
			break;
		case R.id.rl_detail_identification:
			// 移动焦点到后面，弹出键盘
			String idstr = idCardEdit.getText().toString();
			idCardEdit.setSelection(idstr.length());
			idCardEdit.requestFocus();
			UiUtils.focusAndShowKeyboard(idCardEdit);
			break;
		case R.id.rl_detail_sex:
			// 出现选择控件  男/女
			genderPopup.showAtLocation(findViewById(R.id.ll_root),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tv_right:
			UiUtils.hideKeyboard(this);
			// Checks run in order: empty fields, then ID card format, then the request. Each
			// failure shows a toast and sends nothing.
			if (!hasEmptyField()) {
				// 身份证验证
				if (PhoneUtil.isValidIdCard(
						idCardEdit.getText().toString().trim())) {
					submitUserInfo();
				} else {
					UiUtils.showToastById(this, R.string.id_card_error);
				}
			} else {
				UiUtils.showToastById(this, R.string.something_empty);
			}
			break;
		}
	}

	/**
	 * 将JSONObject中的数据存储到配置文件<br>
	 * 如果账号和密码错误，给予提示
	 */
	void saveLoginData(JSONObject result) {

		// A "success" object is required; type 0 means the stored credentials were rejected, so a
		// toast shows and storage is left unchanged.
		JSONObject success = result.optJSONObject("success");
		if (success.optInt("type") == 0) {
			UiUtils.showToastById(this, R.string.login_pass_error);
			return;
		}
		JSONObject dataObject = success.optJSONObject("data");
	 
			// Parses "data" into LoginData and overwrites the stored user and doctor fields.
			// userid and gender are stored as strings, the form fillUserInfo compares against "1"
			// and "2".
			Gson gson = new Gson();
			LoginData logindata = gson.fromJson(dataObject.toString(),
					LoginData.class);
			String token = logindata.getToken();
			helper.put("token", token);
			helper.put("loginname", logindata.getUser().getRealname());
			helper.put("docid", logindata.getDoctor().getDocid());
			helper.put("avator", logindata.getUser().getAvator());
			helper.put("docavator", logindata.getDoctor().getAvator());
			helper.put("cellphone", logindata.getUser().getCellphone());
			helper.put("docname", logindata.getDoctor().getDocname());
			helper.put("docrealname", logindata.getDoctor().getRealname());
			helper.put("academic", logindata.getDoctor().getAcademic());
			helper.put("userid", String.valueOf(logindata.getUser().getUserid()));
			// 存入新的字段
			helper.put("nickname", logindata.getUser().getNickname());
			helper.put("gender", String.valueOf(logindata.getUser().getGender()));
			helper.put("idcard", logindata.getUser().getIdcard());
			helper.put("provinces", logindata.getUser().getProvinces());
			helper.put("city", logindata.getUser().getCity());
		 
	}

	private void loadUserInfo() {
		// 获取数据并准备显示
		RequestParams params = new RequestParams();
		// The login is re-sent with the stored phone, password and appid rather than a token.
		String cellPhone = helper.get("cellphone", String.class);
		String passWord = helper.get("password", String.class);
		String appId = helper.get("appid", String.class);

		params.addBodyParameter("cellphone", cellPhone);
		params.addBodyParameter("password", passWord);
		params.addBodyParameter("appid", appId);
 
		AuthRequest authRequest = new AuthRequest(this, "https://www.patient-app.example/login/applogin",
				params, new MyInfoLoadCallback(this));
		authRequest.execute();
	}

	/**
	 * 提交当前输入框内的内容
	 */
	private void submitUserInfo() {
		RequestParams params = new RequestParams();
		// Text fields are trimmed and passed through TextUtil.encode; province and city come from
		// the fields, not from areaText.
		params.addBodyParameter("token", helper.get("token", String.class));
		params.addBodyParameter("realname", TextUtil.encode(nameEdit.getText()
				.toString().trim()));
		params.addBodyParameter("nickname",
				TextUtil.encode(nicknameEdit.getText().toString()
						.trim()));
		params.addBodyParameter("provinces", TextUtil.encode(province));
		params.addBodyParameter("city", TextUtil.encode(city));
		params.addBodyParameter("idcard", TextUtil.encode(idCardEdit.getText()
				.toString().trim()));
		String genderStr;
		// Example: the label "男" sends "1" and anything else sends "2". hasEmptyField has already
		// blocked a blank label by this point.
		if ("男".equals(sexText.getText().toString().trim())) {
			genderStr = "1";
		} else {
			genderStr = "2";
		}
		params.addBodyParameter("gender", genderStr);

		AuthRequest authRequest = new AuthRequest(this,
				"http://www.patient-app.example/center/userinfoupdate", params, new MyInfoSaveCallback(this));
		authRequest.execute();
	}

	/**
	 * 使用配置文件内的数据填充界面
	 */
	final void fillUserInfo() {
		String loginName = helper.get("loginname", String.class);
		String nickName = helper.get("nickname", String.class);
		String provinces = helper.get("provinces", String.class);
		String city = helper.get("city", String.class);
		String idCard = helper.get("idcard", String.class);
		String gender = helper.get("gender", String.class);
		String cellPhone = helper.get("cellphone", String.class);

		nameEdit.setText(loginName);
		// Null nickname, region and ID card become empty strings; loginname and cellphone are
		// passed to setText unchanged.
		nicknameEdit.setText(nickName == null ? "" : nickName);
		provinces = provinces == null ? "" : provinces;
		city = city == null ? "" : city;
		// With no region stored, the label becomes " - " rather than empty, while the fields still
		// hold empty strings.
		areaText.setText(provinces + " - " + city);
		this.province = provinces;
		this.city = city;

		idCardEdit.setText(idCard == null ? "" : idCard);

		// Stored codes map to the labels that submitUserInfo converts back: "1" becomes 男 and "2"
		// becomes 女.
		if (!"1".equals(gender) && !"2".equals(gender)) { // 空、"0"或没有性别时存的"null"都不显示
			gender = "";
		} else if ("1".equals(gender)) {
			gender = "男";
		} else {
			gender = "女";
		}
		sexText.setText(gender);
		phoneText.setText(cellPhone);
	}

	private boolean hasEmptyField() {
		// The region check sees the trimmed label, which is "-" even when province and city are
		// empty, so an unset region passes this test.
		return TextUtils.isEmpty(nameEdit.getText().toString().trim())
				|| TextUtils.isEmpty(nicknameEdit.getText().toString().trim())
				|| TextUtils
						.isEmpty(areaText.getText().toString().trim())
				|| TextUtils
						.isEmpty(idCardEdit.getText().toString().trim())
				|| TextUtils.isEmpty(sexText.getText().toString().trim());
	}

	private void initGenderPopup() {
		// Option taps go to GenderOptionClickListener, which is given this activity.
		genderPopup = new GenderChoicePopupWindow(this,
				new GenderOptionClickListener(this));
	}

}
