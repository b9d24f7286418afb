package com.mx.talbetia.lord.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 图文详情里的链接在本界面打开
 */
public class GraphicDetailsViewClient extends WebViewClient {

	public GraphicDetailsViewClient(HtmlGraphicDetailsActivity activity) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
