/*
 * Shop list request task; its constructor hands loading text, context, view group, request JSON
 * and loading flag to RequestTask.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 店铺列表（SHOPLIST）：page是品牌街的页码，或品牌页的店铺类型
 */
public class ShopListTask extends RequestTask {

	public ShopListTask(String loadingText, Context context, ViewGroup viewGroup, String json, String page, boolean showLoading) {
		super(loadingText, context, viewGroup, json, showLoading);
	}
}
