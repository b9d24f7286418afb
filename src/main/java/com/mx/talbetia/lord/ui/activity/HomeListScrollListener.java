/*
 * When a store's new-goods list reaches its bottom, requests the next page after the last cached
 * id.
 */
package com.mx.talbetia.lord.ui.activity;

import config.AppState;
import listing.PageLoader;

/**
 * 店铺首页新品列表的分页：滚到底部时加载最后一件之后的下一页
 */
public class HomeListScrollListener extends PageLoader {

	private final HomeStoreActivity activity;

	public HomeListScrollListener(HomeStoreActivity activity) {
		super(activity.loadingLayout, activity.noGoodsText);
		this.activity = activity;
	}

	@Override
	protected void loadNextPage() {
		// "0" marks that no goods are cached and is sent as the starting id, the same id that pull
		// refresh sends.
		String lastId = AppState.newGoodsList == null || AppState.newGoodsList.isEmpty() ? "0"
				: AppState.newGoodsList.get(AppState.newGoodsList.size() - 1).get("id").toString();
		activity.firstLoad = lastId.equals("0");    // 刷新失败后仍接在已有的商品后面
		activity.loadGoodsList(activity, lastId, "", "NEWGOOD", null, false);
	}
}
