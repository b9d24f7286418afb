package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class AllGoodsRefreshListener implements com.mx.talbetia.lord.ui.view.NewPullToRefreshView.OnHeaderRefreshListener {

	public AllGoodsRefreshListener(HomeStoreActivity.StorePagerAdapter adapter) {
		// SKELETON
	}

	@Override
	public void onHeaderRefresh(com.mx.talbetia.lord.ui.view.NewPullToRefreshView view) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
