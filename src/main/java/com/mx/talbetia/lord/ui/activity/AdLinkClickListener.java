package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class AdLinkClickListener implements android.view.View.OnClickListener {

	public AdLinkClickListener(HomeShopActivity activity, String appLink) {
		// SKELETON
	}

	@Override
	public void onClick(android.view.View v) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
