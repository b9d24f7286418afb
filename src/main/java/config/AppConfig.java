package config;

/**
 * 商城配置
 */
public class AppConfig {

	/** 商城id */
	public static String merchantId = "6893";
	/** 商城id（同merchantId） */
	public static String mid = merchantId;
	/** 当前显示的店铺uid */
	public static String uid = "";
}
