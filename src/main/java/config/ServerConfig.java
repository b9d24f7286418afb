/*
 * Holds the API address and the graphic details address, both built from one base URL when the
 * class loads or when setServer is called, so the base needs a trailing slash.
 */
package config;

/**
 * 服务器地址：默认本机，可由系统属性server.url或setServer设置
 */
public class ServerConfig {

	/** 接口地址，每个请求POST到这里 */
	public static String serverUrl;
	/** 图文详情页地址，后接商家uid + "/id/" + 商品id */
	public static String graphicDetailsUrl;

	static {
		setServer(System.getProperty("server.url", "http://127.0.0.1:8080/"));
	}

	public static void setServer(String baseUrl) {
		serverUrl = baseUrl + "api";
		graphicDetailsUrl = baseUrl + "details/uid/";
	}
}
