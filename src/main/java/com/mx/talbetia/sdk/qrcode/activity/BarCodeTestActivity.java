/*
 * QR code screen that only shows BaseActivity's plain screen, titled with the QR code string.
 */
package com.mx.talbetia.sdk.qrcode.activity;

import android.os.Bundle;

import com.mx.talbetia.lord.ui.activity.BaseActivity;
import com.mx.store6893.R;

/**
 * 二维码：属于程序的其它部分，这里显示标题和收到的参数
 */
public class BarCodeTestActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPlainScreen(R.string.qr_code);
	}
}
