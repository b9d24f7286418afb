/*
 * Handles shop goods answers exactly as search results and adds no behaviour of its own.
 */
package com.mx.talbetia.lord.ui.activity;

import task.GoodsListTask;

/**
 * 店铺商品（SHOP）：同搜索结果，未知店铺显示no_goods按钮
 */
public class ShopGoodsCallback extends SearchGoodsCallback {

	public ShopGoodsCallback(CommonGoodsListActivity activity, GoodsListTask task) {
		super(activity, task);
	}
}
