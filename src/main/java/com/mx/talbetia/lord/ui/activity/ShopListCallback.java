package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class ShopListCallback extends callback.TaskCallback {

	public ShopListCallback(HomeShopActivity activity, task.ShopListTask task) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
