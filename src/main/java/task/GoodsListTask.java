/*
 * Goods list request shared by several list kinds. The short constructor shows loading only when a
 * view group is given.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 商品列表：搜索（HUNTGOOD）、店铺商品（SHOP）、店铺新品（NEWGOOD）和全部商品（GLIST）
 */
public class GoodsListTask extends RequestTask {

	public GoodsListTask(String loadingText, Context context, ViewGroup viewGroup, String json) {
		// Passes an empty layout name and derives showLoading from the view group.
		this(loadingText, context, viewGroup, "", json, viewGroup != null);
	}

	public GoodsListTask(String loadingText, Context context, ViewGroup viewGroup, String currentLay, String json, boolean showLoading) {
		super(loadingText, context, viewGroup, json, showLoading);
	}
}
