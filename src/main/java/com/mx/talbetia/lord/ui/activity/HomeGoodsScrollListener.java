/*
 * When the home list reaches its bottom, requests the next page of goods after the last cached
 * goods id.
 */
package com.mx.talbetia.lord.ui.activity;

import config.Global;
import listing.PageLoader;

/**
 * 首页商品列表滚到底部：加载最后一件之后的一页商品
 */
public class HomeGoodsScrollListener extends PageLoader {

	private final HomeShopActivity activity;

	public HomeGoodsScrollListener(HomeShopActivity activity) {
		super(activity.homeLoadingLay, activity.homeNoGoodsText);
		this.activity = activity;
	}

	@Override
	protected void loadNextPage() {
		String lastId = Global.goodsData == null || Global.goodsData.isEmpty() ? "" : Global.goodsData.get(Global.goodsData.size() - 1).get("id").toString();
		// An empty id means nothing is cached, so the answer is handled as a first page; if any
		// goods are cached, the answer appends.
		activity.homeFirstLoad = lastId.length() == 0;    // 刷新失败后仍接在已有的商品后面
		activity.loadGoods(lastId, "", "", null, false);
	}
}
