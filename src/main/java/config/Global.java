/*
 * Static data shared across screens: the logged-in user, mall service info, list data for the
 * home, brand and early-buy pages, the cart answer with its two lookup maps, and the home tab
 * name.
 */
package config;

import java.util.ArrayList;
import java.util.HashMap;

import model.DataMap;

/**
 * 全局数据：AppState和AppCache继承它，同一个静态字段在三个名字下共用
 */
public class Global {

	/** 登录用户（服务器的用户信息，含token）；未登录为null */
	public static HashMap<String, String> userInfo;
	/** 商城客服信息：phone、address（MALLSERVICE） */
	public static HashMap<String, String> mallServiceInfo;

	public static ArrayList<DataMap<String, Object>> goodsData;          //首页商品列表
	public static ArrayList<DataMap<String, Object>> shopListData;       //品牌页店铺列表
	public static ArrayList<DataMap<String, Object>> earlyBuyData;       //抢先购

	public static DataMap<String, Object> cartSummary;                   //购物车汇总（SHOPPINGCAR的结果）
	/**
	 * Neither cart map has an initial value here, so both must be assigned before a cart answer is
	 * stored.
	 */
	public static HashMap<String, ArrayList<DataMap<String, Object>>> cartShopGoods;  //购物车：店铺uid -> 商品
	public static HashMap<String, DataMap<String, Object>> cartSelectedGoods;        //购物车：选中的商品（购物车id -> 商品）

	public static String currentTab;                                     //首页当前页面名称
}
