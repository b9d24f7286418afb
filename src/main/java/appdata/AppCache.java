/*
 * Holds static goods data shared between screens; because it extends Global, Global's static
 * fields can also be reached through it.
 */
package appdata;

import java.util.ArrayList;

import config.Global;
import model.DataMap;

/**
 * 商品列表和商品详情的缓存
 */
public class AppCache extends Global {

	public static ArrayList<DataMap<String, Object>> goodsList;       //搜索结果或店铺商品
	public static DataMap<String, Object> goodsDetailInfo;            //商品详情
	public static ArrayList<DataMap<String, Object>> goodsDetailSpecs; //商品规格
}
