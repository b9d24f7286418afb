/*
 * Runs a background loop for as long as activeFlag is true. Until bannerFlag is set it polls every
 * 100 ms; after that it advances the banner index and posts the new index to homeHandler as
 * ADVANCE.
 */
package com.mx.talbetia.lord.ui.activity;

/**
 * 首页广告轮播：指示点建好后每2秒换到下一张（页面在主线程经homeHandler切换），界面销毁后结束
 */
public class BannerCarouselThread extends Thread {

	private final HomeShopActivity activity;

	public BannerCarouselThread(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.activeFlag) {
			if (activity.bannerFlag) {
				activity.advanceBanner();
				// Checked again after advanceBanner, so no message is posted once the screen has
				// been marked inactive.
				if (activity.activeFlag) {
					activity.homeHandler.obtainMessage(BannerHandler.ADVANCE, activity.bannerIndex.get(), 0).sendToTarget();
				}
			} else {
				try {
					sleep(100);
				} catch (InterruptedException e) {
					// An interrupt during the wait ends the thread.
					return;
				}
			}
		}
	}
}
