/*
 * Synchronous helpers that wrap a request name and its parameters into the server's request body
 * and post it. Each returns the raw body, or null on failure.
 */
package net;

import com.mx.talbetia.lord.common.util.JsonUtil;

import java.util.HashMap;

import config.AppConfig;
import config.ServerConfig;
import task.RequestTask;

/**
 * 同步读取首页轮播广告和品牌推荐广告，返回服务器回答的正文（失败时为null）
 */
public class RemoteData {

	public static String fetchBanner() {
		return fetch("BANNER", new HashMap<String, String>());
	}

	public static String fetchBrandRecommend() {
		return fetch("BRANDRECOMMEND", new HashMap<String, String>());
	}

	/** 以param加上商城id（mid）请求request（EventLoader也用） */
	public static String fetch(String request, HashMap<String, String> param) {
		// Adds mid to the caller's own map, so the map passed in is changed.
		param.put("mid", AppConfig.merchantId);
		HashMap<String, Object> body = new HashMap<String, Object>();
		body.put("request", request);
		body.put("param", param);
		return RequestTask.post(ServerConfig.serverUrl, JsonUtil.toJson(body));
	}
}
