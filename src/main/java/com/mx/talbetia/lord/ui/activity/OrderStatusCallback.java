package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class OrderStatusCallback extends callback.TaskCallback {

	public OrderStatusCallback(HomeShopActivity activity, task.OrderStatusTask task) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
