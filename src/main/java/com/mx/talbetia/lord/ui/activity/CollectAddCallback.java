/*
 * Handles the answer to a store collect request: it shows the server's message when there is one,
 * then reloads the store detail.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import callback.TaskCallback;
import model.DataMap;

/**
 * 收藏店铺（AFAV）的回答：提示服务器的消息，再为发出请求的页面重新加载店铺详情，显示新的收藏状态和粉丝数
 */
public class CollectAddCallback extends TaskCallback {

	private final HomeStoreActivity activity;
	private final String currentLay;

	public CollectAddCallback(HomeStoreActivity activity, String currentLay) {
		this.activity = activity;
		this.currentLay = currentLay;
	}

	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		if (answer.get("msg") != null) {
			Toast.makeText(activity, answer.get("msg").toString(), Toast.LENGTH_SHORT).show();
		}
		// The stored layout name is passed on so that the reload refreshes the same page that sent
		// the request.
		activity.loadStoreDetail(activity, null, false, currentLay);
	}
}
