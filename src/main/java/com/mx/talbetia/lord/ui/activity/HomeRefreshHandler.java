package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class HomeRefreshHandler extends android.os.Handler {

	public HomeRefreshHandler(HomeShopActivity activity) {
		// SKELETON
	}

	static final int REFRESH = 0;
}
