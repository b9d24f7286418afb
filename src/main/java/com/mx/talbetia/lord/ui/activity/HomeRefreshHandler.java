/*
 * On the REFRESH message, marks the next goods answer as a first page and loads from an empty last
 * id.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 首页下拉刷新（HomeRefreshListener发来REFRESH）：重新加载第一页商品，GoodsCallback结束刷新
 */
public class HomeRefreshHandler extends Handler {

	static final int REFRESH = 0;

	private final HomeShopActivity activity;

	public HomeRefreshHandler(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == REFRESH) {
			activity.homeFirstLoad = true;
			activity.loadGoods("", "", "", null, false);
		}
	}
}
