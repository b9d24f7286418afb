package com.mx.talbetia.lord.ui.activity;

import android.content.Context;

import java.util.ArrayList;

import callback.TaskCallback;
import model.DataMap;
import task.StoreTypeTask;

/**
 * 今日推荐（STORETYPE）的回答：填newGoodsList，绑定最多三个推荐商品
 */
public class StoreTypeCallback extends TaskCallback {

	private final HomeStoreActivity activity;
	private final Context context;

	public StoreTypeCallback(HomeStoreActivity activity, StoreTypeTask task, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		HomeStoreActivity a = activity;
		a.newGoodsList = (ArrayList<DataMap<String, Object>>) answer.get("result");
		int count = a.newGoodsList.size();
		if (count > 0) {
			a.bindGoodsItem(context, 0, a.recommendGoodsImage, a.recommendGoodsContent, a.recommendGoodsPrice, a.recommendGoodsLayout, a.newGoodsList);
		}
		if (count > 1) {
			a.bindGoodsItem(context, 1, a.recommendGoodsImage2, a.recommendGoodsContent2, a.recommendGoodsPrice2, a.recommendGoodsLayout2, a.newGoodsList);
		}
		if (count > 2) {
			a.bindGoodsItem(context, 2, a.recommendGoodsImage3, a.recommendGoodsContent3, a.recommendGoodsPrice3, a.recommendGoodsLayout3, a.newGoodsList);
		}
	}
}
