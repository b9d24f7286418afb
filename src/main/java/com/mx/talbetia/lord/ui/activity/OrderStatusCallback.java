/*
 * Saves the order status counts and writes each count into its my-center label.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.TextView;

import callback.TaskCallback;
import model.DataMap;
import task.OrderStatusTask;

/**
 * 订单状态数量（ORDERSTATUS）的回答：填myCenterOrderData和各状态的数量（没有订单或没有该项时为空）
 */
public class OrderStatusCallback extends TaskCallback {

	private final HomeShopActivity activity;

	public OrderStatusCallback(HomeShopActivity activity, OrderStatusTask task) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		activity.myCenterOrderData = (DataMap<String, Object>) answer.get("result");
		TextView[] counts = {activity.myCenterNoPayNum, activity.myCenterNoDeliveryNum, activity.myCenterNoGoodsNum,
				activity.myCenterNoEvaluationNum, activity.myCenterNoRefundNum};
		// Keys pair with the labels above by index; for example, keys[2], road, fills
		// myCenterNoGoodsNum.
		String[] keys = {"unpay", "wait", "road", "evaluate", "refund"};
		for (int i = 0; i < counts.length; i++) {
			Object count = activity.myCenterOrderData.get(keys[i]);
			// A missing key leaves its label empty instead of showing 0.
			counts[i].setText(count == null ? "" : count.toString());
		}
	}
}
