/*
 * Signs a user in by phone number and password, or skips the form when credentials from an earlier
 * login are stored. initTitle records the device IMEI and the stored lock code. autoLogin then
 * checks the stored cellphone, password and appid, and with all three present it moves straight
 * on. Otherwise login posts the form, and loginWithAppId repeats the post with an appid added;
 * showDoctorPicker lists linked doctor accounts with sure and cancel buttons. handleLoginResult
 * stores the returned profile and routes to the lock screen or the main screen.
 */
package com.zenviro.patient.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.LoginData;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.DoctorChoiceAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    EditText usernameInput;
    EditText passwordInput;
    Button loginButton;
    private TextView registerView;
    private TextView forgetPassView;
    TextView errorHint;
    /**
     * Set from the store in autoLogin and sent by loginWithAppId. saveCredentials writes it back,
     * so the three stored login values move together.
     */
    String appId;
    private String imei;
    /**
     * The stored "privacy" value. Only a 4-character value sends the user to AppLockInputActivity
     * (type 4) instead of MainActivity.
     */
    private String appLockPassword;

    /**
     * Both start true, matching the empty input fields when the screen opens.
     */
    boolean usernameEmpty = true;
    boolean passwordEmpty = true;

    /**
     * The adapter builds rows from accounts, and the item click listener gets the same adapter and
     * list so a tap can be matched to its account. The title is a centered 16sp blue TextView with
     * 20dp of vertical padding converted to pixels.
     */
    void showDoctorPicker(List<Map<String, String>> accounts) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView title = new TextView(this);
        title.setText("选择关联医生");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16.0F);
        title.setTextColor(Color.parseColor("#30B4FF"));
        title.setPadding(0, UiUtils.dpToPx(this, 20.0F), 0, UiUtils.dpToPx(this, 20.0F));
        builder.setCustomTitle(title);
        View view = View.inflate(this, R.layout.list_view, null);
        ListView list = (ListView) view.findViewById(R.id.lv);
        DoctorChoiceAdapter adapter = new DoctorChoiceAdapter(this, accounts);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new LoginDoctorItemClickListener(this, adapter, accounts));
        builder.setView(view);
        builder.setPositiveButton(R.string.sure, new LoginRetryDialogListener(this));
        builder.setNegativeButton(R.string.cancel, new LoginCancelDialogListener(this));
        builder.show();
    }

    void handleLoginResult(JSONObject response) {
        // Everything is read from the "success" object. Type 0 means wrong credentials and only
        // shows a toast, leaving the user on the form; any other type is treated as success.
        final JSONObject success = response.optJSONObject("success");
        int type = success.optInt("type");
        if (type == 0) {
            UiUtils.showToastById(this, R.string.login_pass_error);
        } else {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The "data" object is mapped onto LoginData with Gson, and its user and doctor parts
            // are copied into the helper store one key at a time.
            final LoginData loginData = gson.fromJson(success.optJSONObject("data").toString(), LoginData.class);
            String token = loginData.getToken();
            helper.put("token", token);
            helper.put("loginname", loginData.getUser().getRealname());
            // docid is stored as an Integer, while userid and gender become Strings by appending
            // "".
            helper.put("docid", Integer.valueOf(loginData.getDoctor().getDocid()));
            helper.put("avator", loginData.getUser().getAvator());
            helper.put("docavator", loginData.getDoctor().getAvator());
            helper.put("cellphone", loginData.getUser().getCellphone());
            helper.put("docname", loginData.getDoctor().getDocname());
            helper.put("docrealname", loginData.getDoctor().getRealname());
            helper.put("academic", loginData.getDoctor().getAcademic());
            helper.put("userid", loginData.getUser().getUserid() + "");
            helper.put("nickname", loginData.getUser().getNickname());
            helper.put("gender", loginData.getUser().getGender() + "");
            helper.put("idcard", loginData.getUser().getIdcard());
            helper.put("provinces", loginData.getUser().getProvinces());
            helper.put("city", loginData.getUser().getCity());
            // Same lock rule as autoLogin: a 4-character stored code forces the lock screen first.
            // For example, "1234" opens AppLockInputActivity with type 4 and the code, while null
            // or "12" goes to MainActivity.
            if (appLockPassword != null && appLockPassword.length() == 4) {
                Intent intent = new Intent(LoginActivity.this, AppLockInputActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("password", appLockPassword);
                startActivity(intent);
            } else {
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            }
            // This activity closes on both routes, so pressing back does not return to the form.
            finish();
        }
    }

    /**
     * Sends the trimmed phone and password, the IMEI and "Android" as sysinfo, with no appid. The
     * reply goes to LoginResponseListener.
     */
    private void login() {
        RequestParams params = new RequestParams();
        params.put("cellphone", usernameInput.getText().toString().trim());
        params.put("password", passwordInput.getText().toString().trim());
        params.put("imei", imei);
        params.put("sysinfo", "Android");
        LoginTask task = new LoginTask(this, "https://www.patient-portal.example/login/applogin", params, new LoginResponseListener(this));
        task.sendRequest();
    }

    final void loginWithAppId() {
        RequestParams params = new RequestParams();
        params.put("cellphone", usernameInput.getText().toString().trim());
        params.put("password", passwordInput.getText().toString().trim());
        params.put("imei", imei);
        params.put("sysinfo", "Android");
        // A null appId stops here with a toast and no request. Otherwise the same fields as login
        // plus appid go to LoginRetryListener.
        if (appId == null) {
            UiUtils.showToastById(this, R.string.select_doctor_first);
        } else {
            params.put("appid", appId);
            LoginTask task = new LoginTask(this, "https://www.patient-portal.example/login/applogin", params, new LoginRetryListener(this));
            task.sendRequest();
        }
    }


    /**
     * Saves the trimmed inputs and the current appId, the three keys autoLogin needs to skip the
     * form next time.
     */
    final void saveCredentials() {
        helper.put("cellphone", usernameInput.getText().toString().trim());
        helper.put("password", passwordInput.getText().toString().trim());
        helper.put("appid", appId);
    }

    private void autoLogin() {
        String cellphone = helper.get("cellphone", String.class);
        String password = helper.get("password", String.class);
        appId = helper.get("appid", String.class);
        // All three must be non-empty; if any is missing the method returns and the form stays on
        // screen.
        if (!TextUtils.isEmpty(cellphone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(appId)) {
            if (appLockPassword != null && appLockPassword.length() == 4) {
                Intent intent = new Intent(this, AppLockInputActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("password", appLockPassword);
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void initViews() {
        setTitleBarHidden(true);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        usernameInput = (EditText) findViewById(R.id.et_username);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerView = (TextView) findViewById(R.id.tv_register);
        forgetPassView = (TextView) findViewById(R.id.tv_forget_pass);
        errorHint = (TextView) findViewById(R.id.tv_hint_error);
        forgetPassView.setText(Html.fromHtml("<u>忘记密码？</u>"));
        registerView.setText(Html.fromHtml("<u>注册</u>"));
    }

    @Override
    protected void initListeners() {
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        forgetPassView.setOnClickListener(this);
        usernameInput.addTextChangedListener(new LoginInputWatcher(this, usernameInput));
        passwordInput.addTextChangedListener(new LoginInputWatcher(this, passwordInput));
    }

    @Override
    protected void initTitle() {
        UiUtils.hideKeyboard(this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The IMEI is saved in the store as well as kept for the login requests.
        imei = telephonyManager.getDeviceId();
        helper.put("imei", imei);
        // Read before autoLogin, which uses it to choose where to go.
        appLockPassword = helper.get("privacy", String.class);
        autoLogin();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                // Any earlier error is hidden before checking the input, so only the current
                // attempt's hint shows.
                errorHint.setVisibility(View.INVISIBLE);
                String username = usernameInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                // The empty checks use the trimmed text, so spaces alone count as empty and no
                // request is sent.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    errorHint.setVisibility(View.VISIBLE);
                    errorHint.setText(R.string.user_or_pass_empty);
                    break;
                } else {
                    login();
                    break;
                }
            // Register opens SearchStartActivity; the forgotten-password link opens
            // ResetPassActivity.
            case R.id.tv_register:
                startActivity(new Intent(this, SearchStartActivity.class));
                break;
            case R.id.tv_forget_pass:
                startActivity(new Intent(this, ResetPassActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {

        //停止推送
        JPushInterface.stopPush(getApplicationContext());
        // Push is stopped before super.onResume each time this screen comes to the front.
        super.onResume();
    }
}
