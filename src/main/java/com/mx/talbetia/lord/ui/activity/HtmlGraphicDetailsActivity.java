/*
 * Shows a product's image-and-text details as a web page. The page URL is built from
 * ServerConfig.graphicDetailsUrl, the shop "uid" extra and the goods "id" extra. The title bar
 * hides the regular title and shows a fixed graphic-details string. The return button and the back
 * key act alike: they go back one page in the web history, or finish the activity when there is no
 * history.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.ui.view.ViewHelper;
import com.mx.store6893.R;

import config.ServerConfig;

public class HtmlGraphicDetailsActivity extends Activity implements View.OnClickListener{
	
	private RelativeLayout leftReturnBtn;           //返回按钮
	private TextView titleView;                    //标题
	private TextView titleNameView;                //显示商品名称
	
	private WebView webView;
	
	private String shopUid;                           //商家uid
	private String goodsId;                           //商品id

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_graphic_details);
		
		// Only non-empty extras are stored; otherwise the field stays null.
		if(getIntent().getStringExtra("uid") != null && !getIntent().getStringExtra("uid").equals("")){
			shopUid = getIntent().getStringExtra("uid");                     //店家uid
		}
		
		if(getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")){
			goodsId = getIntent().getStringExtra("id");                      //商品id
		}
		
		leftReturnBtn = (RelativeLayout)findViewById(R.id.left_return_btn);         //返回图标按钮
		leftReturnBtn.setVisibility(View.VISIBLE);               //设置按钮可见
		
		titleView = (TextView)findViewById(R.id.the_title);   //标题视图控件初始化
		titleView.setVisibility(View.GONE);
		titleNameView = (TextView)findViewById(R.id.title_name);        //显示商品名称
		titleNameView.setVisibility(View.VISIBLE);
		titleNameView.setText(getResources().getString(R.string.graphic_details));
		
		leftReturnBtn.setOnClickListener(this);
		
		//图文详情网页视图
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		
		//由商家uid和商品id组合成链接地址
		webView.loadUrl(ServerConfig.graphicDetailsUrl + shopUid + "/id/" + goodsId);
		//回调页面为当前界面页面
		webView.setWebViewClient(new GraphicDetailsViewClient(this));
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.left_return_btn:
			ViewHelper.animateClick(leftReturnBtn, 0.75f);
			// Uses the same history-or-finish rule as the back key in onKeyDown.
			if(webView.canGoBack()){
				webView.goBack();        //如果网页可以返回
			}else{
				finish();
			}
			
			break;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history goes back one page; back with no history finishes the activity; other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { // 监听返回建
			webView.goBack();
			
			return true;
		} else if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		} else {
			finish();
		}
		
		// Reached only after back with no history, once finish() has been called.
		return false;
	}

}
