/*
 * Shows a list of goods, either from a keyword search or from one shop, depending on the "from"
 * intent extra. onCreate clears the cached goods list, builds the views with a loading footer,
 * attaches a scroll listener and then sends a single request. A "from" of 1 sends a HUNTGOOD
 * request with the "wd" extra as the keyword, and a "from" of 2 sends a SHOP request with the same
 * extra as the shop name. Any other value sends no request. Both request methods follow the same
 * steps: they build a param map, wrap it under "request" and "param", serialize it with JsonUtil,
 * and run a GoodsListTask with a callback that holds this activity and that task.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.ui.view.ViewHelper;
import com.mx.store6893.R;

import java.util.HashMap;

import appdata.AppCache;
import config.AppConfig;
import task.GoodsListTask;
import adapter.GoodsListAdapter;
import listing.PageLoader;
import callback.TaskCallback;

/**
 * @Description: 正常商品列表（包括搜索结果和店铺的商品列表）
 */
public class CommonGoodsListActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout leftReturnBtn;
	private TextView titleView;
	private TextView titleNameView;
	
	ListView goodsListView;                //商品列表
	Button noGoodsButton;                  //没有商品按钮
	
	private View loadingFooter;            //加载中脚
	LinearLayout loadingLayout;                     //加载中
	TextView noGoodsText;                           //没有更多商品了
	
	int fromType;                          //来自哪个页面（1：搜索界面，2：店铺列表界面）
	String keyword;
	
	GoodsListAdapter goodsAdapter = null;                 //商品列表适配器
	PageLoader pageLoader = null;                   //分页加载处理类
	
	boolean isFirstLoad;                   //判断是否第一次加载
	boolean isSearchMode = false;          //判断是否是搜索模式
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_goods_lay);       //加载布局
		
		// A missing extra gives 0, which matches neither branch below, so no request is sent.
		fromType = getIntent().getIntExtra("from", 0);   //获取当前界面来源
		keyword = getIntent().getStringExtra("wd");      
		
		// Reset before any request is sent, so this screen starts with no cached goods list.
		AppCache.goodsList = null;
		
		isFirstLoad = true;                        //判断是否第一次加载
		isSearchMode = false;                      //判断是否是搜索模式
		
		// Must run before the scroll listener is set, because goodsListView is only assigned
		// inside initViews.
		initViews();
		
		//商品列表滚动监听处理
		goodsListView.setOnScrollListener(new CommonGoodsScrollListener(this));
		
		//根据来源判断加载哪种商品信息
		if(fromType == 1){
			isSearchMode = true;
			
			//商品搜索
			searchGoods("0", keyword, "", "", (ViewGroup)findViewById(R.id.type_search_lay));
		}else if(fromType == 2){
			isSearchMode = true;
			
			//搜索店内商品
			loadShopGoods(keyword, "", "", (ViewGroup)findViewById(R.id.type_search_lay));
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		leftReturnBtn = (RelativeLayout)findViewById(R.id.left_return_btn);
		leftReturnBtn.setVisibility(View.VISIBLE);
		
		titleView = (TextView)findViewById(R.id.the_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.search));
		
		titleNameView = (TextView)findViewById(R.id.title_name);
		titleNameView.setVisibility(View.GONE);
		
		goodsListView = (ListView)findViewById(R.id.common_goods_listview);
		noGoodsButton = (Button)findViewById(R.id.no_goods);
		
		// The footer's loading layout and its no-more-goods text are looked up inside the inflated
		// footer, not in the activity layout.
		loadingFooter = this.getLayoutInflater().inflate(R.layout.loading_lay, null);
		loadingLayout = (LinearLayout)loadingFooter.findViewById(R.id.loading_lay);
		noGoodsText = (TextView)loadingFooter.findViewById(R.id.noGoods);
		// Added before any adapter is set; older Android ListView versions require footers to be
		// added before setAdapter.
		goodsListView.addFooterView(loadingFooter);                      //设置列表脚
		
		leftReturnBtn.setOnClickListener(this);
	}
	
	/**
	 * 方法描述：加载店铺商品数据
	 */
	@SuppressWarnings("unchecked")
	public void loadShopGoods(String shopUid, String action, String token, ViewGroup viewGroup){
		// Only mid and the shop name are sent, as {"request":"SHOP","param":{...}}.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.mid);
		param.put("name", shopUid);
		
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("request", "SHOP");
		hashMap.put("param", param);
		String jsonString = JsonUtil.toJson(hashMap);
		
		// The token goes to the task, and the callback gets both this activity and the task.
		GoodsListTask requestTask = new GoodsListTask(token, this, viewGroup, jsonString);
		TaskCallback callback = new ShopGoodsCallback(this, requestTask);
		requestTask.execute(callback);
	}
	
	/**
	 * 商品搜索
	 */
	@SuppressWarnings("unchecked")
	public void searchGoods(String id, String keyword, String action, String token, ViewGroup viewGroup) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.mid);
		param.put("keyword", keyword);
		param.put("id", id);
		param.put("action", action);                     //判断是下拉刷新还是上拉加载
		
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("request", "HUNTGOOD");
		hashMap.put("param", param);
		String jsonString = JsonUtil.toJson(hashMap);
		
		GoodsListTask requestTask = new GoodsListTask(token, this, viewGroup, jsonString);
		TaskCallback callback = new SearchGoodsCallback(this, requestTask);
		requestTask.execute(callback);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.left_return_btn:
				// The button animates with a 0.75 scale before the screen closes.
				ViewHelper.animateClick(leftReturnBtn, 0.75f);
				finish();
			break;
		}
	}

}
