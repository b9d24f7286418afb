/*
 * Opens HtmlActivity from the home shop screen, passing the link given at construction as the
 * addressUrl extra.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 广告门上的按钮：在HtmlActivity里打开广告的链接
 */
public class AdLinkClickListener implements View.OnClickListener {

	private final HomeShopActivity activity;
	private final String appLink;

	public AdLinkClickListener(HomeShopActivity activity, String appLink) {
		this.activity = activity;
		this.appLink = appLink;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HtmlActivity.class);
		intent.putExtra("addressUrl", appLink);
		activity.startActivity(intent);
	}
}
