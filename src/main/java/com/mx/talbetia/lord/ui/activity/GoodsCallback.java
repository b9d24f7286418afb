package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class GoodsCallback extends callback.TaskCallback {

	public GoodsCallback(HomeShopActivity activity, service.GoodsTask task) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
