/*
 * Stores the recommendation answer as the store activity's newGoodsList and binds up to three of
 * its goods to the three fixed recommend slots. A slot is bound only if the list reaches its
 * index, so a two-item answer fills slots one and two and leaves the third untouched.
 */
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
		activity.newGoodsList = (ArrayList<DataMap<String, Object>>) answer.get("result");
		int count = activity.newGoodsList.size();
		// Each check guards one slot by index, so a count of 1 binds only index 0.
		if (count > 0) {
			activity.bindGoodsItem(context, 0, activity.recommendGoodsImage, activity.recommendGoodsContent, activity.recommendGoodsPrice, activity.recommendGoodsLayout, activity.newGoodsList);
		}
		if (count > 1) {
			activity.bindGoodsItem(context, 1, activity.recommendGoodsImage2, activity.recommendGoodsContent2, activity.recommendGoodsPrice2, activity.recommendGoodsLayout2, activity.newGoodsList);
		}
		if (count > 2) {
			activity.bindGoodsItem(context, 2, activity.recommendGoodsImage3, activity.recommendGoodsContent3, activity.recommendGoodsPrice3, activity.recommendGoodsLayout3, activity.newGoodsList);
		}
	}
}
