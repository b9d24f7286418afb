/*
 * Hosts the shop's main screen: a five-page ViewPager (home, category, brand, cart, my center)
 * driven by a bottom tab bar. onCreate clears the shared Global caches, inflates every page, wires
 * one listener object per view keyed by an int action code, and then installs HomePagerAdapter.
 * Network loading is lazy: HomePagerAdapter.setPrimaryItem fires each page's requests the first
 * time that page becomes current, guarded by per-page boolean flags, while onStart refreshes the
 * cart and my-center pages on every return. Every request is a JSON body {"request": NAME,
 * "param": {...}} run by a task object with a callback. Login state is read from the token in
 * Global.userInfo.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import adapter.BrandShopAdapter;
import adapter.CategoryAdapter;
import adapter.CategoryDetailAdapter;
import adapter.HomeGoodsAdapter;
import adapter.ShoppingCartAdapter;
import callback.TaskCallback;
import cart.ShoppingCartTask;
import config.AppConfig;
import config.Global;
import model.DataMap;
import net.RemoteData;
import popup.SettingPopupWindow;
import service.GoodsTask;
import service.MallServiceTask;
import task.CategoryTypeTask;
import task.EarlyBuyTask;
import task.MallTypeTask;
import task.OrderStatusTask;
import task.ShopListTask;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PictureUtil;
import com.mx.talbetia.lord.common.util.PreferenceUtil;
import com.mx.talbetia.lord.ui.view.ActivityStarter;
import com.mx.talbetia.lord.ui.view.DampView;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PullDoorView;
import com.mx.talbetia.lord.ui.view.RoundImageView;
import com.mx.talbetia.lord.ui.view.ViewHelper;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;
import com.mx.store6893.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("ResourceAsColor")
public class HomeShopActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	/**
	 * Shown only when the randomly chosen stored ad has a picture on local storage; otherwise, and
	 * when no ad list is stored, it is hidden.
	 */
	private PullDoorView adDoorView;//广告页面
	private ViewPager mainPager;//主页面ViewPager
	private View homePageView, categoryPageView, brandPageView, cartPageView;// 首页，分类，品牌，购物车
	View myCenterPageView;// 我的中心
	private View homeHeadView;// 首页头布局
	private View loadingView;// 首页加载更多布局
	ListView homeGoodsList;// 首页商品列表
	LinearLayout homeLoadingLay;// 首页加载更多内容
	TextView homeNoGoodsText;// 首页没有数据时提示内容
	private TextView homeSearchEdit;// 首页搜索
	private RelativeLayout homeVoiceSearchLay;// 首页语音搜索
	NewPullToRefreshView homePullRefresh;// 首页下拉刷新
	HomeGoodsAdapter homeGoodsAdapter;

	//快捷入口
	private TextView quickEventText, quickFoodText, quickMessageText,
			quickQrcodeText, quickOrderText, quickMovieText, quickCollectionText,
			quickKefuText;

	// 首页品牌街
	private TextView brandStreetTitle2;// 品牌街标题2
	TextView brandStreetName2, brandStreetName3;// 品牌街名字2、3
	private RelativeLayout brandStreetLay2, brandStreetLay3;// 品牌街布局2、3
	ImageView brandStreetLog1, brandStreetLog2;// 品牌街图标1、2
	ImageView brandStreetLog3, brandStreetLog4, brandStreetLog5, brandStreetLog6, brandStreetLog7;// 品牌街图标3/4/5/6/7

	// 首页抢先购
	RelativeLayout startEarlyLay;// 抢先购布局
	TextView startEarlyDay, startEarlyHour;// 抢先购 天 时
	TextView startEarlyMinute, startEarlySecond;// 抢先购 分 秒
	ImageView startEarlyLog;// 抢先购图片
	TextView startEarlyDescribe, startEarlyOriginalPrice;// 抢先购 描述 原价
	TextView startEarlyDiscountPrice;// 抢先购 团购价
	private ImageView recommendedGoodsImage;// 首页推荐图片

	/**
	 * Time in milliseconds of the last back press that showed the exit toast; starts at 0, so the
	 * first press never exits.
	 */
	private long backPressTime;// 2次返回退出时间记录
	/**
	 * The order of this list fixes the page indices 0 to 4 that TabClickListener, updateTabIcons,
	 * the tab listeners and setPrimaryItem all rely on.
	 */
	private ArrayList<View> pageViews;// 全部页面为一个VIEW的集合
	private TextView hintText, hintButton;// 广告 点击提示文字 跳转到该appLink链接

	// 分类
	private RelativeLayout categoryBackLayout;// 返回按钮（隐藏）
	private TextView categoryTheTitle;// 标题（隐藏）
	private TextView categoryNameText;// 分类标题
	private RelativeLayout categorySearchLay;// 分类搜索布局
	ListView categoryListView, categoryDetailList;// 分类列表 分类详情
	private View categoryBillboardView;// 分类广告图片布局
	ImageView categoryBillboardPic;// 分类广告图片
	CategoryAdapter mallTypeAdapter;
	CategoryDetailAdapter categoryDetailAdapter;

	// 购物车
	private RelativeLayout cartBackLayout;// 返回按钮（隐藏）
	private TextView cartTheTitle;// 标题（隐藏）
	private TextView cartNameText;// 购物车标题
	TextView cartEditorText;// 购物车编辑按钮
	RelativeLayout cartEditorBtn;// 购物车编辑布局
	RelativeLayout cartEmptyLay;// 购物车为空布局
	private TextView cartGoShoppingText;// 购物车去逛逛按钮
	ListView cartListView;// 购物车列表
	ShoppingCartAdapter cartAdapter;
	Handler cartHandler;

	// 品牌
	private RelativeLayout brandBackLayout;// 返回按钮（隐藏）
	private TextView brandTheTitle;// 标题（隐藏）
	private TextView brandNameText;// 品牌标题
	ListView brandListView;// 品牌列表
	private View brandHeadView;// 品牌头
	private View brandLoadingView;// 品牌尾部加载更多
	TextView brandNoGoodsText;// 没有商品标题
	LinearLayout brandLoadingLay;// 没有商品加载内容
	NewPullToRefreshView brandPullRefresh;// 品牌下拉刷新
	BrandShopAdapter brandShopAdapter;
	ImageView brandRecommendedImage;// 品牌推荐广告
	private RelativeLayout brandRecommendedLay1;// 推荐品牌1
	private RelativeLayout brandRecommendedLay2;// 推荐品牌2
	private RelativeLayout brandRecommendedLay3;// 推荐品牌3
	private RelativeLayout brandRecommendedLay4;// 推荐品牌4
	private RelativeLayout brandRecommendedLay5;// 推荐品牌5
	private RelativeLayout brandRecommendedLay6;// 推荐品牌6
	ImageView brandRecommendedPic1, brandRecommendedPic2, brandRecommendedPic3;// 推荐品牌图片
	ImageView brandRecommendedPic4, brandRecommendedPic5, brandRecommendedPic6;
	TextView brandRecommendedName1, brandRecommendedName2, brandRecommendedName3;// 推荐品牌文字
	TextView brandRecommendedName4, brandRecommendedName5, brandRecommendedName6;

	private TextView hotMarketTitle;//首页每日热卖市场标题
	private RelativeLayout hotMarketLay1;//首页每日热卖市场布局1
	private RelativeLayout hotMarketLay2;//首页每日热卖市场布局2
	private RelativeLayout hotMarketLay3;//首页每日热卖市场布局3
	private RelativeLayout hotMarketLay4;//首页每日热卖市场布局4
	private RelativeLayout hotMarketLay5;//首页每日热卖市场布局5

	//首页每日热卖市场文字
	TextView hotMarketName1, hotMarketName2, hotMarketName3, hotMarketName4, hotMarketName5;
	TextView hotMarketDescribe1, hotMarketDescribe2, hotMarketDescribe3, hotMarketDescribe4, hotMarketDescribe5;
	ImageView hotMarketLog1, hotMarketLog2, hotMarketLog3, hotMarketLog4, hotMarketLog5;

	// 我的中心
	TextView myCenterSetupText;// 我的设置
	TextView myCenterAccountNum;// 账户号码
	RoundImageView myCenterHeadImage;// 我的头像
	private RelativeLayout myCenterHeadLay;// 头像布局
	private RelativeLayout myCenterStateNoPay;// 未付款
	private RelativeLayout myCenterStateNoDelivery;// 未发货
	private RelativeLayout myCenterStateNoGoods;// 物流中
	private RelativeLayout myCenterStateNoEvaluation;// 未评价
	private RelativeLayout myCenterStateNoRefund;// 售后

	TextView myCenterNoPayNum;// 未付款
	TextView myCenterNoDeliveryNum;// 未发货
	TextView myCenterNoGoodsNum;// 物流中
	TextView myCenterNoEvaluationNum;// 未评价
	TextView myCenterNoRefundNum;// 售后
	private TextView myCenterAddressText;// 收货地址
	private TextView myCenterOrderText;// 我的订单
	private TextView myCenterStoreText;// 收藏店铺
	private TextView myCenterProductText;// 我的收藏
	private TextView myCenterMessageText;// 消息盒子
	private TextView myCenterFoodText;// 热点新闻
	private TextView myCenterMovieText;// 最新大片
	private TextView myCenterServiceText;// 售后服务
	private TextView myCenterAboutText;// 关于我们

	private SettingPopupWindow myCenterPopup;
	private Handler myCenterHandler;

	// 底部导航按钮
	private TextView homePageTab;// 首页按钮
	private TextView categoryTab;// 分类按钮
	private TextView brandTab;// 品牌按钮
	private TextView cartTab;// 购物车按钮
	private TextView myCenterTab;// 我的按钮

	// 首页广告轮播
	ViewPager bannerPager;
	private LinearLayout bannerContainer;
	private List<View> bannerViews;
	/**
	 * One indicator per banner page, sized in buildBannerIndicators; advanceBanner wraps
	 * bannerIndex by this length, so it must be built before advancing.
	 */
	private ImageView[] bannerPoints;
	private ImageView bannerPoint;
	BannerPagerAdapter bannerAdapter;
	/**
	 * Atomic so the updates from advanceBanner and from BannerPageChangeListener stay consistent
	 * even when they run on different threads.
	 */
	AtomicInteger bannerIndex = new AtomicInteger(0);
	boolean bannerFlag = false;
	/**
	 * Together with bannerLoadState, blocks setPrimaryItem from starting a second banner load
	 * while one is pending; fetchBannerData resets both.
	 */
	private boolean bannerLoading = false;
	/**
	 * One-shot flags for the home page requests; each is set before its request is sent, so
	 * switching back to the home page does not send it again even if the reply has not arrived.
	 */
	boolean homeNoticeLoaded = false;
	boolean homeEarlyLoaded = false;

	ArrayList<DataMap<String, Object>> bannerData = null, brandStreetData = null;
	boolean homeMallLoaded = false;
	boolean homeFirstLoad = true;
	boolean homeTypeLoaded = false;

	/**
	 * 0 allows setPrimaryItem to start a banner load; 1 blocks it. setPrimaryItem sets it when
	 * starting, buildBannerViews sets it when the banner list is empty, and fetchBannerData clears
	 * it.
	 */
	private int bannerLoadState = 0;
	long exitPressTime = 0;
	/**
	 * Set to false in onDestroy.
	 */
	boolean activeFlag = true;
	Thread bannerThread = null;
	// 首页刷新事件
	Handler pullHandler;
	/**
	 * Bound to this activity; fetchBrandRecommend posts BRAND_RECOMMEND messages to it from a
	 * background thread.
	 */
	@SuppressLint("HandlerLeak")
	final Handler homeHandler = new BannerHandler(this);
	ArrayList<DataMap<String, Object>> mallTypeData = null;
	/**
	 * Set when the category page requests the mall types, so a later switch does not repeat the
	 * request while the data is still null.
	 */
	boolean mallTypeRequested = false;
	/**
	 * Passed to MallTypeCallback to tell which page asked for the mall types: "HomePage" from the
	 * home page, "MallType" from the category page.
	 */
	String mallTypeTag = "MallType";
	ArrayList<DataMap<String, Object>> brandFilterData = null;

	/**
	 * Holds the isAccurate flag from refreshCategoryGoods, which is passed on to
	 * loadCategoryDetail as its showLoading argument.
	 */
	boolean brandFilterFlag = false;
	/**
	 * One-shot guard for the brand page's first shop-list request.
	 */
	boolean brandPageRequested = false;
	private DataMap<String, Object> brandRecommendData = null;

	/**
	 * Stays false until a recommendation with at least one field arrives; while false, each switch
	 * to the brand page starts another fetch.
	 */
	private boolean brandRecommendLoaded = false;

	boolean brandFirstLoad = true;

	ArrayList<String> shopNames = new ArrayList<String>();
	/**
	 * Order counts keyed "unpay", "wait" and "road"; while it is null or empty, the matching
	 * order-state tiles show a toast instead of opening the order list.
	 */
	DataMap<String, Object> myCenterOrderData = null;
	boolean myCenterLoaded = false;

	/**
	 * Cuts names to at most 4 characters and descriptions to at most 6; any other type returns the
	 * text unchanged. Example: "ABCDEFGH" with "name" gives "ABCD"; with "describe" it gives
	 * "ABCDEF"; "ABC" stays "ABC". The text must not be null, which the callers check first.
	 */
	private String abbreviateText(String text, String type) {
		if (type.equals("name")) {
			if (text.length() > 4) {
				text = text.substring(0, 4);
			}
		} else if (type.equals("describe")) {
			if (text.length() > 6) {
				text = text.substring(0, 6);
			}
		}
		return text;
	}

	/**
	 * Handles no view id; every view in this class is given its own listener object instead.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default: 
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: initTabs finds mainPager, which initPages later needs, and
		// every page must be inflated before initPages puts the pages into pageViews.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_shop);
		//清空数据
		Global.goodsData = null;
		Global.shopListData = null;
		Global.earlyBuyData = null;

		initAdvertisement();//初始化广告页面

		backPressTime = 0;
		initTabs();

		initHomeView();//初始化首页
		initCategoryView();//初始化分类页面
		initBrandView();//初始化品牌页面

		initCartView();//初始化购物车页面
		initMyCenterView();//初始化我的中心页面

		initPages();

		// The mall service info supplies the phone and address for the customer service dialog; it
		// is fetched here only when nothing is cached.
		if (Global.mallServiceInfo == null) {
			loadMallService(null, null);
		}
	}

	/**
	 * Resets all five tabs to their white default icons, then highlights the tab at position in
	 * the accent color 0xff66d5de. Example: position 3 gives the cart its selected icon and leaves
	 * the other four white. A position outside 0 to 4 leaves every tab unhighlighted. The cart's
	 * unselected icon has a logged-in variant, so the login check runs on every repaint.
	 */
	private void updateTabIcons(int position) {
		homePageTab.setBackgroundDrawable(null);
		categoryTab.setBackgroundDrawable(null);
		brandTab.setBackgroundDrawable(null);
		cartTab.setBackgroundDrawable(null);
		myCenterTab.setBackgroundDrawable(null);
		setTabIcon(homePageTab, R.drawable.home_page_log, Color.WHITE);
		setTabIcon(categoryTab, R.drawable.category_log, Color.WHITE);
		setTabIcon(brandTab, R.drawable.brand_log, Color.WHITE);
		// The login flag is an int preference whose key is the saved phone account string; 0, the
		// default, means not logged in.
		String phoneAccount = PreferenceUtil.getInstance().getPreferences().getString("phone_account", "");
		int loginState = PreferenceUtil.getInstance().getPreferences().getInt(phoneAccount, 0);
		// Counts as logged in only when the preference flag is nonzero and a non-empty token is
		// held in memory; either check failing gives the guest cart icon.
		if (loginState == 0
				|| Global.userInfo == null
				|| Global.userInfo.get("token") == null
				|| Global.userInfo.get("token").length() == 0) {
			setTabIcon(cartTab, R.drawable.shopping_cart_log, Color.WHITE);
		} else {
			setTabIcon(cartTab, R.drawable.shopping_cart_log3, Color.WHITE);
		}
		setTabIcon(myCenterTab, R.drawable.mycenter_log, Color.WHITE);
		switch (position) {
		case 0:
			setTabIcon(homePageTab, R.drawable.home_page_log2, 0xff66d5de);
			break;
		case 1:
			setTabIcon(categoryTab, R.drawable.category_log2, 0xff66d5de);
			break;
		case 2:
			setTabIcon(brandTab, R.drawable.brand_log2, 0xff66d5de);
			break;
		case 3:
			setTabIcon(cartTab, R.drawable.shopping_cart_log2, 0xff66d5de);
			break;
		case 4:
			setTabIcon(myCenterTab, R.drawable.mycenter_log2, 0xff66d5de);
			break;
		}
	}

	/**
	 * setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to the
	 * drawable's minimum size first; without them the icon would not show. The icon goes above the
	 * tab text.
	 */
	private void setTabIcon(TextView tab, int resourceId, int color) {
		Drawable icon = getResources().getDrawable(resourceId);
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		tab.setCompoundDrawables(null, icon, null, null);
		tab.setTextColor(color);
	}

	/**
	 * Delegates to the application-wide image loader with its shared display options; the
	 * requested scaleType goes to ScaleImageLoadingListener.
	 */
	private void loadImage(String urlStr, ImageView imageView,
						   ImageView.ScaleType scaleType) {
		MyApplication.getInstance().imageLoader.displayImage(urlStr, imageView,
				MyApplication.getInstance().displayOptions, new ScaleImageLoadingListener(this, scaleType));
	}

	/**
	 * Starts the hint text pulsing (alpha 0.2 to 1 over 1500 ms, reversing forever), then shows
	 * one ad chosen at random from the JSON list stored under "guang_gao". The ad's background
	 * comes from a locally stored picture, and the link button appears only when the ad has a
	 * non-empty link.
	 */
	private void initAdvertisement() {
		adDoorView = (PullDoorView) findViewById(R.id.myImage);
		hintText = (TextView) findViewById(R.id.tv_hint);
		hintButton = (TextView) findViewById(R.id.btn_hint);
		Animation hintAnimation = new AlphaAnimation(0.2f, 1f);
		hintAnimation.setDuration(1500);
		hintAnimation.setRepeatMode(Animation.REVERSE);
		hintAnimation.setRepeatCount(Animation.INFINITE);
		hintText.startAnimation(hintAnimation);
		String adListJson = PreferenceUtil.getInstance().getPreferences().getString("guang_gao", "");
		if (adListJson == null || adListJson.equals("") || adListJson.length() == 0) {
			adDoorView.setVisibility(View.GONE);
		} else {
			HashMap<String, ArrayList<DataMap<String, Object>>> dataMap = JsonUtil.parse(adListJson, new AdvertisementTypeToken(this));
			// The stored JSON holds the ads under its "result" key.
			ArrayList<DataMap<String, Object>> dataResult = dataMap.get("result");
			// 随机选取一条广告
			int index = (int) (Math.random() * dataResult.size() + 1);
			// A null picture, meaning it could not be read locally, hides the ad view.
			Bitmap adPicture = PictureUtil.getLocalPicture((String) dataResult.get(index - 1).get("picture"), this);
			if (adPicture != null) {
				adDoorView.setBackgroundDrawable(new BitmapDrawable(getResources(), adPicture));
				adDoorView.setVisibility(View.VISIBLE);
			} else {
				adDoorView.setVisibility(View.GONE);
			}
			String appLink = (String) dataResult.get(index - 1).get("link");
			if (appLink == null || appLink.equals("") || appLink.length() == 0) {
				hintButton.setVisibility(View.GONE);
			} else {
				hintButton.setVisibility(View.VISIBLE);
				// The listener receives the link of the chosen ad, the same entry that supplied
				// the picture.
				hintButton.setOnClickListener(new AdLinkClickListener(this, appLink));
			}
		}
	}

	/**
	 * The home tab is highlighted here to match setCurrentItem(0) in initPages. Each
	 * TabClickListener's index equals the pager position of its page.
	 */
	private void initTabs() {
		mainPager = (ViewPager) findViewById(R.id.pager);
		homePageTab = (TextView) findViewById(R.id.home_page_title);
		categoryTab = (TextView) findViewById(R.id.category_title);
		brandTab = (TextView) findViewById(R.id.brand_title);
		cartTab = (TextView) findViewById(R.id.shopping_cart_title);
		myCenterTab = (TextView) findViewById(R.id.myCenter_title);

		setTabIcon(homePageTab, R.drawable.home_page_log2, 0xff66d5de);
		homePageTab.setFocusable(true);

		homePageTab.setOnClickListener(new TabClickListener(0));
		categoryTab.setOnClickListener(new TabClickListener(1));
		brandTab.setOnClickListener(new TabClickListener(2));
		cartTab.setOnClickListener(new TabClickListener(3));
		myCenterTab.setOnClickListener(new TabClickListener(4));
	}

	/**
	 * Inflates the home page with its list header (quick entries, brand street, early-buy block,
	 * recommendation image, hot market) and its loading footer. Each tappable view gets a listener
	 * carrying an action code that must match a case in QuickEntryClickListener (codes 0 to 11) or
	 * HomeBlockClickListener (codes 0 and 2 to 14).
	 */
	@SuppressLint({ "NewApi", "HandlerLeak" })
	private void initHomeView() {
		LayoutInflater inflater = getLayoutInflater();
		homePageView = inflater.inflate(R.layout.mall_home_page, null);
		homeHeadView = inflater.inflate(R.layout.mall_home_head_lan, null);
		loadingView = inflater.inflate(R.layout.loading_lay, null);
		homeLoadingLay = (LinearLayout) loadingView.findViewById(R.id.loading_lay);
		homeNoGoodsText = (TextView) loadingView.findViewById(R.id.noGoods);
		homeSearchEdit = (TextView) homePageView.findViewById(R.id.home_shops_search_edit);
		homeVoiceSearchLay = (RelativeLayout) homePageView.findViewById(R.id.home_shops_voice_search);

		quickEventText = (TextView) homeHeadView.findViewById(R.id.quick_event);
		quickFoodText = (TextView) homeHeadView.findViewById(R.id.quick_food);
		quickMessageText = (TextView) homeHeadView.findViewById(R.id.quick_message_ima);
		quickQrcodeText = (TextView) homeHeadView.findViewById(R.id.quick_qrcode_button);
		quickOrderText = (TextView) homeHeadView.findViewById(R.id.quick_order);
		quickMovieText = (TextView) homeHeadView.findViewById(R.id.quick_movie);
		quickCollectionText = (TextView) homeHeadView.findViewById(R.id.quick_collection);
		quickKefuText = (TextView) homeHeadView.findViewById(R.id.quick_kefu);

		quickEventText.setOnClickListener(new QuickEntryClickListener(0));
		quickFoodText.setOnClickListener(new QuickEntryClickListener(1));
		quickMessageText.setOnClickListener(new QuickEntryClickListener(2));
		quickQrcodeText.setOnClickListener(new QuickEntryClickListener(3));
		quickOrderText.setOnClickListener(new QuickEntryClickListener(4));
		quickMovieText.setOnClickListener(new QuickEntryClickListener(5));
		quickCollectionText.setOnClickListener(new QuickEntryClickListener(6));
		quickKefuText.setOnClickListener(new QuickEntryClickListener(7));
		homeSearchEdit.setOnClickListener(new QuickEntryClickListener(8));
		homeVoiceSearchLay.setOnClickListener(new QuickEntryClickListener(9));

		brandStreetTitle2 = (TextView) homeHeadView.findViewById(R.id.brand_street_title2);
		brandStreetName2 = (TextView) homeHeadView.findViewById(R.id.brand_street_name2);
		brandStreetName3 = (TextView) homeHeadView.findViewById(R.id.brand_street_name3);
		brandStreetLay2 = (RelativeLayout) homeHeadView.findViewById(R.id.brand_street_log_title2);
		brandStreetLay3 = (RelativeLayout) homeHeadView.findViewById(R.id.brand_street_log_title3);

		brandStreetLog1 = (ImageView) homeHeadView.findViewById(R.id.brand_street_log1);
		brandStreetLog2 = (ImageView) homeHeadView.findViewById(R.id.brand_street_log2);
		brandStreetLog3 = (ImageView) homeHeadView.findViewById(R.id.brand_street_log3);
		brandStreetLog4 = (ImageView) homeHeadView.findViewById(R.id.brand_street_log4);
		brandStreetLog5 = (ImageView) homeHeadView.findViewById(R.id.brand_street_log5);
		brandStreetLog6 = (ImageView) homeHeadView.findViewById(R.id.brand_street_log6);
		brandStreetLog7 = (ImageView) homeHeadView.findViewById(R.id.brand_street_log7);

		brandStreetTitle2.setOnClickListener(new QuickEntryClickListener(10));
		brandStreetLog1.setOnClickListener(new HomeBlockClickListener(2));
		brandStreetLay2.setOnClickListener(new HomeBlockClickListener(3));
		brandStreetLay3.setOnClickListener(new HomeBlockClickListener(4));
		brandStreetLog4.setOnClickListener(new HomeBlockClickListener(5));
		brandStreetLog5.setOnClickListener(new HomeBlockClickListener(6));
		brandStreetLog6.setOnClickListener(new HomeBlockClickListener(7));
		brandStreetLog7.setOnClickListener(new HomeBlockClickListener(8));

		startEarlyLay = (RelativeLayout) homeHeadView.findViewById(R.id.start_early_listening_lay);
		startEarlyDay = (TextView) homeHeadView.findViewById(R.id.start_early_day);
		startEarlyHour = (TextView) homeHeadView.findViewById(R.id.start_early_hour);
		startEarlyMinute = (TextView) homeHeadView.findViewById(R.id.start_early_minute);
		startEarlySecond = (TextView) homeHeadView.findViewById(R.id.start_early_second);
		startEarlyLog = (ImageView) homeHeadView.findViewById(R.id.start_early_log);
		startEarlyDescribe = (TextView) homeHeadView.findViewById(R.id.start_early_describe);
		startEarlyOriginalPrice = (TextView) homeHeadView.findViewById(R.id.start_early_original_price);
		startEarlyDiscountPrice = (TextView) homeHeadView.findViewById(R.id.start_early_discount_price);

		startEarlyLay.setOnClickListener(new HomeBlockClickListener(0));
		// Kept in a field so code outside this method can reach the home refresh handler.
		pullHandler = new HomeRefreshHandler(this);
		recommendedGoodsImage = (ImageView) homeHeadView.findViewById(R.id.recommended_goods);
		recommendedGoodsImage.setOnClickListener(new QuickEntryClickListener(11));
		hotMarketTitle = (TextView) homeHeadView.findViewById(R.id.hot_market_title);
		hotMarketLay1 = (RelativeLayout) homeHeadView.findViewById(R.id.hot_market_lay_child1);
		hotMarketLay2 = (RelativeLayout) homeHeadView.findViewById(R.id.hot_market_lay_child2);
		hotMarketLay3 = (RelativeLayout) homeHeadView.findViewById(R.id.hot_market_lay_child3);
		hotMarketLay4 = (RelativeLayout) homeHeadView.findViewById(R.id.hot_market_lay_child4);
		hotMarketLay5 = (RelativeLayout) homeHeadView.findViewById(R.id.hot_market_lay_child5);

		hotMarketName1 = (TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_name1);
		hotMarketName2 = (TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_name2);
		hotMarketName3 = (TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_name3);
		hotMarketName4 = (TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_name4);
		hotMarketName5 = (TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_name5);
		hotMarketDescribe1 = (TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_describe1);
		hotMarketDescribe2 = (TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_describe2);
		hotMarketDescribe3 = (TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_describe3);
		hotMarketDescribe4 = (TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_describe4);
		hotMarketDescribe5 = (TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_describe5);

		hotMarketLog1 = (ImageView) homeHeadView.findViewById(R.id.hot_market_lay_child_log1);
		hotMarketLog2 = (ImageView) homeHeadView.findViewById(R.id.hot_market_lay_child_log2);
		hotMarketLog3 = (ImageView) homeHeadView.findViewById(R.id.hot_market_lay_child_log3);
		hotMarketLog4 = (ImageView) homeHeadView.findViewById(R.id.hot_market_lay_child_log4);
		hotMarketLog5 = (ImageView) homeHeadView.findViewById(R.id.hot_market_lay_child_log5);

		hotMarketTitle.setOnClickListener(new HomeBlockClickListener(9));
		hotMarketLay1.setOnClickListener(new HomeBlockClickListener(10));
		hotMarketLay2.setOnClickListener(new HomeBlockClickListener(11));
		hotMarketLay3.setOnClickListener(new HomeBlockClickListener(12));
		hotMarketLay4.setOnClickListener(new HomeBlockClickListener(13));
		hotMarketLay5.setOnClickListener(new HomeBlockClickListener(14));

		homeGoodsList = (ListView) homePageView.findViewById(R.id.home_goods_list);
		homePullRefresh = (NewPullToRefreshView) homePageView.findViewById(R.id.mallhome_PullToRefreshView);
		// Header and footer are added before any adapter is set on the list, which older Android
		// list views require.
		homeGoodsList.addHeaderView(homeHeadView);
		homeGoodsList.addFooterView(loadingView);
		homeGoodsList.setOnScrollListener(new HomeGoodsScrollListener(this));
	}

	/**
	 * Builds the home banner pager and starts its two background threads: BannerCarouselThread and
	 * a thread running BannerDataLoader. Each call adds another ViewPager to the container, so the
	 * guard in setPrimaryItem limits it to one call while a load is pending.
	 */
	private synchronized void initBannerView() {
		//进入界面，后台开启一个线程，轮循背景图片
		bannerContainer = (LinearLayout) homeHeadView.findViewById(R.id.view_pager_content);
		bannerPager = new ViewPager(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Full screen width and a quarter of the screen height; on a 1080 x 1920 screen the banner
		// is 1080 x 480 pixels.
		bannerPager.setLayoutParams(new ViewGroup.LayoutParams(
				dm.widthPixels, dm.heightPixels / 4));
		bannerContainer.addView(bannerPager);
		new BannerCarouselThread(this).start();
		new Thread(new BannerDataLoader(this)).start();
	}

	/**
	 * Moves bannerIndex to the next banner, wrapping to the first, and then sleeps 2000 ms on the
	 * calling thread, so it must not run on the main thread. Example with 3 indicators: index 2
	 * becomes 3, which is greater than 2, so 3 is subtracted, giving 0. An interrupt only ends the
	 * sleep early.
	 */
	final void advanceBanner() {
		bannerIndex.incrementAndGet();
		if (bannerIndex.get() > (bannerPoints.length - 1)) {
			bannerIndex.getAndAdd(-bannerPoints.length);
		}
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Builds one ImageView per banner entry and wraps them in a new BannerPagerAdapter. With no
	 * data, a single default picture page is used and bannerLoadState becomes 1, which keeps
	 * setPrimaryItem from restarting the banner load. The last entry also supplies the picture for
	 * the recommendation image, and QuickEntryClickListener case 11 reads that same entry's id.
	 */
	final void buildBannerViews() {
		bannerViews = new ArrayList<View>();
		if (bannerData == null || bannerData.size() == 0 || bannerData.equals("")) {
			bannerLoadState = 1;
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setBackgroundResource(R.drawable.default_pic);
			bannerViews.add(imageView);
		} else {
			if (bannerData.get(bannerData.size() - 1).get("pic") != null) {
				loadImage(bannerData.get(bannerData.size() - 1).get("pic").toString(), recommendedGoodsImage, ImageView.ScaleType.CENTER_CROP);
			}
			for (int i = 0; i < bannerData.size(); i++) {
				ImageView imageView = new ImageView(this);
				// FIT_XY is set first; the scale type handed to the loading listener is
				// CENTER_CROP.
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				if (bannerData.get(i).get("pic") != null) {
					loadImage(bannerData.get(i).get("pic").toString(), imageView, ImageView.ScaleType.CENTER_CROP);
				}
				bannerViews.add(imageView);
			}
		}
		bannerAdapter = new BannerPagerAdapter(bannerViews);
	}

	/**
	 * Must run after buildBannerViews, because the indicator array takes its size from
	 * bannerViews. Each dot is 10 x 10 pixels with 5-pixel side margins, and only the first starts
	 * focused, matching banner page 0.
	 */
	final void buildBannerIndicators() {
		ViewGroup group = (ViewGroup) homeHeadView.findViewById(R.id.viewGroup);
		bannerPoints = new ImageView[bannerViews.size()];
		for (int i = 0; i < bannerViews.size(); i++) {
			bannerPoint = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(10, 10));
			layoutParams.setMargins(5, 0, 5, 0);
			bannerPoint.setLayoutParams(layoutParams);
			bannerPoints[i] = bannerPoint;

			if (i == 0) {
				bannerPoints[i].setBackgroundResource(R.drawable.point_focused);
			} else {
				bannerPoints[i].setBackgroundResource(R.drawable.point_unfocused);
			}
			group.addView(bannerPoints[i]);
		}
	}

	/**
	 * The category page reuses the shared title bar: the back button and the alternate title are
	 * made INVISIBLE, which keeps their space, and the plain title shows the category string. The
	 * billboard image becomes the detail list's header. The item listener for the left category
	 * list is attached later, in setPrimaryItem.
	 */
	private void initCategoryView() {
		LayoutInflater inflater = getLayoutInflater();
		categoryPageView = inflater.inflate(R.layout.mall_category_page, null);
		categoryBillboardView = inflater.inflate(R.layout.view_category_billboards, null);
		categoryBackLayout = (RelativeLayout) categoryPageView.findViewById(R.id.left_return_btn);
		categoryTheTitle = (TextView) categoryPageView.findViewById(R.id.the_title);
		categoryNameText = (TextView) categoryPageView.findViewById(R.id.title_name);
		categoryBackLayout.setVisibility(View.INVISIBLE);
		categoryTheTitle.setVisibility(View.INVISIBLE);
		categoryNameText.setVisibility(View.VISIBLE);
		categoryNameText.setText(getResources().getString(R.string.category));

		categorySearchLay = (RelativeLayout) categoryPageView.findViewById(R.id.mall_category_search_lay);
		categoryListView = (ListView) categoryPageView.findViewById(R.id.category_list_container);
		categoryDetailList = (ListView) categoryPageView.findViewById(R.id.category_detail_container);
		categoryBillboardPic = (ImageView) categoryBillboardView.findViewById(R.id.view_category_billboards_pic);
		categorySearchLay.setOnClickListener(new ModuleClickListener(0));
		categoryDetailList.addHeaderView(categoryBillboardView);
		categoryDetailList.setOnItemClickListener(new CategoryDetailClickListener(this));
	}

	/**
	 * Same title-bar treatment as the category page, except the hidden parts are GONE and take no
	 * space. Six recommended brand tiles use ModuleClickListener codes 4 to 9, and the
	 * recommendation image uses code 3.
	 */
	private void initBrandView() {
		LayoutInflater factory = getLayoutInflater();
		brandPageView = factory.inflate(R.layout.mall_brand_page, null);
		brandHeadView = factory.inflate(R.layout.view_brand_head_lan, null);
		brandLoadingView = factory.inflate(R.layout.loading_lay, null);
		brandLoadingLay = (LinearLayout) brandLoadingView.findViewById(R.id.loading_lay);
		brandNoGoodsText = (TextView) brandLoadingView.findViewById(R.id.noGoods);

		brandBackLayout = (RelativeLayout) brandPageView.findViewById(R.id.left_return_btn);
		brandTheTitle = (TextView) brandPageView.findViewById(R.id.the_title);
		brandNameText = (TextView) brandPageView.findViewById(R.id.title_name);
		brandBackLayout.setVisibility(View.GONE);
		brandTheTitle.setVisibility(View.GONE);
		brandNameText.setVisibility(View.VISIBLE);
		brandNameText.setText(getResources().getString(R.string.brand));
		brandRecommendedImage = (ImageView) brandHeadView.findViewById(R.id.mall_brand_recommended_imag);
		brandRecommendedLay1 = (RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay1);
		brandRecommendedLay2 = (RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay2);
		brandRecommendedLay3 = (RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay3);
		brandRecommendedLay4 = (RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay4);
		brandRecommendedLay5 = (RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay5);
		brandRecommendedLay6 = (RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay6);

		brandRecommendedPic1 = (ImageView) brandHeadView.findViewById(R.id.brand_recommended_imag1);
		brandRecommendedPic2 = (ImageView) brandHeadView.findViewById(R.id.brand_recommended_imag2);
		brandRecommendedPic3 = (ImageView) brandHeadView.findViewById(R.id.brand_recommended_imag3);
		brandRecommendedPic4 = (ImageView) brandHeadView.findViewById(R.id.brand_recommended_imag4);
		brandRecommendedPic5 = (ImageView) brandHeadView.findViewById(R.id.brand_recommended_imag5);
		brandRecommendedPic6 = (ImageView) brandHeadView.findViewById(R.id.brand_recommended_imag6);

		brandRecommendedName1 = (TextView) brandHeadView.findViewById(R.id.brand_recommended_name1);
		brandRecommendedName2 = (TextView) brandHeadView.findViewById(R.id.brand_recommended_name2);
		brandRecommendedName3 = (TextView) brandHeadView.findViewById(R.id.brand_recommended_name3);
		brandRecommendedName4 = (TextView) brandHeadView.findViewById(R.id.brand_recommended_name4);
		brandRecommendedName5 = (TextView) brandHeadView.findViewById(R.id.brand_recommended_name5);
		brandRecommendedName6 = (TextView) brandHeadView.findViewById(R.id.brand_recommended_name6);

		brandRecommendedImage.setOnClickListener(new ModuleClickListener(3));
		brandRecommendedLay1.setOnClickListener(new ModuleClickListener(4));
		brandRecommendedLay2.setOnClickListener(new ModuleClickListener(5));
		brandRecommendedLay3.setOnClickListener(new ModuleClickListener(6));
		brandRecommendedLay4.setOnClickListener(new ModuleClickListener(7));
		brandRecommendedLay5.setOnClickListener(new ModuleClickListener(8));
		brandRecommendedLay6.setOnClickListener(new ModuleClickListener(9));

		brandListView = (ListView) brandPageView.findViewById(R.id.mall_brand_list_shops);
		brandListView.addHeaderView(brandHeadView);
		brandPullRefresh = (NewPullToRefreshView) brandPageView.findViewById(R.id.mallbrand_PullToRefreshView);
		brandListView.addFooterView(brandLoadingView);
		brandListView.setOnScrollListener(new BrandListScrollListener(this));
	}

	/**
	 * Replaces the global cart state with a null summary and fresh empty maps before the page is
	 * built. The same reset is repeated in onStart and setPrimaryItem before each cart reload.
	 */
	@SuppressLint("HandlerLeak")
	private void initCartView() {
		Global.cartSummary = null;
		Global.cartShopGoods = null;
		Global.cartSelectedGoods = null;
		Global.cartShopGoods = new HashMap<>();
		Global.cartSelectedGoods = new HashMap<>();
		cartPageView = getLayoutInflater().inflate(R.layout.mall_shopping_cart_page, null);
		cartBackLayout = (RelativeLayout) cartPageView.findViewById(R.id.left_return_btn);
		cartBackLayout.setVisibility(View.GONE);
		cartTheTitle = (TextView) cartPageView.findViewById(R.id.the_title);
		cartTheTitle.setVisibility(View.GONE);
		cartNameText = (TextView) cartPageView.findViewById(R.id.title_name);
		cartNameText.setVisibility(View.VISIBLE);
		cartNameText.setText(getResources().getString(R.string.shopping_cart));
		cartEditorBtn = (RelativeLayout) cartPageView.findViewById(R.id.editor_btn);
		cartEditorBtn.setVisibility(View.VISIBLE);
		cartEditorText = (TextView) cartPageView.findViewById(R.id.editor_btn_text);
		cartEmptyLay = (RelativeLayout) cartPageView.findViewById(R.id.mall_shopcar_noshoping);
		cartGoShoppingText = (TextView) cartPageView.findViewById(R.id.mall_shopcar_go_shopping);
		cartListView = (ListView) cartPageView.findViewById(R.id.mall_shopcar_listview);
		cartGoShoppingText.setOnClickListener(new ModuleClickListener(1));
		cartEditorBtn.setOnClickListener(new CartEditorClickListener(this));
		cartHandler = new CartHandler(this);
	}

	/**
	 * The settings popup gets myCenterHandler. The DampView scroll container receives the head
	 * layout. Each menu label is prefixed with two tab characters for indentation, and the click
	 * codes 0 to 15 must match the cases in MyCenterClickListener.
	 */
	@SuppressLint("HandlerLeak")
	private void initMyCenterView() {
		myCenterPageView = getLayoutInflater().inflate(R.layout.mall_my_center_page, null);
		myCenterHandler = new MyCenterHandler(this);
		myCenterPopup = new SettingPopupWindow(HomeShopActivity.this, myCenterHandler);
		myCenterSetupText = (TextView) myCenterPageView.findViewById(R.id.mycenter_editor_btn);
		myCenterSetupText.setText(getResources().getString(R.string.set_up));
		myCenterAccountNum = (TextView) myCenterPageView.findViewById(R.id.mall_myaccount_num);
		myCenterHeadLay = (RelativeLayout) myCenterPageView.findViewById(R.id.mall_mycenter_head);
		DampView content = (DampView) myCenterPageView.findViewById(R.id.mall_mycenter_scrollview);
		content.setView(myCenterHeadLay);
		myCenterHeadImage = (RoundImageView) myCenterPageView.findViewById(R.id.mall_mycenter_head_image);

		myCenterStateNoPay = (RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_nopay);
		myCenterStateNoDelivery = (RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_nodelivery);
		myCenterStateNoGoods = (RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_nogoods);
		myCenterStateNoEvaluation = (RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_noevaluation);
		myCenterStateNoRefund = (RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_norefund);

		myCenterNoPayNum = (TextView) myCenterPageView.findViewById(R.id.mycenter_state_nopay_num);
		myCenterNoDeliveryNum = (TextView) myCenterPageView.findViewById(R.id.mycenter_state_nodelivery_num);
		myCenterNoGoodsNum = (TextView) myCenterPageView.findViewById(R.id.mycenter_state_nogoods_num);
		myCenterNoEvaluationNum = (TextView) myCenterPageView.findViewById(R.id.mycenter_state_noevaluation_num);
		myCenterNoRefundNum = (TextView) myCenterPageView.findViewById(R.id.mycenter_state_norefund_num);

		myCenterAddressText = (TextView) myCenterPageView.findViewById(R.id.mall_myaddress);
		myCenterOrderText = (TextView) myCenterPageView.findViewById(R.id.mall_myorder);
		myCenterStoreText = (TextView) myCenterPageView.findViewById(R.id.mall_mystore);
		myCenterProductText = (TextView) myCenterPageView.findViewById(R.id.mall_myproduct);
		myCenterMessageText = (TextView) myCenterPageView.findViewById(R.id.mall_mymessage_box);
		myCenterFoodText = (TextView) myCenterPageView.findViewById(R.id.mall_mythefood);
		myCenterMovieText = (TextView) myCenterPageView.findViewById(R.id.mall_mylatest_movie);
		myCenterServiceText = (TextView) myCenterPageView.findViewById(R.id.mall_myafter_service);
		myCenterAboutText = (TextView) myCenterPageView.findViewById(R.id.mall_myabout_our);

		myCenterAddressText.setText("\t\t" + getResources().getString(R.string.shipping_address));
		myCenterOrderText.setText("\t\t" + getResources().getString(R.string.my_orders));
		myCenterStoreText.setText("\t\t" + getResources().getString(R.string.collection_shops));
		myCenterProductText.setText("\t\t" + getResources().getString(R.string.my_collection));
		myCenterMessageText.setText("\t\t" + getResources().getString(R.string.the_message_box));
		myCenterFoodText.setText("\t\t" + getResources().getString(R.string.hot_news));
		myCenterMovieText.setText("\t\t" + getResources().getString(R.string.my_movie));
		myCenterServiceText.setText("\t\t" + getResources().getString(R.string.after_sales_service));
		myCenterAboutText.setText("\t\t" + getResources().getString(R.string.about_us));

		//点击监听
		myCenterSetupText.setOnClickListener(new MyCenterClickListener(0));
		myCenterStateNoPay.setOnClickListener(new MyCenterClickListener(1));
		myCenterStateNoDelivery.setOnClickListener(new MyCenterClickListener(2));
		myCenterStateNoGoods.setOnClickListener(new MyCenterClickListener(3));
		myCenterStateNoEvaluation.setOnClickListener(new MyCenterClickListener(4));
		myCenterStateNoRefund.setOnClickListener(new MyCenterClickListener(5));
		myCenterAddressText.setOnClickListener(new MyCenterClickListener(6));
		myCenterOrderText.setOnClickListener(new MyCenterClickListener(7));
		myCenterStoreText.setOnClickListener(new MyCenterClickListener(8));
		myCenterProductText.setOnClickListener(new MyCenterClickListener(9));
		myCenterMessageText.setOnClickListener(new MyCenterClickListener(10));
		myCenterFoodText.setOnClickListener(new MyCenterClickListener(11));
		myCenterMovieText.setOnClickListener(new MyCenterClickListener(12));
		myCenterServiceText.setOnClickListener(new MyCenterClickListener(13));
		myCenterAboutText.setOnClickListener(new MyCenterClickListener(14));
		myCenterHeadImage.setOnClickListener(new MyCenterClickListener(15));
	}

	/**
	 * Page order is home, category, brand, cart, my center. Page 0 is made current before the
	 * change listener is attached.
	 */
	private void initPages() {
		pageViews = new ArrayList<View>();
		pageViews.add(homePageView);
		pageViews.add(categoryPageView);
		pageViews.add(brandPageView);
		pageViews.add(cartPageView);
		pageViews.add(myCenterPageView);
		mainPager.setAdapter(new HomePagerAdapter());
		mainPager.setCurrentItem(0);
		mainPager.setOnPageChangeListener(new TabPageChangeListener());
	}

	// 广告
	public String fetchBannerData() {
		String body = RemoteData.fetchBanner();
		if (body != null && !body.equals("")) {
			HashMap<String, Object> response = JsonUtil.parse(body, new BannerResponseTypeToken(this));
			if (response != null) {
				if (response.get("code") != null) {
					if (!response.get("code").equals("")) {
						// The parsed code arrives as a generic number, so its text is parsed as a
						// double and truncated; 1000.0 becomes 1000.
						if ((Double.valueOf(response.get("code").toString())).intValue() == 1000) {
							ArrayList<DataMap<String, Object>> result = (ArrayList<DataMap<String, Object>>) response.get("result");
							if (bannerData == null) {
								bannerData = result;
							} else {
								// Empties the previous list object in place before the field
								// points to the new one, so any other holder of the old list sees
								// it empty.
								bannerData.removeAll(bannerData);
								bannerData = result;
							}
						}
					}
				}
			}
		}
		bannerLoading = false;
		bannerLoadState = 0;
		return body;
	}

	/**
	 * Picture order: the first "threegood" entry's "picture", then the item's "pic", then the
	 * no_picture drawable. The name is set only when "app_name" is non-empty; otherwise the
	 * TextView keeps its previous text. i must be a valid index into shops.
	 */
	public void bindShopItem(int i, ImageView picImage, TextView nameText,
								 ArrayList<DataMap<String, Object>> shops) {
		// A null list or a null entry leaves both views untouched.
		if (shops == null || shops.equals("") || shops.get(i) == null) {
		} else {
			if (shops.get(i).get("threegood") == null || shops.get(i).get("threegood").equals("")) {
				if (shops.get(i).get("pic") == null || shops.get(i).get("pic").equals("")) {
					picImage.setImageDrawable(getResources().getDrawable(R.drawable.no_picture));
				} else {
					ViewHelper.loadImage(shops.get(i).get("pic").toString(), picImage, ImageView.ScaleType.CENTER_CROP);
				}
			} else {
				// "threegood" is expected to hold a list of maps; only its first entry's picture
				// is used.
				ArrayList<DataMap<String, Object>> rectangleData = (ArrayList<DataMap<String, Object>>) shops.get(i).get("threegood");
				if (rectangleData == null || rectangleData.size() == 0) {
					if (shops.get(i).get("pic") == null || shops.get(i).get("pic").equals("")) {
						picImage.setImageDrawable(getResources().getDrawable(R.drawable.no_picture));
					} else {
						ViewHelper.loadImage(shops.get(i).get("pic").toString(), picImage, ImageView.ScaleType.CENTER_CROP);
					}
				} else {
					if (rectangleData.get(0).get("picture") == null || rectangleData.get(0).get("picture").equals("")) {
						if (shops.get(i).get("pic") == null || shops.get(i).get("pic").equals("")) {
							picImage.setImageDrawable(getResources().getDrawable(R.drawable.no_picture));
						} else {
							ViewHelper.loadImage(shops.get(i).get("pic").toString(), picImage, ImageView.ScaleType.CENTER_CROP);
						}
					} else {
						ViewHelper.loadImage(rectangleData.get(0).get("picture").toString(), picImage, ImageView.ScaleType.CENTER_CROP);
					}
				}
			}
			if (shops.get(i).get("app_name") != null
					&& !shops.get(i).get("app_name").equals("")) {
				nameText.setText(shops.get(i).get("app_name").toString());
			}
		}
	}

	// 首页每日热卖的商城分类绑定
	public void bindMallTypeItem(int index, TextView nameText,
							  TextView describeText, ImageView picImage,
							  ArrayList<DataMap<String, Object>> mallTypes) {
		// index must be a valid index into mallTypes. Missing fields leave the matching view
		// unchanged.
		if (mallTypes == null || mallTypes.equals("") || mallTypes.get(index) == null) {
		} else {
			if (mallTypes.get(index).get("name") != null
					&& !mallTypes.get(index).get("name")
					.equals("")) {
				// Names are shortened to 4 characters and descriptions to 6 to fit the
				// tiles.
				nameText.setText(abbreviateText(mallTypes.get(index).get("name").toString(), "name"));
			}
			if (mallTypes.get(index).get("des") != null
					&& !mallTypes.get(index).get("des")
					.equals("")) {
				describeText.setText(abbreviateText(mallTypes.get(index).get("des").toString(), "describe"));
			}
			if (mallTypes.get(index).get("img") != null
					&& !mallTypes.get(index).get("img")
					.equals("")) {
				// Uses this class's loadImage (the app image loader with a
				// ScaleImageLoadingListener), whereas bindShopItem goes through
				// ViewHelper.loadImage.
				loadImage(mallTypes.get(index).get("img").toString(), picImage, ImageView.ScaleType.CENTER_CROP);
			}
		}
	}

	// 抢先购数据加载
	public void loadEarlyBuy(final ViewGroup view, final boolean showLoading) {
		// Every request method below follows this pattern: a string param map that always carries
		// the merchant id, wrapped as {"request": NAME, "param": params}, serialized to JSON and
		// run by a task whose callback receives this activity and usually the task. Here "limit"
		// is "1", asking for a single early-buy item.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.merchantId);
		param.put("limit", "1");
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("request", "BUYEARLY");
		parameter.put("param", param);
		String body = JsonUtil.toJson(parameter);
		// The loading tag is always empty; showLoading and the target view go to the task.
		EarlyBuyTask loadEarly = new EarlyBuyTask("", HomeShopActivity.this, view, body, showLoading);
		loadEarly.execute(new TaskCallback[]{new EarlyBuyCallback(this, loadEarly)});
	}

	// 商城服务信息
	public void loadMallService(final String loadingTag, final ViewGroup view) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.merchantId);
		// The token is added only for a logged-in user, so the service info can also be requested
		// as a guest.
		if (Global.userInfo != null && Global.userInfo.get("token") != null && Global.userInfo.get("token").length() != 0) {
			param.put("token", Global.userInfo.get("token"));
		}
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("request", "MALLSERVICE");
		parameter.put("param", param);
		String body = JsonUtil.toJson(parameter);
		// Unlike most loaders here, this one passes its loadingTag on to the task.
		MallServiceTask service = new MallServiceTask(loadingTag, HomeShopActivity.this, view, body);
		service.execute(new TaskCallback[]{new MallServiceCallback(this)});
	}

	// 首页品牌街店铺列表
	public void loadShopList(final String page, final ViewGroup view, final boolean showLoading) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.merchantId);
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("request", "SHOPLIST");
		parameter.put("param", param);
		String body = JsonUtil.toJson(parameter);
		ShopListTask shopList = new ShopListTask("", HomeShopActivity.this, view, body, page, showLoading);
		shopList.execute(new TaskCallback[]{new ShopListCallback(this, shopList)});
	}

	// 商城分类
	public void loadMallType(final String loadingTag, final ViewGroup view, final boolean showLoading, final String tag) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.merchantId);
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("request", "MALLTYPE");
		parameter.put("param", param);
		String body = JsonUtil.toJson(parameter);
		// The loadingTag argument is not used; the tag goes to the callback so it knows which page
		// asked.
		MallTypeTask mallType = new MallTypeTask("", HomeShopActivity.this, view, body, showLoading);
		mallType.execute(new TaskCallback[]{new MallTypeCallback(this, mallType, tag)});
	}

	/**
	 * currentPage is sent as "id" and clickNum as "clicknum"; the home page's first load passes
	 * empty strings for all three.
	 */
	public void loadGoods(final String currentPage, final String action, final String clickNum, final ViewGroup view, final boolean showLoading) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.merchantId);
		param.put("id", currentPage);
		param.put("action", action);
		param.put("clicknum", clickNum);
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("request", "GOODS");
		parameter.put("param", param);
		String body = JsonUtil.toJson(parameter);
		GoodsTask product = new GoodsTask("", HomeShopActivity.this, view, body, showLoading);
		product.execute(new TaskCallback[]{new GoodsCallback(this, product)});
	}

	/**
	 * Empties any previous filter list in place, records the flag, and requests the second-level
	 * categories of typeId into the category page. setPrimaryItem calls it with the first mall
	 * type's id when the category adapter is first built.
	 */
	public void refreshCategoryGoods(boolean isAccurate, String typeId) {
		if (brandFilterData != null) {
			brandFilterData.clear();
		}
		brandFilterFlag = isAccurate;
		loadCategoryDetail("", (ViewGroup) categoryPageView, brandFilterFlag, typeId);
	}

	// 订单状态数量
	public void loadOrderStatus(ViewGroup view, final boolean showQuickLoading) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.merchantId);
		param.put("token", Global.userInfo.get("token"));
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("request", "ORDERSTATUS");
		parameter.put("param", param);
		String body = JsonUtil.toJson(parameter);
		OrderStatusTask task = new OrderStatusTask("", HomeShopActivity.this, view, body);
		task.execute(new TaskCallback[]{new OrderStatusCallback(this, task)});
	}

	// 购物车数据
	public void loadShoppingCart(String loadingTag, ViewGroup view, boolean showLoading) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.merchantId);
		param.put("token", Global.userInfo.get("token"));
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("request", "SHOPPINGCAR");
		parameter.put("param", param);
		String body = JsonUtil.toJson(parameter);
		ShoppingCartTask cart = new ShoppingCartTask("", HomeShopActivity.this, (ViewGroup) cartPageView, body);
		cart.execute(new TaskCallback[]{new ShoppingCartCallback(this, cart)});
	}

	// 分类详情（二级分类）
	public void loadCategoryDetail(String loadingTag, ViewGroup view, boolean showLoading, String typeId) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.merchantId);
		param.put("id", typeId);
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("request", "TYPETWO");
		parameter.put("param", param);
		String body = JsonUtil.toJson(parameter);
		// The reply is handled by CategoryTypeCallback, which also receives the task.
		CategoryTypeTask typeTwo = new CategoryTypeTask("", HomeShopActivity.this, view, body);
		typeTwo.execute(new TaskCallback[]{new CategoryTypeCallback(this, typeTwo)});
	}

	// 按类型获取店铺列表
	public void loadShopListByType(final String typeId, final String currentPage, final String action, final ViewGroup view, final boolean showLoading) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.merchantId);
		param.put("type", typeId);
		param.put("uid", currentPage);
		param.put("action", action);
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("request", "SHOPLIST");
		parameter.put("param", param);
		String body = JsonUtil.toJson(parameter);
		ShopListTask task = new ShopListTask("", HomeShopActivity.this, view, body, typeId, showLoading);
		task.execute(new TaskCallback[]{new ShopListByTypeCallback(this, task)});
	}

	// 品牌推荐广告
	public DataMap<String, Object> fetchBrandRecommend() {
		// The network read runs on the calling thread (BrandRecommendLoader's); the picture is loaded
		// on the main thread through homeHandler. brandRecommendLoaded changes only when the
		// response code is 1000. On any other outcome, the previous data is returned unchanged.
		String body = RemoteData.fetchBrandRecommend();
		if (body != null && !body.equals("")) {
			HashMap<String, Object> response = JsonUtil.parse(body, new BrandRecommendTypeToken(this));
			if (response != null && !response.equals("")) {
				if (response.get("code") != null && !response.get("code").equals("")) {
					if ((Double.valueOf(response.get("code").toString()))
							.intValue() == 1000) {
						// The result replaces the previous data even when it is null; a null or
						// empty result sets brandRecommendLoaded to false, so the next visit to
						// the brand page fetches again.
						brandRecommendData = (DataMap<String, Object>) response.get("result");

						if (brandRecommendData != null
								&& brandRecommendData.size() != 0) {
							if (brandRecommendData.get("pic") != null && brandRecommendData.get("pic").toString().length() != 0) {
								homeHandler.obtainMessage(BannerHandler.BRAND_RECOMMEND, brandRecommendData.get("pic").toString()).sendToTarget();
							}
							brandRecommendLoaded = true;
						} else {
							brandRecommendLoaded = false;
						}
					}
				}
			}
		}
		return brandRecommendData;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Background code that outlives the activity can test activeFlag.
		activeFlag = false;
	}

	// 退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ok = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (System.currentTimeMillis() - backPressTime > 2000) {
					// The toast text is the again-to-exit string followed by the app name inside
					// 《》.
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.again_to_exit) + "《" + getResources().getString(R.string.app_name) + "》", Toast.LENGTH_LONG).show();
					backPressTime = System.currentTimeMillis();
				} else {
					System.exit(0);
				}
			} else {
				ok = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			ok = super.onKeyDown(keyCode, event);
			break;
		}
		return ok;
	}

	// 相机或相册返回的头像：显示，并以Base64存在"HeadPortrait"（onStart读它）
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		try {
			if (resultCode == RESULT_OK && data != null) {
				// The album request code selects decoding from the returned content URI; any other
				// request code is treated as the camera, whose small bitmap comes back in the
				// "data" extra.
				bitmap = requestCode == AlbumPictureClickListener.REQUEST_CODE
						? BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()))
						: (Bitmap) data.getExtras().get("data");
			}
		} catch (FileNotFoundException e) {
			// 读不到图片时头像不变
		}
		if (bitmap != null) {
			myCenterHeadImage.setImageBitmap(bitmap);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect; the bytes are
			// Base64-encoded and committed synchronously so onStart can read them back.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			PreferenceUtil.getInstance().getPreferences().edit().putString("HeadPortrait", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs each time the activity becomes visible again, for example after returning from
	 * LoginActivity, so login-dependent views are refreshed here. It sets the cart tab's
	 * unselected icon, shows the empty cart to guests or reloads the cart for logged-in users, and
	 * fills my-center with either the account, the stored head image and a fresh order-status
	 * load, or guest texts and the default head.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		String phoneAccount = PreferenceUtil.getInstance().getPreferences().getString("phone_account", "");
		int loginState = PreferenceUtil.getInstance().getPreferences().getInt(phoneAccount, 0);
		if (loginState == 0
				|| Global.userInfo == null
				|| Global.userInfo.get("token") == null
				|| Global.userInfo.get("token").length() == 0) {
			setTabIcon(cartTab, R.drawable.shopping_cart_log, Color.WHITE);
		} else {
			setTabIcon(cartTab, R.drawable.shopping_cart_log3, Color.WHITE);
		}
		// The cart page checks only the in-memory token, while the tab icon above also requires
		// the preference flag.
		if (Global.userInfo == null
				|| Global.userInfo.get("token") == null
				|| Global.userInfo.get("token").length() == 0) {
			cartEditorBtn.setVisibility(View.GONE);
			cartListView.setVisibility(View.GONE);
			cartEmptyLay.setVisibility(View.VISIBLE);
		} else {
			// Global cart state is reset before each reload, so the cart callback starts from
			// empty maps.
			Global.cartSummary = null;
			Global.cartShopGoods = null;
			Global.cartSelectedGoods = null;
			Global.cartShopGoods = new HashMap<>();
			Global.cartSelectedGoods = new HashMap<>();
			loadShoppingCart("", (ViewGroup) cartPageView, false);
		}

		if (Global.userInfo != null
				&& Global.userInfo.get("token") != null
				&& Global.userInfo.get("token").length() != 0) {
			myCenterSetupText.setText(getResources().getString(R.string.set_up));
			String phone = PreferenceUtil.getInstance().getPreferences().getString("phone_account", "");
			myCenterAccountNum.setText(phone);
			String imageBase64 = PreferenceUtil.getInstance().getPreferences().getString("HeadPortrait", "");
			if (imageBase64 != null && !imageBase64.equals("") && imageBase64.length() != 0) {
				// The stored head image is PNG bytes saved in onActivityResult; a null decode
				// keeps the current image.
				byte[] imageBytes = Base64.decode(imageBase64, Base64.DEFAULT);
				final Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
				if (bitmap != null) {
					myCenterHeadImage.setImageBitmap(bitmap);
				}
			}
			loadOrderStatus((ViewGroup) myCenterPageView, false);
		} else {
			myCenterSetupText.setText(getResources().getString(R.string.the_login));
			myCenterAccountNum.setText(getResources().getString(R.string.tourists));
			myCenterHeadImage.setImageDrawable(getResources().getDrawable(R.drawable.head));
		}
		// getItemPosition keeps the PagerAdapter default, so the existing page views are kept
		// rather than created again.
		mainPager.getAdapter().notifyDataSetChanged();
	}

	// 首页广告适配器
	final class BannerPagerAdapter extends PagerAdapter {
		List<View> views = null;

		public BannerPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			views.get(position).setOnClickListener(new BannerItemClickListener(this, position));
			return views.get(position);
		}

		@Override
		public void destroyItem(View container, int position,
								Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return views.size();
		}
	}

	// 首页广告切换监听，更新指示点
	final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			bannerIndex.getAndSet(position);
			for (int i = 0; i < bannerPoints.length; i++) {
				bannerPoints[position]
						.setBackgroundResource(R.drawable.point_focused);
				if (position != i) {
					bannerPoints[i]
							.setBackgroundResource(R.drawable.point_unfocused);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	// 分类、购物车、品牌
	private class ModuleClickListener implements View.OnClickListener {
		private int action = 100;

		public ModuleClickListener(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			switch (action) {
			// 分类中的搜索栏
			case 0:
				ViewHelper.clickAnimation(categorySearchLay, 0.95f);
				Intent intent0 = new Intent();
				intent0.setClass(HomeShopActivity.this,
						SearchActivity.class);
				intent0.putExtra("from", "A");
				startActivity(intent0);
				break;
			// 购物车界面去逛逛按钮
			case 1:
				ViewHelper.clickAnimation(cartGoShoppingText, 0.9f);
				// setCurrentItem fires TabPageChangeListener only when the page actually changes;
				// the explicit call repaints the tabs in either case.
				mainPager.setCurrentItem(0);
				updateTabIcons(0);
				break;
			case 3:
				ViewHelper.clickAnimation(brandRecommendedImage, 0.98f);
				ActivityStarter.startWithData(0, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP", null,
						brandRecommendData);
				break;
			case 4:
				ViewHelper.clickAnimation(brandRecommendedLay1, 0.95f);
				ActivityStarter.startWithData(0, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						Global.shopListData, null);
				break;
			case 5:
				ViewHelper.clickAnimation(brandRecommendedLay2, 0.95f);
				ActivityStarter.startWithData(1, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						Global.shopListData, null);
				break;
			case 6:
				ViewHelper.clickAnimation(brandRecommendedLay3, 0.95f);
				ActivityStarter.startWithData(2, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						Global.shopListData, null);
				break;
			case 7:
				ViewHelper.clickAnimation(brandRecommendedLay4, 0.95f);
				ActivityStarter.startWithData(3, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						Global.shopListData, null);
				break;
			case 8:
				ViewHelper.clickAnimation(brandRecommendedLay5, 0.95f);
				ActivityStarter.startWithData(4, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						Global.shopListData, null);
				break;
			case 9:
				ViewHelper.clickAnimation(brandRecommendedLay6, 0.95f);
				ActivityStarter.startWithData(5, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						Global.shopListData, null);
				break;
			default:
				break;
			}
		}
	}

	// 首页抢先购、品牌街和热卖市场
	private class HomeBlockClickListener implements View.OnClickListener {
		private int action = 100;

		public HomeBlockClickListener(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			switch (action) {
			//首页抢先购
			case 0:
				ViewHelper.clickAnimation(startEarlyLay, 0.98f);
				Intent intent2 = new Intent(HomeShopActivity.this, StartSnapUpActivity.class);
				startActivity(intent2);
				break;
			//首页品牌街
			case 2:
				ViewHelper.clickAnimation(brandStreetLog1, 0.95f);
				ActivityStarter.startWithData(0, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						brandStreetData, null);
				break;
			case 3:
				ViewHelper.clickAnimation(brandStreetLay2, 0.9f);
				ActivityStarter.startWithData(1, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						brandStreetData, null);
				break;
			case 4:
				ViewHelper.clickAnimation(brandStreetLay3, 0.9f);
				ActivityStarter.startWithData(2, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						brandStreetData, null);
				break;
			case 5:
				ViewHelper.clickAnimation(brandStreetLog4, 0.75f);
				ActivityStarter.startWithData(3, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						brandStreetData, null);
				break;
			case 6:
				ViewHelper.clickAnimation(brandStreetLog5, 0.75f);
				ActivityStarter.startWithData(4, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						brandStreetData, null);
				break;
			case 7:
				ViewHelper.clickAnimation(brandStreetLog6, 0.75f);
				ActivityStarter.startWithData(5, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						brandStreetData, null);
				break;
			case 8:
				ViewHelper.clickAnimation(brandStreetLog7, 0.75f);
				ActivityStarter.startWithData(6, HomeShopActivity.this,
						HomeStoreActivity.class, "HOMESHOP",
						brandStreetData, null);
				break;
			case 9:
				ViewHelper.clickAnimation(hotMarketTitle, 0.75f);
				// The hot-market title switches to the category page instead of opening a new
				// screen.
				mainPager.setCurrentItem(1);
				updateTabIcons(1);
				break;
			case 10:
				ViewHelper.clickAnimation(hotMarketLay1, 0.95f);
				ActivityStarter.startWithList(0, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP",
						mallTypeData);
				break;
			case 11:
				ViewHelper.clickAnimation(hotMarketLay2, 0.95f);
				ActivityStarter.startWithList(1, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP",
						mallTypeData);
				break;
			case 12:
				ViewHelper.clickAnimation(hotMarketLay3, 0.95f);
				ActivityStarter.startWithList(2, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP",
						mallTypeData);
				break;
			case 13:
				ViewHelper.clickAnimation(hotMarketLay4, 0.95f);
				ActivityStarter.startWithList(3, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP",
						mallTypeData);
				break;
			case 14:
				ViewHelper.clickAnimation(hotMarketLay5, 0.95f);
				ActivityStarter.startWithList(4, HomeShopActivity.this,
						ProductListActivity.class, "HOMESHOP",
						mallTypeData);
				break;
			default:
				break;
			}
		}
	}

	// 底部导航栏点击事件
	private class TabClickListener implements android.view.View.OnClickListener {
		private int tabIndex = 0;

		public TabClickListener(int tabIndex) {
			this.tabIndex = tabIndex;
		}

		@Override
		public void onClick(View v) {
			mainPager.setCurrentItem(tabIndex);
			updateTabIcons(tabIndex);
		}
	}

	// 主页面切换监听
	public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			updateTabIcons(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	// 我的中心事件
	class MyCenterClickListener implements
			android.view.View.OnClickListener {
		private int action = 100;

		public MyCenterClickListener(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			switch (action) {
			case 0:
				ViewHelper.clickAnimation(myCenterSetupText, 0.8f);
				if (Global.userInfo == null || Global.userInfo.get("token") == null || Global.userInfo.get("token").length() == 0) {
					Intent intent = new Intent();
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					myCenterPopup.showAsDropDown(myCenterSetupText, 90, 0);
				}
				break;
			case 1:
				ViewHelper.clickAnimation(myCenterStateNoPay, 0.95f);
				// Order data is checked before login, so a tap before order counts have arrived,
				// which includes every guest tap, gets the toast.
				if (myCenterOrderData == null || myCenterOrderData.size() == 0) {
					Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();
				} else {
					// A missing or empty count for the tile's key also gives the toast; only a
					// non-empty count leads on to the login check.
					if (myCenterOrderData.get("unpay") == null || myCenterOrderData.get("unpay").toString().length() == 0 || myCenterOrderData.get("unpay").toString().equals("")) {
						Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();
					} else {
						if (Global.userInfo == null || Global.userInfo.get("token") == null || Global.userInfo.get("token").length() == 0) {
							Intent intent = new Intent();
							intent.putExtra("from", "home");
							intent.setClass(HomeShopActivity.this, LoginActivity.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent(HomeShopActivity.this, MyOrderActivity.class);
							intent.putExtra("from", "home_unpay");
							intent.putExtra("status", "1");
							startActivity(intent);
						}
					}
				}
				break;
			case 2:
				ViewHelper.clickAnimation(myCenterStateNoDelivery, 0.95f);
				if (myCenterOrderData == null || myCenterOrderData.size() == 0) {
					Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();
				} else {
					if (myCenterOrderData.get("wait") == null || myCenterOrderData.get("wait").toString().length() == 0 || myCenterOrderData.get("wait").toString().equals("")) {
						Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();
					} else {
						if (Global.userInfo == null || Global.userInfo.get("token") == null || Global.userInfo.get("token").length() == 0) {
							Intent intent = new Intent();
							intent.putExtra("from", "home");
							intent.setClass(HomeShopActivity.this, LoginActivity.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent(HomeShopActivity.this, MyOrderActivity.class);
							intent.putExtra("from", "home_wait");
							intent.putExtra("status", "2");
							startActivity(intent);
						}
					}
				}
				break;
			case 3:
				ViewHelper.clickAnimation(myCenterStateNoGoods, 0.95f);
				if (myCenterOrderData == null || myCenterOrderData.size() == 0) {
					Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();
				} else {
					if (myCenterOrderData.get("road") == null || myCenterOrderData.get("road").toString().length() == 0 || myCenterOrderData.get("road").toString().equals("")) {
						Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();
					} else {
						if (Global.userInfo == null || Global.userInfo.get("token") == null || Global.userInfo.get("token").length() == 0) {
							Intent intent = new Intent();
							intent.putExtra("from", "home");
							intent.setClass(HomeShopActivity.this, LoginActivity.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent(HomeShopActivity.this, MyOrderActivity.class);
							intent.putExtra("from", "home_road");
							intent.putExtra("status", "3");
							startActivity(intent);
						}
					}
				}
				break;
			case 4:
				ViewHelper.clickAnimation(myCenterStateNoEvaluation, 0.95f);
				Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();
				break;
			case 5:
				ViewHelper.clickAnimation(myCenterStateNoRefund, 0.95f);
				Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();
				break;
			case 6:
				ViewHelper.clickAnimation(myCenterAddressText, 0.95f);

				if (Global.userInfo == null || Global.userInfo.get("token") == null || Global.userInfo.get("token").length() == 0) {
					Intent intent = new Intent();
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(HomeShopActivity.this, AddressActivity.class);
					startActivity(intent);
				}
				break;
			case 7:
				ViewHelper.clickAnimation(myCenterOrderText, 0.95f);

				if (Global.userInfo == null || Global.userInfo.get("token") == null || Global.userInfo.get("token").length() == 0) {
					Intent intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(HomeShopActivity.this, MyOrderActivity.class);
					intent.putExtra("from", "home_alllist");
					startActivity(intent);
				}
				break;
			case 8:
				ViewHelper.clickAnimation(myCenterStoreText, 0.95f);

				if (Global.userInfo == null || Global.userInfo.get("token") == null || Global.userInfo.get("token").length() == 0) {
					Intent intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(HomeShopActivity.this, MyCollectionActivity.class);
					intent.putExtra("from", "StoreCollection");
					startActivity(intent);
				}
				break;
			case 9:
				ViewHelper.clickAnimation(myCenterProductText, 0.95f);

				if (Global.userInfo == null || Global.userInfo.get("token") == null || Global.userInfo.get("token").length() == 0) {
					Intent intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(HomeShopActivity.this, MyCollectionActivity.class);
					intent.putExtra("from", "GoodsCollection");
					startActivity(intent);
				}
				break;
			case 10:
				ViewHelper.clickAnimation(myCenterMessageText, 0.95f);
				Intent intent1 = new Intent(HomeShopActivity.this, MessageBoxActivity.class);
				intent1.putExtra("FROM_LAY", "shop_message");
				startActivity(intent1);
				break;
			case 11:
				ViewHelper.clickAnimation(myCenterFoodText, 0.95f);
				Intent intent2 = new Intent(HomeShopActivity.this, HtmlActivity.class);
				intent2.putExtra("addressUrl", "http://xw.qq.com");
				startActivity(intent2);
				break;
			case 12:
				ViewHelper.clickAnimation(myCenterMovieText, 0.95f);
				Intent intent3 = new Intent(HomeShopActivity.this, HtmlActivity.class);
				intent3.putExtra("addressUrl", "http://m.iqiyi.com/dianying/");
				startActivity(intent3);
				break;
			case 13:
				ViewHelper.clickAnimation(myCenterServiceText, 0.95f);
				Intent intent4 = new Intent(HomeShopActivity.this, AfterServiceActivity.class);
				startActivity(intent4);
				break;
			case 14:
				ViewHelper.clickAnimation(myCenterAboutText, 0.95f);
				Intent intent5 = new Intent(HomeShopActivity.this, AboutOurActivity.class);
				startActivity(intent5);
				break;
			case 15:
				ViewHelper.clickAnimation(myCenterHeadImage, 0.95f);
				if (Global.userInfo == null || Global.userInfo.get("token") == null || Global.userInfo.get("token").length() == 0) {
					Intent intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					// The negative button takes the camera and the positive button the album; both
					// listeners receive this click listener.
					new AlertDialog.Builder(HomeShopActivity.this)
							.setTitle(
									getResources()
											.getString(
													R.string.modify_the_picture)
											+ "...")
							.setNegativeButton(
									getResources().getString(R.string.camera_picture),
									new CameraPictureClickListener(this))
							.setPositiveButton(
									getResources().getString(R.string.photo_picture),
									new AlbumPictureClickListener(this)).show();
				}
				break;
			default:
				break;
			}
		}
	}

	// 快捷入口
	private class QuickEntryClickListener implements
			android.view.View.OnClickListener {
		private int action = 100;

		public QuickEntryClickListener(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			switch (action) {
			case 0: {
				ViewHelper.clickAnimation(quickEventText, 0.85f);
				Intent intent0 = new Intent(HomeShopActivity.this, MallEventListActivity.class);
				startActivity(intent0);
			}
				break;
			case 1: {
				ViewHelper.clickAnimation(quickFoodText, 0.85f);
				Intent intent1 = new Intent(HomeShopActivity.this, HtmlActivity.class);
				intent1.putExtra("addressUrl", "http://xw.qq.com");
				startActivity(intent1);
			}
				break;
			case 2: {
				ViewHelper.clickAnimation(quickMessageText, 0.85f);
				Intent intent2 = new Intent();
				intent2.setClass(HomeShopActivity.this, MessageBoxActivity.class);
				intent2.putExtra("FROM_LAY", "shop_message");
				startActivity(intent2);
			}
				break;
			case 3: {
				ViewHelper.clickAnimation(quickQrcodeText, 0.85f);
				Intent intent3 = new Intent(HomeShopActivity.this, BarCodeTestActivity.class);
				intent3.putExtra("uid", AppConfig.merchantId);
				intent3.putExtra("app_name", getResources().getString(R.string.app_name));
				startActivity(intent3);
			}
				break;
			case 4: {
				ViewHelper.clickAnimation(quickOrderText, 0.85f);
				if (Global.userInfo == null || Global.userInfo.get("token") == null || Global.userInfo.get("token").length() == 0) {
					Intent intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(HomeShopActivity.this, MyOrderActivity.class);
					intent.putExtra("from", "home_alllist");
					startActivity(intent);
				}
			}
				break;
			case 5: {
				ViewHelper.clickAnimation(quickMovieText, 0.85f);
				Intent intent5 = new Intent(HomeShopActivity.this, HtmlActivity.class);
				intent5.putExtra("addressUrl", "http://m.iqiyi.com/dianying/");
				startActivity(intent5);
			}
				break;
			case 6: {
				ViewHelper.clickAnimation(quickCollectionText, 0.85f);
				if (Global.userInfo == null || Global.userInfo.get("token") == null || Global.userInfo.get("token").length() == 0) {
					Intent intent = new Intent();
					intent.putExtra("from", "home");
					intent.setClass(HomeShopActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(HomeShopActivity.this, MyCollectionActivity.class);
					intent.putExtra("from", "GoodsCollection");
					startActivity(intent);
				}
			}
				break;
			// 客服：电话和地址来自商城服务信息
			case 7: {
				ViewHelper.clickAnimation(quickKefuText, 0.85f);
				// When the mall service info or a field is missing, the dialog gets an empty
				// string for that field.
				String phone = "";
				String address = "";
				if (Global.mallServiceInfo != null && Global.mallServiceInfo.size() != 0) {
					if (Global.mallServiceInfo.get("phone") != null && !Global.mallServiceInfo.get("phone").equals("")) {
						phone = Global.mallServiceInfo.get("phone");
					}
					if (Global.mallServiceInfo.get("address") != null && !Global.mallServiceInfo.get("address").equals("")) {
						address = Global.mallServiceInfo.get("address");
					}
				}
				ViewHelper.showContactDialog(HomeShopActivity.this, phone, address);
			}
				break;
			case 8:
				// Two click animations run back to back on the same view, first at 0.85 and then
				// at 0.97.
				ViewHelper.clickAnimation(homeSearchEdit, 0.85f);
				ViewHelper.clickAnimation(homeSearchEdit, 0.97f);
				Intent intent8 = new Intent();
				intent8.setClass(HomeShopActivity.this, SearchActivity.class);
				intent8.putExtra("from", "A");
				startActivity(intent8);
				break;
			case 9:
				ViewHelper.clickAnimation(homeVoiceSearchLay, 0.85f);
				Intent intent9 = new Intent();
				intent9.setClass(HomeShopActivity.this, SearchActivity.class);
				intent9.putExtra("from", "B");
				startActivity(intent9);
				break;
			case 10:
				ViewHelper.clickAnimation(brandStreetTitle2, 0.75f);
				mainPager.setCurrentItem(2);
				updateTabIcons(2);
				break;
			case 11: {
				ViewHelper.clickAnimation(recommendedGoodsImage, 0.95f);
				// Uses the last banner entry, the same one whose picture buildBannerViews put on
				// this image; without its id, AboutOurActivity opens instead of the event page.
				if (bannerData == null || bannerData.size() == 0 || bannerData.equals("")
						|| bannerData.get(bannerData.size() - 1).get("id") == null
						|| bannerData.get(bannerData.size() - 1).get("id").equals("")) {
					Intent intent2 = new Intent(HomeShopActivity.this, AboutOurActivity.class);
					startActivity(intent2);
				} else {
					Intent intent2 = new Intent();
					intent2.setClass(HomeShopActivity.this, MallEventActivity.class);
					intent2.putExtra("id", bannerData.get(bannerData.size() - 1).get("id").toString());
					intent2.putExtra("from", "homeShop");
					startActivity(intent2);
				}
			}
				break;
			default:
				break;
			}
		}
	}

	// 主页面适配器
	class HomePagerAdapter extends PagerAdapter {
		String tabKey = "homePage";
		private int currentIndex = 100;

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		// 记录当前页面名称
		public void applyTabName(int pageIndex) {
			switch (pageIndex) {
			case 0:
				Global.currentTab = "homePage";
				break;
			case 1:
				Global.currentTab = "category";
				break;
			case 2:
				Global.currentTab = "brand";
				break;
			case 3:
				Global.currentTab = "shoppingcart";
				break;
			case 4:
				Global.currentTab = "myCenter";
				break;
			default:
				break;
			}
			currentIndex = pageIndex;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		// 切换到新页面时按需加载该页数据
		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			Log.i("setPrimaryItem", "position==" + position);
			if (getCurrentIndex() != position) {
				// The switch has only a default branch, so every page change reaches applyTabName
				// and the per-page loading.
				switch (currentIndex) {
					default:
						applyTabName(position);
						switch (position) {
							case 0:
								// The banner starts only when no banner data exists and no load is
								// pending; fetchBannerData clears the flags afterwards, so a
								// failed load can be retried on the next visit.
								if (bannerData == null && bannerLoading == false && bannerLoadState == 0) {
									bannerLoading = true;
									bannerLoadState = 1;
									initBannerView();
								}

								// Each home request is sent at most once per activity, guarded by
								// its flag, and only while its data is still missing.
								if (brandStreetData == null && homeNoticeLoaded == false) {
									homeNoticeLoaded = true;
									loadShopList("1", (ViewGroup) homePageView, false);
								}
								if (Global.earlyBuyData == null && homeEarlyLoaded == false) {
									homeEarlyLoaded = true;
									loadEarlyBuy((ViewGroup) homePageView, false);
								}
								if (mallTypeData == null && homeTypeLoaded == false) {
									homeTypeLoaded = true;
									mallTypeTag = "HomePage";
									loadMallType("", (ViewGroup) homePageView, false, mallTypeTag);
								}
								if (Global.goodsData == null && homeMallLoaded == false) {
									homeMallLoaded = true;
									loadGoods("", "", "", (ViewGroup) homePageView, false);
								}
								// The header refresh listener is attached again on every arrival
								// at the home page.
								homePullRefresh.setOnHeaderRefreshListener(new HomeRefreshListener(this));
								break;
							case 1:
								// First visit with no data requests the mall types with a loading
								// text. A later visit with null or empty data requests again. With
								// data present, no request is sent: the adapter is built once, and
								// that first build also loads the details of the first type's id;
								// later visits only notify the adapter. The item listener is
								// attached on every arrival.
								if (mallTypeData == null && mallTypeRequested == false) {
									mallTypeRequested = true;
									mallTypeTag = "MallType";
									loadMallType(getResources().getString(R.string.toast_reminder_colourful6), (ViewGroup) categoryPageView, false, mallTypeTag);
								} else {
									if (mallTypeData == null || mallTypeData.size() == 0) {
										mallTypeRequested = true;
										mallTypeTag = "MallType";
										loadMallType(getResources().getString(R.string.toast_reminder_colourful6), (ViewGroup) categoryPageView, false, mallTypeTag);
									} else {
										if (mallTypeAdapter == null) {
											mallTypeAdapter = new CategoryAdapter(HomeShopActivity.this, mallTypeData);
											categoryListView.setAdapter(mallTypeAdapter);
											refreshCategoryGoods(
													true,
													mallTypeData.get(0)
															.get("id")
															.toString());
										} else {
											mallTypeAdapter.notifyDataSetChanged();
										}
										categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
									}
								}
								break;
							case 2:
								// Until brandRecommendLoaded is true, each switch reads the
								// recommendation once, on BrandRecommendLoader's thread, so the
								// page does not wait for the network.
								if (brandRecommendLoaded == false) {
									new Thread(new BrandRecommendLoader(HomeShopActivity.this)).start();
								}
								// The brand shop list is requested once, with type "0", while
								// Global.shopListData is null.
								if (Global.shopListData == null
										&& brandPageRequested == false) {
									brandPageRequested = true;
									loadShopListByType("0", "", "",
											(ViewGroup) brandPageView, false);
								}

								brandPullRefresh.setOnHeaderRefreshListener(new BrandRefreshListener(this));
								break;
							// A logged-in user's cart is cleared and reloaded on every arrival at
							// the cart page; guests see the empty-cart layout.
							case 3:
								if (Global.userInfo != null && Global.userInfo.get("token") != null && Global.userInfo.get("token").length() != 0) {
									Global.cartSummary = null;
									Global.cartShopGoods = null;
									Global.cartSelectedGoods = null;
									Global.cartShopGoods = new HashMap<>();
									Global.cartSelectedGoods = new HashMap<>();
									loadShoppingCart("", (ViewGroup) cartPageView, false);
								} else {
									cartEditorBtn.setVisibility(View.GONE);
									cartListView.setVisibility(View.GONE);
									cartEmptyLay.setVisibility(View.VISIBLE);
								}
								break;
							// Order counts load at most once from here, and only for a logged-in
							// user; onStart reloads them on each return to the activity.
							case 4:
								if (Global.userInfo != null && Global.userInfo.get("token") != null && Global.userInfo.get("token").length() != 0) {
									if (myCenterOrderData == null && myCenterLoaded == false) {
										myCenterLoaded = true;
										loadOrderStatus((ViewGroup) myCenterPageView, false);
									}
								}
								break;

							default:
								break;
						}
						break;
				}
			}
		}

		/**
		 * Returns the index last recorded by applyTabName, or 100 before the first page change.
		 */
		public int getCurrentIndex() {
			return currentIndex;
		}
	}
}
