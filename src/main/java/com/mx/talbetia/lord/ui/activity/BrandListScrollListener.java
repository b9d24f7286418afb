/*
 * Pages through the brand shop list: loadNextPage asks for type 0 shops after the uid of the last
 * shop in Global.shopListData.
 */
package com.mx.talbetia.lord.ui.activity;

import config.Global;
import listing.PageLoader;

/**
 * 品牌页店铺列表滚到底部：加载最后一个店铺之后的店铺
 */
public class BrandListScrollListener extends PageLoader {

	private final HomeShopActivity activity;

	public BrandListScrollListener(HomeShopActivity activity) {
		super(activity.brandLoadingLay, activity.brandNoGoodsText);
		this.activity = activity;
	}

	@Override
	protected void loadNextPage() {
		// A null or empty list gives an empty uid, meaning the first page; otherwise the last
		// shop's uid is the cursor.
		String lastUid = Global.shopListData == null || Global.shopListData.isEmpty() ? "" : Global.shopListData.get(Global.shopListData.size() - 1).get("uid").toString();
		activity.brandFirstLoad = lastUid.length() == 0;  // 刷新失败后仍接在已有的店铺后面
		activity.loadShopListByType("0", lastUid, "", null, false);
	}
}
