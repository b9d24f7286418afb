/*
 * Sets up the my orders screen through BaseActivity's showPlainScreen, giving it only its title
 * string.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;

import com.mx.store6893.R;

/**
 * 我的订单：属于程序的其它部分，这里显示标题和收到的参数
 */
public class MyOrderActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPlainScreen(R.string.my_orders);
	}
}
