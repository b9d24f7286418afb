/*
 * Calls fetchBrandRecommend on whatever thread runs it.
 */
package com.mx.talbetia.lord.ui.activity;

/**
 * 在后台读取品牌推荐广告（fetchBrandRecommend），切换到品牌页时主线程不等网络
 */
public class BrandRecommendLoader implements Runnable {

	private final HomeShopActivity activity;

	public BrandRecommendLoader(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchBrandRecommend();
	}
}
