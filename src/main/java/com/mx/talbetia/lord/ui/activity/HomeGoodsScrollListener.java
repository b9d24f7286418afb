package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class HomeGoodsScrollListener extends listing.PageLoader {

	public HomeGoodsScrollListener(HomeShopActivity activity) {
		super(null, null); // SKELETON
	}

	@Override
	protected void loadNextPage() {
		throw new UnsupportedOperationException("SKELETON");
	}
}
