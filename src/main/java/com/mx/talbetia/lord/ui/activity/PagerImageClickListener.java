package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class PagerImageClickListener implements android.view.View.OnClickListener {

	public PagerImageClickListener(GoodsDetailsActivity.ImagePagerAdapter adapter, int position) {
		// SKELETON
	}

	@Override
	public void onClick(android.view.View v) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
