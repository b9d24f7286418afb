/*
 * Pull-to-refresh on the all-goods list: marks a first load and requests GLIST with an empty last
 * id, meaning from the start.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/**
 * 全部商品下拉刷新：重新加载第一页，回调结束刷新
 */
public class AllGoodsRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {

	public AllGoodsRefreshListener(HomeStoreActivity.StorePagerAdapter adapter) {
		// 界面由下拉的视图给出
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
		// The pulled view's context is cast to HomeStoreActivity, so the view must live in that
		// activity.
		HomeStoreActivity activity = (HomeStoreActivity) view.getContext();
		activity.allGoodsFirstLoad = true;
		activity.loadGoodsList(activity, "", "", "GLIST", null, false);
	}
}
