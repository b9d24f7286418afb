/*
 * Keeps navigation inside the web view by loading each requested link itself.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页里的链接在本界面打开
 */
public class HtmlViewClient extends WebViewClient {

	public HtmlViewClient(Activity activity) {
		// 链接在shouldOverrideUrlLoading给出的WebView里打开，不用界面
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells WebView that the load was handled here.
		return true;
	}
}
