package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class CommonGoodsScrollListener extends listing.PageLoader {

	public CommonGoodsScrollListener(CommonGoodsListActivity activity) {
		super(null, null); // SKELETON
	}

	@Override
	protected void loadNextPage() {
		throw new UnsupportedOperationException("SKELETON");
	}
}
