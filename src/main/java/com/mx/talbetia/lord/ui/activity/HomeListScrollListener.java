package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class HomeListScrollListener extends listing.PageLoader {

	public HomeListScrollListener(HomeStoreActivity activity) {
		super(null, null); // SKELETON
	}

	@Override
	protected void loadNextPage() {
		throw new UnsupportedOperationException("SKELETON");
	}
}
