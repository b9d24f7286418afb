package loader;

import com.mx.talbetia.lord.common.util.JsonUtil;

import java.util.HashMap;

import config.AppConfig;
import config.ServerConfig;
import task.RequestTask;

/**
 * 同步读取当前店铺（AppConfig.uid）的活动广告，返回服务器回答的正文（失败时为null）
 */
public class EventLoader {

	public static String load() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.mid);
		param.put("uid", AppConfig.uid);
		HashMap<String, Object> body = new HashMap<String, Object>();
		body.put("request", "STOREEVENT");
		body.put("param", param);
		return RequestTask.post(ServerConfig.serverUrl, JsonUtil.toJson(body));
	}
}
