/*
 * Pages the common goods list when it scrolls to the bottom, choosing the action by the activity's
 * fromType.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import appdata.AppCache;
import listing.PageLoader;

/**
 * 商品列表滚到底：搜索结果加载最后一个商品之后的一页。
 * 店铺商品的SHOP请求不带id，没有下一页可取，直接显示“没有更多”
 */
public class CommonGoodsScrollListener extends PageLoader {

	private final CommonGoodsListActivity activity;

	public CommonGoodsScrollListener(CommonGoodsListActivity activity) {
		super(activity.loadingLayout, activity.noGoodsText);
		this.activity = activity;
	}

	@Override
	protected void loadNextPage() {
		// A fromType of 1 is the search result. The next page starts after the id of the last
		// cached goods, so AppCache.goodsList must hold at least one item here.
		if (activity.fromType == 1) {
			String lastId = AppCache.goodsList.get(AppCache.goodsList.size() - 1).get("id").toString();
			activity.searchGoods(lastId, activity.keyword, "", "", null);
		} else {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.noGoodsText.setVisibility(View.VISIBLE);
		}
	}
}
