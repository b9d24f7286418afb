/*
 * Gson type token fixing the parsed banner answer's type as a DataMap.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import model.DataMap;

/**
 * 首页轮播广告的回答：{code, result: [{id, pic}]}
 */
public class BannerResponseTypeToken extends TypeToken<DataMap<String, Object>> {

	public BannerResponseTypeToken(HomeShopActivity activity) {
		super();
	}
}
