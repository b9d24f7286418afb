/*
 * Builds the login screen, checks that the phone and password are not empty, and sends a LOGIN
 * request as JSON with request and param keys. On success, every field of the returned user is
 * copied into Global.userInfo as text, the phone is saved in preferences, and the screen closes.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.store6893.R;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceUtil;

import java.util.HashMap;

import callback.TaskCallback;
import config.Global;
import model.DataMap;
import task.RequestTask;

/**
 * 登录（LOGIN）：成功后服务器的用户信息（含token）放进Global.userInfo，保存登录账号和登录状态，
 * 回到打开登录的界面；失败时提示服务器的消息
 */
public class LoginActivity extends BaseActivity {

	private EditText phoneEdit, passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		((TextView) findViewById(R.id.the_title)).setText(R.string.the_login);
		findViewById(R.id.left_return_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		phoneEdit = (EditText) findViewById(R.id.login_phone);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone is trimmed but the password is sent as typed, so spaces in the
				// password count.
				login(phoneEdit.getText().toString().trim(), passwordEdit.getText().toString());
			}
		});
	}

	private void login(final String phone, String password) {
		if (phone.length() == 0 || password.length() == 0) {
			Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("phone", phone);
		param.put("password", password);
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("request", "LOGIN");
		parameter.put("param", param);
		// Only onSuccess is overridden here, so a failed login goes through TaskCallback's own
		// failure handling.
		new RequestTask("", this, null, JsonUtil.toJson(parameter), true).execute(new TaskCallback[]{new TaskCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(DataMap<String, Object> answer) {
				DataMap<String, Object> user = (DataMap<String, Object>) answer.get("result");
				// A fresh map replaces any earlier user info instead of merging into it.
				Global.userInfo = new HashMap<String, String>();
				for (String key : user.keySet()) {
					// Values are stored as text through toString, so numbers arrive in their
					// string form.
					Global.userInfo.put(key, user.get(key).toString());
				}
				// Saves the phone as phone_account and a flag of 1 keyed by the phone itself;
				// commit writes synchronously before the screen closes.
				PreferenceUtil.getInstance().getPreferences().edit().putString("phone_account", phone).putInt(phone, 1).commit();
				finish();
			}
		}});
	}
}
