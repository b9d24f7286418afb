/*
 * Gson type token that captures the generic type of the saved advertisement map, so a parse can
 * return it typed.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import model.DataMap;

/**
 * 保存的广告列表：{result: [{picture, link}]}
 */
public class AdvertisementTypeToken extends TypeToken<HashMap<String, ArrayList<DataMap<String, Object>>>> {

	public AdvertisementTypeToken(HomeShopActivity activity) {
		super();
	}
}
