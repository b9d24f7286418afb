/*
 * Does banner work on the looper it was created with; the no-argument Handler constructor binds it
 * to the creating thread's looper, so it must be created on the main thread.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.mx.talbetia.lord.ui.view.ViewHelper;

/**
 * 首页广告（主线程）：SHOW建立广告页面和指示点并开始轮播；ADVANCE切换到arg1（轮播时的bannerIndex）；
 * BRAND_RECOMMEND加载品牌推荐广告的图片（obj为图片地址）
 */
public class BannerHandler extends Handler {

	static final int SHOW = 0;
	static final int ADVANCE = 1;
	static final int BRAND_RECOMMEND = 2;

	private final HomeShopActivity activity;

	public BannerHandler(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SHOW) {
			// Pages and indicators are built before the adapter is set so the pager finds them.
			// bannerFlag is set last, and that is what lets BannerCarouselThread begin advancing.
			activity.buildBannerViews();
			activity.buildBannerIndicators();
			activity.bannerPager.setAdapter(activity.bannerAdapter);
			activity.bannerPager.setOnPageChangeListener(activity.new BannerPageChangeListener());
			activity.bannerFlag = true;
		} else if (msg.what == BRAND_RECOMMEND) {
			ViewHelper.loadImage((String) msg.obj, activity.brandRecommendedImage, ImageView.ScaleType.CENTER_CROP);
		} else {
			// Any other what, ADVANCE included, is handled as a switch to page arg1.
			activity.bannerPager.setCurrentItem(msg.arg1);
		}
	}
}
