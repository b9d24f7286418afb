package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class BannerHandler extends android.os.Handler {

	public BannerHandler(HomeShopActivity activity) {
		// SKELETON
	}
}
