/*
 * One shared entry point to the app's private preferences file store6893. Each call fetches the
 * file through the application instance, so it works only after MyApplication.onCreate.
 */
package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mx.talbetia.lord.common.exception.MyApplication;

/**
 * 应用的偏好设置（登录账号、登录状态、头像、广告）
 */
public class PreferenceUtil {

	private static final PreferenceUtil instance = new PreferenceUtil();

	public static PreferenceUtil getInstance() {
		return instance;
	}

	public SharedPreferences getPreferences() {
		return MyApplication.getInstance().getSharedPreferences("store6893", Context.MODE_PRIVATE);
	}
}
