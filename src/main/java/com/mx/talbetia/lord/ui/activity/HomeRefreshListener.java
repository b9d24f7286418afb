/*
 * The constructor chosen, by pager adapter type, fixes storeHome. At refresh time the activity is
 * taken from the refreshed view's context, so that view must live in the matching activity.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/**
 * 首页下拉刷新：商城首页交给pullHandler重新加载第一页商品；
 * 店铺首页重新加载店铺信息和第一页新品。加载完成的回调结束刷新。
 */
public class HomeRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {

	private final boolean storeHome;

	public HomeRefreshListener(HomeShopActivity.HomePagerAdapter adapter) {
		storeHome = false;
	}

	public HomeRefreshListener(HomeStoreActivity.StorePagerAdapter adapter) {
		storeHome = true;
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
		if (storeHome) {
			HomeStoreActivity activity = (HomeStoreActivity) view.getContext();
			activity.loadStoreDetail(activity, null, false, "storehome");
			// firstLoad is set before the request so that its answer replaces the new goods list
			// instead of appending.
			activity.firstLoad = true;
			activity.loadGoodsList(activity, "0", "", "NEWGOOD", null, false);
		} else {
			((HomeShopActivity) view.getContext()).pullHandler.sendEmptyMessage(HomeRefreshHandler.REFRESH);
		}
	}
}
