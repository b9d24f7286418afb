package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class GoodsDetailCallback extends task.ExecuteParam {

	public GoodsDetailCallback(GoodsDetailsActivity activity, goodsdetail.GoodsDetailTask task) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
