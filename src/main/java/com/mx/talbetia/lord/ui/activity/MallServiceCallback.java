/*
 * Copies the mall service answer into a new string map in Global.mallServiceInfo, replacing any
 * earlier map.
 */
package com.mx.talbetia.lord.ui.activity;

import java.util.HashMap;

import callback.TaskCallback;
import config.Global;
import model.DataMap;

/**
 * 商城服务信息（MALLSERVICE）：客服电话和地址存入Global.mallServiceInfo
 */
public class MallServiceCallback extends TaskCallback {

	public MallServiceCallback(HomeShopActivity activity) {
		// 回答只存进Global.mallServiceInfo
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		DataMap<String, Object> result = (DataMap<String, Object>) answer.get("result");
		Global.mallServiceInfo = new HashMap<String, String>();
		for (String key : result.keySet()) {
			// String.valueOf turns a null value into the text "null" instead of throwing.
			Global.mallServiceInfo.put(key, String.valueOf(result.get(key)));
		}
	}
}
