package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class BrandRefreshListener implements com.mx.talbetia.lord.ui.view.NewPullToRefreshView.OnHeaderRefreshListener {

	public BrandRefreshListener(HomeShopActivity.HomePagerAdapter adapter) {
		// SKELETON
	}

	@Override
	public void onHeaderRefresh(com.mx.talbetia.lord.ui.view.NewPullToRefreshView view) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
