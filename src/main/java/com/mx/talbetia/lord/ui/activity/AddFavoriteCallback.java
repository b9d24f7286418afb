package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class AddFavoriteCallback extends task.ExecuteParam {

	public AddFavoriteCallback(GoodsDetailsActivity activity) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
