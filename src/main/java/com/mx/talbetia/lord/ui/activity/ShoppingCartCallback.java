/*
 * Turns a cart answer into the cart screen. The result goes to Global.cartSummary. For each entry
 * of its shops list, the goods go into Global.cartShopGoods under the shop uid and each item goes
 * into Global.cartSelectedGoods under its id. All goods are also flattened into one row list for
 * the adapter.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import java.util.ArrayList;

import adapter.ShoppingCartAdapter;
import callback.TaskCallback;
import cart.ShoppingCartTask;
import config.Global;
import model.DataMap;

/**
 * 购物车（SHOPPINGCAR）的回答：填Global.cartSummary、cartShopGoods（店铺uid -> 商品）和
 * cartSelectedGoods（购物车id -> 商品），在cartListView显示；购物车为空时显示空布局
 */
public class ShoppingCartCallback extends TaskCallback {

	private final HomeShopActivity activity;

	public ShoppingCartCallback(HomeShopActivity activity, ShoppingCartTask task) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		Global.cartSummary = (DataMap<String, Object>) answer.get("result");
		ArrayList<DataMap<String, Object>> rows = new ArrayList<DataMap<String, Object>>();
		for (DataMap<String, Object> shop : (ArrayList<DataMap<String, Object>>) Global.cartSummary.get("shops")) {
			ArrayList<DataMap<String, Object>> goods = (ArrayList<DataMap<String, Object>>) shop.get("goods");
			Global.cartShopGoods.put(shop.get("uid").toString(), goods);
			for (DataMap<String, Object> item : goods) {
				Global.cartSelectedGoods.put(item.get("id").toString(), item);
			}
			rows.addAll(goods);
		}
		// The adapter is created once and reused, so later answers only replace its rows.
		if (activity.cartAdapter == null) {
			activity.cartAdapter = new ShoppingCartAdapter(activity, activity.cartHandler);
			activity.cartListView.setAdapter(activity.cartAdapter);
		}
		activity.cartAdapter.setGoods(rows);
		// An empty cart hides the edit button and the list and shows the empty layout; a non-empty
		// cart does the reverse.
		activity.cartEditorBtn.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
		activity.cartListView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
		activity.cartEmptyLay.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
