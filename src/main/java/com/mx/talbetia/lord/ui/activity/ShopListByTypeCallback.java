/*
 * Receives one page of the brand page's shop list and either starts the list or appends to it.
 * While brandFirstLoad is set, the page becomes Global.shopListData, fills the six recommended
 * brand slots and gets a new adapter, and the flag is cleared. Later pages are appended to that
 * same list and the adapter is told to redraw. Each page then tells PageCallback whether it was
 * empty.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import adapter.BrandShopAdapter;
import config.Global;
import model.DataMap;
import task.ShopListTask;

/**
 * 品牌页店铺（SHOPLIST按类型）：第一页（brandFirstLoad）换掉Global.shopListData、
 * 六个推荐品牌和列表的适配器，之后的页接在后面
 */
public class ShopListByTypeCallback extends PageCallback {

	private final HomeShopActivity activity;

	public ShopListByTypeCallback(HomeShopActivity activity, ShopListTask task) {
		// Gives PageCallback the brand page's loading, no-goods and pull-refresh views, which
		// pageArrived then updates.
		super(activity.brandLoadingLay, activity.brandNoGoodsText, activity.brandPullRefresh);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		ArrayList<DataMap<String, Object>> shops = (ArrayList<DataMap<String, Object>>) answer.get("result");
		if (activity.brandFirstLoad) {
			activity.brandFirstLoad = false;
			Global.shopListData = shops;
			ImageView[] pictures = {activity.brandRecommendedPic1, activity.brandRecommendedPic2, activity.brandRecommendedPic3,
					activity.brandRecommendedPic4, activity.brandRecommendedPic5, activity.brandRecommendedPic6};
			TextView[] names = {activity.brandRecommendedName1, activity.brandRecommendedName2, activity.brandRecommendedName3,
					activity.brandRecommendedName4, activity.brandRecommendedName5, activity.brandRecommendedName6};
			for (int i = 0; i < pictures.length && i < shops.size(); i++) {
				activity.bindShopItem(i, pictures[i], names[i], shops);
			}
			activity.brandShopAdapter = new BrandShopAdapter(activity, Global.shopListData);
			activity.brandListView.setAdapter(activity.brandShopAdapter);
		} else {
			Global.shopListData.addAll(shops);
			activity.brandShopAdapter.notifyDataSetChanged();
		}
		pageArrived(shops.isEmpty());
	}
}
