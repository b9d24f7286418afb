/*
 * Pull-to-refresh on the brand page: sets brandFirstLoad and requests type 0 shops with an empty
 * uid, that is, the first page.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/**
 * 品牌页下拉刷新：重新加载第一页店铺，ShopListByTypeCallback结束刷新
 */
public class BrandRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {

	public BrandRefreshListener(HomeShopActivity.HomePagerAdapter adapter) {
		// 界面由下拉的视图给出
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
		// The pulled view must belong to HomeShopActivity, since its context is cast to that
		// class.
		HomeShopActivity activity = (HomeShopActivity) view.getContext();
		activity.brandFirstLoad = true;
		activity.loadShopListByType("0", "", "", null, false);
	}
}
