package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class BannerItemClickListener implements android.view.View.OnClickListener {

	public BannerItemClickListener(HomeShopActivity.BannerPagerAdapter adapter, int position) {
		// SKELETON
	}

	@Override
	public void onClick(android.view.View v) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
