/*
 * Opens a screen for one entry of a list. One method opens a store by uid and name, the other
 * opens a category goods list by id and name. Both return without starting anything when the entry
 * cannot be found.
 */
package com.mx.talbetia.lord.ui.view;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import config.AppConfig;
import model.DataMap;

/**
 * 打开列表中某一项的界面
 */
public class ActivityStarter {

	/**
	 * 打开店铺：list的第index项，list为null时用map。设置AppConfig.uid，传store_name和FROM_LAY。
	 * 该项不存在时不打开
	 */
	public static void startWithData(int index, Activity activity, Class<?> target, String fromLay,
									 ArrayList<DataMap<String, Object>> list, DataMap<String, Object> map) {
		// A non-null list wins over map; an index past the end gives null, for example index 3 on
		// a three-item list.
		DataMap<String, Object> shop = list != null ? (index < list.size() ? list.get(index) : null) : map;
		if (shop == null || shop.get("uid") == null) {
			return;
		}
		// The uid travels through the global AppConfig.uid, not the intent.
		AppConfig.uid = shop.get("uid").toString();
		Intent intent = new Intent(activity, target);
		intent.putExtra("FROM_LAY", fromLay);
		intent.putExtra("store_name", shop.get("app_name") == null ? "" : shop.get("app_name").toString());
		activity.startActivity(intent);
	}

	/**
	 * 打开分类的商品列表：list的第index项，传id、name和FROM_LAY。该项不存在时不打开
	 */
	public static void startWithList(int index, Activity activity, Class<?> target, String fromLay,
									 ArrayList<DataMap<String, Object>> list) {
		if (list == null || index >= list.size()) {
			return;
		}
		Intent intent = new Intent(activity, target);
		intent.putExtra("FROM_LAY", fromLay);
		// String.valueOf turns a missing id or name into the text null instead of failing.
		intent.putExtra("id", String.valueOf(list.get(index).get("id")));
		intent.putExtra("name", String.valueOf(list.get(index).get("name")));
		activity.startActivity(intent);
	}
}
