package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class ShoppingCartCallback extends callback.TaskCallback {

	public ShoppingCartCallback(HomeShopActivity activity, cart.ShoppingCartTask task) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
