package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class GraphicDetailsViewClient extends android.webkit.WebViewClient {

	public GraphicDetailsViewClient(HtmlGraphicDetailsActivity activity) {
		// SKELETON
	}
}
