/*
 * Merges one search page into AppCache.goodsList according to isFirstLoad. The first page becomes
 * the list itself with a new adapter, and later pages append. A failure before any page arrives
 * shows the no-goods button.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import adapter.GoodsListAdapter;
import appdata.AppCache;
import model.DataMap;
import callback.TaskCallback;
import task.GoodsListTask;

/**
 * 商品搜索（HUNTGOOD）的一页：第一页建列表（没有商品时显示no_goods按钮），以后的页接在列表后，
 * 空页显示“没有更多”
 */
public class SearchGoodsCallback extends TaskCallback {

	private final CommonGoodsListActivity activity;

	public SearchGoodsCallback(CommonGoodsListActivity activity, GoodsListTask task) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		ArrayList<DataMap<String, Object>> page = (ArrayList<DataMap<String, Object>>) answer.get("result");
		// The loading footer hides for every answer, before the page is examined.
		activity.loadingLayout.setVisibility(View.GONE);
		if (activity.isFirstLoad) {
			activity.isFirstLoad = false;
			// The page list itself becomes the cache, so later addAll calls grow the same object
			// the adapter shows.
			AppCache.goodsList = page;
			activity.goodsAdapter = new GoodsListAdapter(activity, AppCache.goodsList);
			activity.goodsListView.setAdapter(activity.goodsAdapter);
			if (page.isEmpty()) {
				showNoGoods();
			}
		} else if (page.isEmpty()) {
			activity.noGoodsText.setVisibility(View.VISIBLE);
		} else {
			AppCache.goodsList.addAll(page);
			activity.goodsAdapter.notifyDataSetChanged();
		}
	}

	/** 提示服务器的消息；第一页没来时显示no_goods按钮 */
	@Override
	public void onFailure(Context context, String message) {
		super.onFailure(context, message);
		activity.loadingLayout.setVisibility(View.GONE);
		// The flag is still true only when no page has arrived, so failures on later pages keep
		// the list visible.
		if (activity.isFirstLoad) {
			showNoGoods();
		}
	}

	private void showNoGoods() {
		activity.goodsListView.setVisibility(View.GONE);
		activity.noGoodsButton.setVisibility(View.VISIBLE);
	}
}
