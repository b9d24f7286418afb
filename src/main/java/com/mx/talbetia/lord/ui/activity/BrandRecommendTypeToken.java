/*
 * Gson type token fixing the parsed brand-recommend answer's type as a DataMap.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import model.DataMap;

/**
 * 品牌推荐广告的回答：{code, result: {uid, app_name, pic}}
 */
public class BrandRecommendTypeToken extends TypeToken<DataMap<String, Object>> {

	public BrandRecommendTypeToken(HomeShopActivity activity) {
		super();
	}
}
