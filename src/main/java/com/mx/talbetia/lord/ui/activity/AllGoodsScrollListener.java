/*
 * Pages through all goods: PageLoader gets the activity's loading layout and empty-list text, and
 * loadNextPage requests GLIST after the id of the last item in AppState.allGoodsList.
 */
package com.mx.talbetia.lord.ui.activity;

import config.AppState;
import listing.PageLoader;

/**
 * 全部商品列表的分页：滚到底部时加载最后一件之后的下一页
 */
public class AllGoodsScrollListener extends PageLoader {

	private final HomeStoreActivity activity;

	public AllGoodsScrollListener(HomeStoreActivity activity) {
		super(activity.allGoodsLoadingLayout, activity.allGoodsNoGoodsText);
		this.activity = activity;
	}

	@Override
	protected void loadNextPage() {
		// A null or empty list gives an empty id, which asks for the first page; otherwise the id
		// of the last loaded item is the cursor, so items 5, 8 and 13 give 13.
		String lastId = AppState.allGoodsList == null || AppState.allGoodsList.isEmpty() ? ""
				: AppState.allGoodsList.get(AppState.allGoodsList.size() - 1).get("id").toString();
		activity.allGoodsFirstLoad = lastId.length() == 0;    // 刷新失败后仍接在已有的商品后面
		activity.loadGoodsList(activity, lastId, "", "GLIST", null, false);
	}
}
