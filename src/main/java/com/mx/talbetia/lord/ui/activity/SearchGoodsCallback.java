package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class SearchGoodsCallback extends task.ExecuteParam {

	public SearchGoodsCallback(CommonGoodsListActivity activity, task.GoodsListTask task) {
		// SKELETON
	}

	@Override
	public void onSuccess(model.DataMap<String, Object> answer) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
