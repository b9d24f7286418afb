/*
 * On success shows the server's msg as a short toast over the goods detail screen; failures keep
 * the inherited default toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import model.DataMap;
import callback.TaskCallback;

/**
 * 收藏商品（AFAV）：提示服务器的回答
 */
public class AddFavoriteCallback extends TaskCallback {

	private final GoodsDetailsActivity activity;

	public AddFavoriteCallback(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		// A success answer must contain msg, since toString on a missing value would throw.
		Toast.makeText(activity, answer.get("msg").toString(), Toast.LENGTH_SHORT).show();
	}
}
