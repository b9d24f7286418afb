/*
 * Goods detail request that shows the loading dialog only when a view group is given.
 */
package goodsdetail;

import android.content.Context;
import android.view.ViewGroup;

import task.RequestTask;

/**
 * 商品详情（GINFO）
 */
public class GoodsDetailTask extends RequestTask {

	public GoodsDetailTask(String loadingText, Context context, ViewGroup viewGroup, String json) {
		super(loadingText, context, viewGroup, json, viewGroup != null);
	}
}
