package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class HtmlViewClient extends android.webkit.WebViewClient {

	public HtmlViewClient(HtmlActivity activity) {
		// SKELETON
	}
}
