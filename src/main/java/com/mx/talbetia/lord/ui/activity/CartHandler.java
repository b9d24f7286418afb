package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class CartHandler extends android.os.Handler {

	public CartHandler(HomeShopActivity activity) {
		// SKELETON
	}
}
