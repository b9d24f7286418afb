package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class WeekCallback extends callback.TaskCallback {

	public WeekCallback(HomeStoreActivity activity, task.WeekTask task, android.content.Context context) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
