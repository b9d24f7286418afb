/*
 * Request task for loading the cart and removing from it; the kind of request travels inside the
 * JSON, and RequestTask's last argument is true only when a view group is given.
 */
package cart;

import android.content.Context;
import android.view.ViewGroup;

import task.RequestTask;

/**
 * 购物车（SHOPPINGCAR），以及编辑模式下移出购物车（DELCAR）
 */
public class ShoppingCartTask extends RequestTask {

	public ShoppingCartTask(String loadingText, Context context, ViewGroup viewGroup, String json) {
		super(loadingText, context, viewGroup, json, viewGroup != null);
	}
}
