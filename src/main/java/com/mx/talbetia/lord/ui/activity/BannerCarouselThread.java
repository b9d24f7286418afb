package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class BannerCarouselThread extends Thread {

	public BannerCarouselThread(HomeShopActivity activity) {
		// SKELETON
	}
}
