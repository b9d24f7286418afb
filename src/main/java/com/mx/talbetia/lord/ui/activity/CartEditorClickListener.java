package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class CartEditorClickListener implements android.view.View.OnClickListener {

	public CartEditorClickListener(HomeShopActivity activity) {
		// SKELETON
	}

	@Override
	public void onClick(android.view.View v) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
