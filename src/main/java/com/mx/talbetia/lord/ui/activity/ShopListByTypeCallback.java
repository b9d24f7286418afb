package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class ShopListByTypeCallback extends callback.TaskCallback {

	public ShopListByTypeCallback(HomeShopActivity activity, task.ShopListTask task) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
