/*
 * Shows the web page named by the "addressUrl" intent extra in a WebView with JavaScript on. The
 * back key walks the page history and finishes the activity when there is none. On pause, the
 * WebView's history, form data and cache are cleared and a blank page is loaded. On destroy, the
 * WebView is removed from its layout and destroyed.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mx.store6893.R;

@SuppressLint("SetJavaScriptEnabled")
public class HtmlActivity extends Activity {

	private RelativeLayout rootLayout;
	private WebView webView;
	ProgressBar progressBar;                        //进度条

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.html_layout);
		
		progressBar = (ProgressBar) findViewById(R.id.my_progress);
		
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// The chrome client receives this activity, next to the progress bar it holds.
		webView.setWebChromeClient(new HtmlChromeClient(HtmlActivity.this));           //加载进度条处理类

		webView.loadUrl(getIntent().getStringExtra("addressUrl"));

		webView.setWebViewClient(new HtmlViewClient(HtmlActivity.this));            //加载网页视图类
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// The view is detached from its parent before destroy() is called.
			rootLayout.removeView(webView);
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听返回建
			if (webView.canGoBack()) { // 如果网页可以返回
				webView.goBack();
				return true;
			} else {
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Reached only after back with no history, once finish() has been called.
		return false;
	}

	@Override
	protected void onPause() {
		if (webView != null) {
			// 清除历史记录
			webView.clearHistory();
			// 清除当前页面表单内容
			webView.clearFormData();
			// 清除缓存
			webView.clearCache(true);
			
			// After the clears, the shown page is replaced by a blank one.
			webView.loadUrl("about:blank");
		}
		super.onPause();
	}

}
