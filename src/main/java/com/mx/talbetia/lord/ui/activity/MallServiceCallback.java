package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class MallServiceCallback extends callback.TaskCallback {

	public MallServiceCallback(HomeShopActivity activity) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
