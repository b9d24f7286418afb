package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class CategoryTypeCallback extends callback.TaskCallback {

	public CategoryTypeCallback(HomeShopActivity activity, task.CategoryTypeTask task) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
