/*
 * Gson type token that lets the store event answer be parsed into a generic DataMap with string
 * keys.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import model.DataMap;

/**
 * 店铺活动广告的回答：{code, result: {id, picture}}
 */
public class EventResultType extends TypeToken<DataMap<String, Object>> {

	public EventResultType(HomeStoreActivity activity) {
		super();
	}
}
