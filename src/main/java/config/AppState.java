/*
 * Store screen state fields added beside Global's static fields, which are also reachable through
 * this subclass's name.
 */
package config;

import java.util.ArrayList;

import model.DataMap;

/**
 * 店铺界面的状态
 */
public class AppState extends Global {

	public static ArrayList<DataMap<String, Object>> newGoodsList;    //店铺首页新品列表
	public static ArrayList<DataMap<String, Object>> allGoodsList;    //店铺全部商品列表
	public static String currentLay;                                  //店铺界面当前页面名称
}
