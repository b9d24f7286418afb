package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class StoreInfoCallback extends callback.TaskCallback {

	public StoreInfoCallback(HomeStoreActivity activity, task.StoreInfoTask task, String currentLay, android.content.Context context) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
