package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class GoodsListCallback extends callback.TaskCallback {

	public GoodsListCallback(HomeStoreActivity activity, String currentLay, android.content.Context context, task.GoodsListTask task, boolean isLoading) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
