/*
 * Shows one product's details, identified by the "gid" intent extra. onCreate clears the cached
 * detail info and specs, binds the views, and sends a GINFO request through GoodsDetailTask with a
 * GoodsDetailCallback. goodsInfo, imageUrls, price, stock, the service strings and the share
 * strings start empty or zero, and the click handlers check them, so a tap before they hold values
 * lands in the empty or zero branches. setupImagePager builds one ImageView per image URL and a
 * pager adapter. setupDots sizes its indicators from imageViews, so it must run after
 * setupImagePager. Clicks dispatch on view id to sharing, the store page, graphic details, the
 * service dialog, favorites, the cart or checkout, and the last three send the user to login when
 * there is no token.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.ui.view.SharePopup;
import com.mx.talbetia.lord.ui.view.ViewHelper;
import com.mx.store6893.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import appdata.AppCache;
import config.AppConfig;
import cart.AddCartTask;
import favorite.AddFavoriteTask;
import goodsdetail.GoodsDetailTask;
import model.DataMap;
import share.ShareHelper;
import callback.TaskCallback;

/**
 * @Description: 商品详情界面
 */
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener{
	
	private View rootView ;
	
	private RelativeLayout leftReturnBtn;           //返回按钮
	private RelativeLayout rightShareBtn;           //分享按钮
	private TextView titleView;                    //标题
	
	ViewPager viewPager;                    //轮播图
	/**
	 * One indicator per pager page, in the same order as imageViews.
	 */
	private ImageView[] dotViews;           // 底部导航视图数组
	private ImageView dotView;              // 底部导航导航视图对象

	ImagePagerAdapter pagerAdapter;         //图片轮播适配器
	
	TextView goodsNameText;                 //商品名子
	TextView priceText;                     //商品价格（-to-）
	TextView originalPriceText; 			//原价
	LinearLayout startEarlyLayout;          //早鸟价格布局
	TextView earlyDayText;                  //早鸟剩余天数
	TextView earlyHourText;                 //早鸟剩余小时
	TextView earlyMinuteText;               //早鸟剩余分钟
	TextView earlySecondText;               //早鸟剩余秒数
	RelativeLayout warrantyLayout;          //退货布局
	ImageView storeLogo;                    //商家logo
	TextView salesText;                     //销量
	TextView amountText;                    //库存
	TextView storeNameText;                 //商家店铺
	TextView warrantyDateText;              //保质期
	TextView detailInfoText;                //详细信息
	
	private TextView graphicDetailsBtn;              //图文详情
	private RelativeLayout kefuBtn;                 //客服
	private RelativeLayout collectionBtn;            //收藏
	RelativeLayout addToCartBtn;                     //加入购物车
	RelativeLayout buyBtn;                           //立即购买
			
	ImageView soldLabels;                   //售完标签
	
	private String goodsId;                         //商品id
	
	SharePopup popupWindow = null;           //弹框分享
	
	private List<View> imageViews = null;  //轮播图显示的图片集合
	float minPrice = 0;                    //最低价
	float maxPrice = 0;                    //最高价
	/**
	 * Formats with two fixed decimals, so 12.5 becomes "12.50".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	/**
	 * The click handlers read its "id", "uid" and "shop_name" entries.
	 */
	DataMap<String, Object> goodsInfo = null;            
	ArrayList<String> imageUrls = null;        //商品图片
	
	String kefuPhone = "";                 //客服电话
	String kefuAddress = "";               //客服业务时间
	
	String shareTitle = "";                //分享标题
	String shareContent = "";              //分享内容
	String shareUrl = "";                  //分享地址
	
	/**
	 * The cart button is blocked when the price is at or below zero, and the buy button when the
	 * price equals zero; both are blocked when stock is at or below zero.
	 */
	float goodsPrice = 0;                  //商品价格
	float goodsStock = 0;                  //商品库存
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_details_lay);
		
		AppCache.goodsDetailInfo = null;
		AppCache.goodsDetailSpecs = null;
		
		// The intent must carry extras, with "gid" held as a String.
		goodsId = (String)getIntent().getExtras().get("gid");                          //商品id
		
		initViews();
		
		// rootView is the view group handed to the task, and the loading list flag is false.
		loadGoodsDetail((ViewGroup)rootView, goodsId, false);
	}
	
	private void initViews(){
		// Must be set before loadGoodsDetail runs, since that call casts rootView to a ViewGroup.
		rootView = findViewById(R.id.goods_details_lay);
		
		leftReturnBtn = (RelativeLayout)findViewById(R.id.left_return_btn);         //返回图标按钮
		rightShareBtn = (RelativeLayout)findViewById(R.id.right_share_btn);         //分享图片按钮
		rightShareBtn.setVisibility(View.VISIBLE);               //显示按钮
		titleView = (TextView)findViewById(R.id.the_title);   //标题视图控件初始化
		
		titleView.setText(getResources().getString(R.string.goods_details));
		
		viewPager = (ViewPager)findViewById(R.id.viewpager2);
		goodsNameText = (TextView)findViewById(R.id.detail_goods_name);
		priceText = (TextView)findViewById(R.id.detail_price);
		originalPriceText = (TextView)findViewById(R.id.original_price);
		salesText = (TextView)findViewById(R.id.detail_saled);
		amountText = (TextView)findViewById(R.id.detail_amount);
		storeLogo = (ImageView)findViewById(R.id.store_log);
		storeNameText = (TextView)findViewById(R.id.store_name);
		warrantyLayout = (RelativeLayout)findViewById(R.id.warranty_in);
		warrantyDateText = (TextView)findViewById(R.id.warranty_date);
		detailInfoText = (TextView)findViewById(R.id.detail_info);
		
		startEarlyLayout = (LinearLayout)findViewById(R.id.start_early_time);
		earlyDayText = (TextView)findViewById(R.id.start_early_day);
		earlyHourText = (TextView)findViewById(R.id.start_early_hour);
		earlyMinuteText = (TextView)findViewById(R.id.start_early_minute);
		earlySecondText = (TextView)findViewById(R.id.start_early_second);
		
		graphicDetailsBtn = (TextView)findViewById(R.id.graphic_details);                 //图文详情视图
		kefuBtn = (RelativeLayout)findViewById(R.id.kefu);                                //客服图标
		collectionBtn = (RelativeLayout)findViewById(R.id.collection);                    //收藏图标
		addToCartBtn = (RelativeLayout)findViewById(R.id.addto_cart);                     //添加到购物车图标
		buyBtn = (RelativeLayout)findViewById(R.id.buy);                                  //立即购买图标
		
		soldLabels = (ImageView)findViewById(R.id.sold_labels);
		
		leftReturnBtn.setOnClickListener(this);
		rightShareBtn.setOnClickListener(this);
		storeNameText.setOnClickListener(this);
		graphicDetailsBtn.setOnClickListener(this);
		kefuBtn.setOnClickListener(this);
		collectionBtn.setOnClickListener(this);
		addToCartBtn.setOnClickListener(this);
		buyBtn.setOnClickListener(this);
	}
	
	private void loadImage(String imageUrl, ImageView imgView, ImageView.ScaleType scaleType) {

		// Uses the application-wide image loader and display options; the listener is given the
		// scale type to apply.
		MyApplication.getInstance().imageLoader.displayImage(imageUrl, imgView, MyApplication.getInstance().imageOptions,
				new ImageScaleListener(this, scaleType));
		}
	
	//设置图片轮播
	final void setupImagePager(){
		if(imageViews != null){
			imageViews = null;
		}
		
		// Each call starts a fresh list, so pages from an earlier call are not kept.
		imageViews = new ArrayList<View>();
				
			if(imageUrls != null && imageUrls.size() != 0 && !imageUrls.equals("")){
				for(int i = 0; i < imageUrls.size(); i++){
					ImageView imgView = new ImageView(this);
					// The view starts as FIT_XY, while the listener is given FIT_CENTER.
					imgView.setScaleType(ImageView.ScaleType.FIT_XY);
					loadImage(imageUrls.get(i), imgView, ImageView.ScaleType.FIT_CENTER);
					
					imageViews.add(imgView);
				}
			}
		
		// With no URLs, the adapter has zero pages.
		pagerAdapter = new ImagePagerAdapter(imageViews);
		
	}
	
	//设置轮播图标
	final void setupDots(){
		ViewGroup viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
		if(viewGroup != null){
			// Old dots are removed so repeated calls do not stack indicators.
			viewGroup.removeAllViews();
		}
		
		if(dotViews != null){
			dotViews = null;
		}
		// Sized from imageViews, so setupImagePager must have run first; with zero images the
		// array is empty and no dots are added.
		dotViews = new ImageView[imageViews.size()];
		
		for (int i = 0; i < imageViews.size(); i++) {
			dotView = new ImageView(this);
			// The sizes and margins are raw pixels: 10 by 10 with 5 on each side.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					new RelativeLayout.LayoutParams(10,10));
			lp.setMargins(5, 0, 5, 0);
			dotView.setLayoutParams(lp);
			dotViews[i] = dotView;
			// Dot 0 starts highlighted, matching the pager's first page.
			if (i == 0) {
				dotViews[i].setBackgroundResource(R.drawable.ad_radio_checked); // 第一个高亮
			} else {
				dotViews[i].setBackgroundResource(R.drawable.ad_radio_normal2);
			}
			viewGroup.addView(dotViews[i]);
		}
	}
	
	//轮播图图片翻页事件监听类
	final class ImagePageChangeListener implements ViewPager.OnPageChangeListener{
		/**
		 * Holds the last state reported to onPageScrollStateChanged, which onPageScrolled reads.
		 */
		int scrollState;

		@Override
		//当页面跳转完毕后调用
		public void onPageSelected(int position) {
			// When the loop ends, the dot at position is checked and every other dot is normal.
			for(int i = 0; i < dotViews.length; i++){
				dotViews[position].setBackgroundResource(R.drawable.ad_radio_checked);
				
				if(position != i){
					dotViews[i].setBackgroundResource(R.drawable.ad_radio_normal2);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Only on the last page of a pager with more than one image: dragging past the last
			// image opens the graphic details, once a drag: the state is then cleared until the
			// next one.
			if(position == dotViews.length - 1 && position != 0){    //判断是否是最后一张图片
				if(scrollState == ViewPager.SCROLL_STATE_DRAGGING){
					// Uses the same id and uid guard as the graphic details button.
					if(goodsInfo != null && goodsInfo.get("id") != null && !goodsInfo.get("id").equals("") && goodsInfo.get("uid") != null && !goodsInfo.get("uid").equals("")){
						Intent details_intent = new Intent();
						details_intent.setClass(GoodsDetailsActivity.this, HtmlGraphicDetailsActivity.class);
						details_intent.putExtra("uid", goodsInfo.get("uid").toString());    //商家uid
						details_intent.putExtra("id", goodsInfo.get("id").toString());      //商品id
						startActivity(details_intent);      //跳去商品详情界面
						scrollState = ViewPager.SCROLL_STATE_IDLE;
					}
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			this.scrollState = state;
		}
	}
	
	//图片轮播适配器
	final class ImagePagerAdapter extends PagerAdapter{
		List<View> images = null;
		
		public ImagePagerAdapter(List<View> images){
			this.images = images;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(images.get(position), 0);             //把立刻要显示的视图添加到容器里
			//添加图片点击相关事件
			images.get(position).setOnClickListener(new PagerImageClickListener(this, position));
			return images.get(position);           //返回要显示的视图
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(images.get(position));          //对于用过的视图，全部释放
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Because pages are the views themselves, identity comparison is enough.
			return view == object;
		}

		@Override
		public int getCount() {
			return images.size();
		}
		
	}
	
	/**
	 * 方法描述：加载商品详情
	 */
	@SuppressWarnings("unchecked")
	public void loadGoodsDetail(ViewGroup viewGroup, String goodsId, boolean showLoadingList){
		// The request is {"request":"GINFO","param":{mid,gid}}, and the task gets an empty token.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.mid);
		param.put("gid", goodsId);
		
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("request", "GINFO");
		hashMap.put("param", param);
		String jsonString = JsonUtil.toJson(hashMap);
		
		GoodsDetailTask requestTask = new GoodsDetailTask("", this, viewGroup, jsonString);
		TaskCallback callback = new GoodsDetailCallback(this, requestTask);
		requestTask.execute(callback);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.left_return_btn:
			ViewHelper.animateClick(leftReturnBtn, 0.75f);
			// The share popup is closed before finishing.
			if(popupWindow != null){
				popupWindow.close();
			}
			finish();
			break;
		case R.id.right_share_btn:
			ViewHelper.animateClick(rightShareBtn, 0.75f);
			// Shares whatever the title, content and URL hold, which may still be empty strings.
			ShareHelper.share(this, shareTitle, shareContent, shareUrl);
			break;
		case R.id.store_name:
			// The tap only acts when the goods' shop uid and shop name are both non-empty.
			if(goodsInfo != null && !goodsInfo.equals("") && goodsInfo.get("uid") != null && !goodsInfo.get("uid").equals("") && goodsInfo.get("shop_name") != null && !goodsInfo.get("shop_name").equals("")){
				ViewHelper.animateClick(storeNameText, 0.95f);
				// Either branch leaves the global AppConfig.uid set to this goods' shop uid before
				// HomeStoreActivity starts.
				if(AppConfig.uid != null && !AppConfig.uid.equals("")){
					AppConfig.uid = "";
					AppConfig.uid = goodsInfo.get("uid").toString();
				}else{
					AppConfig.uid = goodsInfo.get("uid").toString();
				}
				Intent home_intent = new Intent(GoodsDetailsActivity.this, HomeStoreActivity.class); 
				home_intent.putExtra("FROM_LAY", "HOMESHOP");
				home_intent.putExtra("store_name", goodsInfo.get("shop_name").toString());  //当前店铺名称
				startActivity(home_intent);
				// Finishing removes this detail screen from the back stack.
				finish();
			}
				
			break;
		case R.id.graphic_details:
			ViewHelper.animateClick(graphicDetailsBtn, 0.75f);
			if(goodsInfo != null && goodsInfo.get("id") != null && !goodsInfo.get("id").equals("") && goodsInfo.get("uid") != null && !goodsInfo.get("uid").equals("")){
				Intent details_intent = new Intent();
				details_intent.setClass(this, HtmlGraphicDetailsActivity.class);
				details_intent.putExtra("uid", goodsInfo.get("uid").toString()); //商家uid
				details_intent.putExtra("id", goodsInfo.get("id").toString());  //商品id
				startActivity(details_intent);      //跳去商品详情界面
			}
			break;
		case R.id.kefu:
			ViewHelper.animateClick(kefuBtn, 0.75f);
			
			// The dialog's business-time text comes from kefuAddress or from the cached "address"
			// entry.
			String businessTimeString = "";       //业务时间
			// Values held by this screen win; AppCache.mallServiceInfo is the fallback, and the dialog
			// gets empty strings if neither has a value.
			if(kefuAddress != null && !kefuAddress.equals("")){
				businessTimeString = kefuAddress;
			}else{
				if(AppCache.mallServiceInfo != null && AppCache.mallServiceInfo.size() != 0 && AppCache.mallServiceInfo.get("address") != null && !AppCache.mallServiceInfo.get("address").equals("")){
					businessTimeString = AppCache.mallServiceInfo.get("address");
				}
			}
			
			String tempPhone = "";           //客服电话
			if(kefuPhone != null && !kefuPhone.equals("")){
				tempPhone = kefuPhone;
			}else{
				if(AppCache.mallServiceInfo != null && AppCache.mallServiceInfo.size() != 0 && AppCache.mallServiceInfo.get("phone") != null && !AppCache.mallServiceInfo.get("phone").equals("")){
					tempPhone = AppCache.mallServiceInfo.get("phone");
				}
			}
			
			ViewHelper.showServiceDialog(GoodsDetailsActivity.this, tempPhone, businessTimeString);
			break;
		case R.id.collection:
			ViewHelper.animateClick(collectionBtn, 0.75f);
			// A user counts as logged in only when the cached user info has a non-empty token.
			if(AppCache.userInfo != null && AppCache.userInfo.get("token") != null && AppCache.userInfo.get("token").length() != 0){
				//设置传递参数
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("mid", AppConfig.mid);
				// The id this screen was opened with, so a tap before the detail has loaded works too.
				param.put("oid", goodsId);
				// Favorites are sent with type "1".
				param.put("type", "1");
				param.put("token", AppCache.userInfo.get("token"));

				//设置要传递的参数
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("request", "AFAV");                 //添加收藏/取消收藏
				hashMap.put("param", param);
				String jsonString = JsonUtil.toJson(hashMap);

				AddFavoriteTask mAsyncTask = new AddFavoriteTask("", GoodsDetailsActivity.this, (ViewGroup)rootView, jsonString);
				TaskCallback callback = new AddFavoriteCallback(GoodsDetailsActivity.this);
				mAsyncTask.execute(callback); 
				
			}else{
				//跳去登录界面
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				intent.putExtra("from", "GoodsDetails");
				startActivity(intent);
			}
		
			break;
		case R.id.addto_cart:
			ViewHelper.animateClick(addToCartBtn, 0.85f);
			
			// Price is checked before stock, so a price of 0 with stock of 5 shows the not-priced
			// toast.
			if(goodsPrice <= 0){
				Toast.makeText(this, getResources().getString(R.string.not_priced_nto_cart), Toast.LENGTH_LONG).show();
			}else if(goodsStock <= 0){
				Toast.makeText(this, getResources().getString(R.string.inventory_not_enough), Toast.LENGTH_LONG).show();
			}else{
			
				if(AppCache.userInfo != null && AppCache.userInfo.get("token") != null && AppCache.userInfo.get("token").length() != 0){
					//设置传递参数
					HashMap<String, String> param = new HashMap<String, String>();
					param.put("mid", AppConfig.mid);
					param.put("uid", goodsInfo.get("uid").toString());                    //店铺uid
					param.put("gid", goodsInfo.get("id").toString());                     //商品gid
					param.put("token", AppCache.userInfo.get("token"));
	
					//设置要传递的参数
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					hashMap.put("request", "ADDCAR");                 // 加购物车
					hashMap.put("param", param);
					String jsonString = JsonUtil.toJson(hashMap);
	
					AddCartTask mAsyncTask = new AddCartTask("", GoodsDetailsActivity.this, (ViewGroup)rootView, jsonString);
					TaskCallback callback = new AddCartCallback(GoodsDetailsActivity.this);
					mAsyncTask.execute(callback); 
					
				}else{
					//跳去登录界面
					Intent intent = new Intent();
					intent.putExtra("from", "GoodsDetails");
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.buy:
			ViewHelper.animateClick(buyBtn, 0.85f);
			// Either a missing detail or a missing token sends the user to login.
			if(goodsInfo != null && AppCache.userInfo != null && AppCache.userInfo.get("token") != null && AppCache.userInfo.get("token").length() != 0){
				if(goodsPrice == 0){
					Toast.makeText(this, getResources().getString(R.string.toast_reminder_colourful10), Toast.LENGTH_LONG).show();
				}else if(goodsStock <= 0){
					Toast.makeText(this, getResources().getString(R.string.inventory_not_enough), Toast.LENGTH_LONG).show();
				}else{
					Intent buy_intent = new Intent(this, MyCheckOrderActivity.class);
					buy_intent.putExtra("from", "GoodsDetails");   //判断是从哪个界面过来
					buy_intent.putExtra("id", goodsInfo.get("id").toString());  //商品id
					// When the shop uid is missing, an empty "uid" extra is sent instead.
					if(!goodsInfo.equals("") && goodsInfo.get("uid") != null && !goodsInfo.get("uid").equals("")){
						buy_intent.putExtra("uid", goodsInfo.get("uid").toString());    //店铺商品绑定的uid
					}else{
						buy_intent.putExtra("uid", "");
					}
					
					startActivity(buy_intent);
					// Finishing removes this detail screen from the back stack once checkout
					// opens.
					finish();
				}
			}else{
				//跳去登录界面
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Closes the share popup if the activity is destroyed without using the return button.
		if(popupWindow != null){
			popupWindow.close();
		}
	}

}
