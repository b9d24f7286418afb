/*
 * Fetches banner data on whatever thread runs it, then asks homeHandler for SHOW unless the screen
 * has become inactive in the meantime.
 */
package com.mx.talbetia.lord.ui.activity;

/**
 * 在后台读取首页广告，读完后让homeHandler在主线程建立广告页面
 */
public class BannerDataLoader implements Runnable {

	private final HomeShopActivity activity;

	public BannerDataLoader(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchBannerData();
		if (activity.activeFlag) {
			activity.homeHandler.sendEmptyMessage(BannerHandler.SHOW);
		}
	}
}
