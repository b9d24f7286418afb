package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class HtmlChromeClient extends android.webkit.WebChromeClient {

	public HtmlChromeClient(HtmlActivity activity) {
		// SKELETON
	}
}
