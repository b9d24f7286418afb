/*
 * Receives one page of home goods. The first page replaces the shared list and gets a new adapter;
 * later pages are appended and the adapter is notified.
 */
package com.mx.talbetia.lord.ui.activity;

import java.util.ArrayList;

import adapter.HomeGoodsAdapter;
import config.Global;
import model.DataMap;
import service.GoodsTask;

/**
 * 首页商品（GOODS）：第一页（homeFirstLoad）换掉Global.goodsData和列表的适配器，之后的页接在后面
 */
public class GoodsCallback extends PageCallback {

	private final HomeShopActivity activity;

	public GoodsCallback(HomeShopActivity activity, GoodsTask task) {
		super(activity.homeLoadingLay, activity.homeNoGoodsText, activity.homePullRefresh);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		ArrayList<DataMap<String, Object>> goods = (ArrayList<DataMap<String, Object>>) answer.get("result");
		// homeFirstLoad is set true by pull refresh, or by the scroll listener when no goods are
		// cached. It is cleared here so that the next page appends.
		if (activity.homeFirstLoad) {
			activity.homeFirstLoad = false;
			Global.goodsData = goods;
			activity.homeGoodsAdapter = new HomeGoodsAdapter(activity, Global.goodsData);
			activity.homeGoodsList.setAdapter(activity.homeGoodsAdapter);
		} else {
			Global.goodsData.addAll(goods);
			activity.homeGoodsAdapter.notifyDataSetChanged();
		}
		// Whether the page is empty decides the no-more footer; this call also ends loading and
		// refresh.
		pageArrived(goods.isEmpty());
	}
}
