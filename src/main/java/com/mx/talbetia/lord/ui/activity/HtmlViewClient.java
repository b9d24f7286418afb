package com.mx.talbetia.lord.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页里的链接在本界面打开
 */
public class HtmlViewClient extends WebViewClient {

	public HtmlViewClient(HtmlActivity activity) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
