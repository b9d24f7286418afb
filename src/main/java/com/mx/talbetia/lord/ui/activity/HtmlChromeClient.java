/*
 * Mirrors the web view's load progress, from 0 to 100, on the activity's progress bar.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页加载进度：进度条跟随加载，加载完隐藏
 */
public class HtmlChromeClient extends WebChromeClient {

	private final HtmlActivity activity;

	public HtmlChromeClient(HtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		// Only a progress of exactly 100 hides the bar; any lower value shows it again.
		activity.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
	}
}
