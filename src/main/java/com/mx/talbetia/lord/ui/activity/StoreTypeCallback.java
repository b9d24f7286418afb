package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class StoreTypeCallback extends callback.TaskCallback {

	public StoreTypeCallback(HomeStoreActivity activity, task.StoreTypeTask task, android.content.Context context) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
