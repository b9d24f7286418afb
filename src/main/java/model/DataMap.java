/*
 * HashMap subclass used as the type of every parsed JSON object.
 */
package model;

import java.util.HashMap;

/**
 * 一个JSON对象：JsonUtil把服务器回答里的每个对象（任意层次）都解析成DataMap
 */
public class DataMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 1L;
}
