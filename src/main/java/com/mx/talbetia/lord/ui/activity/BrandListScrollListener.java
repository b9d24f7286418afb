package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class BrandListScrollListener extends listing.PageLoader {

	public BrandListScrollListener(HomeShopActivity activity) {
		super(null, null); // SKELETON
	}

	@Override
	protected void loadNextPage() {
		throw new UnsupportedOperationException("SKELETON");
	}
}
