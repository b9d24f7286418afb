package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class AllGoodsScrollListener extends listing.PageLoader {

	public AllGoodsScrollListener(HomeStoreActivity activity) {
		super(null, null); // SKELETON
	}

	@Override
	protected void loadNextPage() {
		throw new UnsupportedOperationException("SKELETON");
	}
}
