/*
 * Turns JSON text into plain Java trees using Gson's tree parser, and writes objects back out with
 * one shared Gson instance. parse hands the tree to convert, which recurses so that nesting of any
 * depth becomes DataMap and ArrayList values. The TypeToken only fixes the compile-time return
 * type and plays no part at runtime.
 */
package com.mx.talbetia.lord.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import model.DataMap;

/**
 * JSON工具：每个对象（任意层次）解析为DataMap，每个数组为ArrayList，
 * 数字保留原文（toString与JSON里写的一致）
 */
public class JsonUtil {

	/**
	 * Gson instances are thread-safe, so one instance serves every call.
	 */
	private static final Gson gson = new Gson();

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	/** 同parse */
	public static <T> T fromJson(String json, TypeToken<T> type) {
		return parse(json, type);
	}

	/**
	 * 解析json；type是结果的类型（对象为DataMap，数组为ArrayList）。json不合法时返回null
	 */
	@SuppressWarnings("unchecked")
	public static <T> T parse(String json, TypeToken<T> type) {
		try {
			// The cast is unchecked: if the token names a DataMap but the JSON is an array, the
			// mismatch shows only where the caller uses the result. Malformed text raises
			// JsonParseException and yields null.
			return (T) convert(JsonParser.parseString(json));
		} catch (JsonParseException e) {
			return null;
		}
	}

	private static Object convert(JsonElement element) {
		if (element.isJsonObject()) {
			// Each nested object becomes its own DataMap, so {"a":{"b":1}} gives a map whose a
			// entry is another map.
			DataMap<String, Object> map = new DataMap<String, Object>();
			for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
				map.put(entry.getKey(), convert(entry.getValue()));
			}
			return map;
		}
		if (element.isJsonArray()) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (JsonElement item : element.getAsJsonArray()) {
				list.add(convert(item));
			}
			return list;
		}
		if (element.isJsonNull()) {
			// A JSON null becomes a Java null in the enclosing map or list.
			return null;
		}
		JsonPrimitive primitive = element.getAsJsonPrimitive();
		if (primitive.isBoolean()) {
			return primitive.getAsBoolean();
		}
		// Numbers come back as Gson's Number, whose toString is the literal text, so 12.50 stays
		// 12.50 rather than 12.5. Strings stay strings.
		return primitive.isNumber() ? primitive.getAsNumber() : primitive.getAsString();
	}
}
