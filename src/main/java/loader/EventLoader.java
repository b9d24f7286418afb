/*
 * Fetches the current store's event ads by posting STOREEVENT with AppConfig.uid, blocking the
 * calling thread until the answer arrives.
 */
package loader;

import java.util.HashMap;

import config.AppConfig;
import net.RemoteData;

/**
 * 同步读取当前店铺（AppConfig.uid）的活动广告，返回服务器回答的正文（失败时为null）
 */
public class EventLoader {

	public static String load() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("uid", AppConfig.uid);
		return RemoteData.fetch("STOREEVENT", param);
	}
}
