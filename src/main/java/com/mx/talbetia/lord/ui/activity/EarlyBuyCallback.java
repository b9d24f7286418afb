package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class EarlyBuyCallback extends callback.TaskCallback {

	public EarlyBuyCallback(HomeShopActivity activity, task.EarlyBuyTask task) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
