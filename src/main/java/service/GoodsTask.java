/*
 * Home goods request whose loading dialog is shown or not as the caller decides.
 */
package service;

import android.content.Context;
import android.view.ViewGroup;

import task.RequestTask;

/**
 * 首页商品（GOODS）
 */
public class GoodsTask extends RequestTask {

	public GoodsTask(String loadingText, Context context, ViewGroup viewGroup, String json, boolean showLoading) {
		super(loadingText, context, viewGroup, json, showLoading);
	}
}
