package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class BannerDataLoader implements Runnable {

	public BannerDataLoader(HomeShopActivity activity) {
		// SKELETON
	}

	@Override
	public void run() {
		throw new UnsupportedOperationException("SKELETON");
	}
}
