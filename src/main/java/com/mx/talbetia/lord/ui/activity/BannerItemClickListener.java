/*
 * Opens MallEventActivity for the banner at the position given at construction, passing its id and
 * from=homeShop. The screen is taken from the clicked view's context.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击首页广告：打开该广告的活动（没有广告数据时的占位图不打开）
 */
public class BannerItemClickListener implements View.OnClickListener {

	private final int position;

	public BannerItemClickListener(HomeShopActivity.BannerPagerAdapter adapter, int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HomeShopActivity activity = (HomeShopActivity) v.getContext();
		if (activity.bannerData == null || activity.bannerData.isEmpty()) {
			return;
		}
		Intent intent = new Intent(activity, MallEventActivity.class);
		// position indexes bannerData directly, so pages must be built in the same order as
		// bannerData.
		intent.putExtra("id", activity.bannerData.get(position).get("id").toString());
		intent.putExtra("from", "homeShop");
		activity.startActivity(intent);
	}
}
