package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class AddCartCallback extends task.ExecuteParam {

	public AddCartCallback(GoodsDetailsActivity activity) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
