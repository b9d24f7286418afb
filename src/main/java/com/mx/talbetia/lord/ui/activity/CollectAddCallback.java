package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class CollectAddCallback extends callback.TaskCallback {

	public CollectAddCallback(HomeStoreActivity activity, String currentLay) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
