package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 首页广告（主线程）：SHOW建立广告页面和指示点并开始轮播；ADVANCE切换到arg1（轮播时的bannerIndex）
 */
public class BannerHandler extends Handler {

	static final int SHOW = 0;
	static final int ADVANCE = 1;

	private final HomeShopActivity activity;

	public BannerHandler(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SHOW) {
			activity.buildBannerViews();
			activity.buildBannerIndicators();
			activity.bannerPager.setAdapter(activity.bannerAdapter);
			activity.bannerPager.setOnPageChangeListener(activity.new BannerPageChangeListener());
			activity.bannerFlag = true;
		} else {
			activity.bannerPager.setCurrentItem(msg.arg1);
		}
	}
}
