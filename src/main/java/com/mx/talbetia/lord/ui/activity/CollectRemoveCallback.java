package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class CollectRemoveCallback extends callback.TaskCallback {

	public CollectRemoveCallback(HomeStoreActivity activity, String currentLay) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
