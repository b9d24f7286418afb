/*
 * Request task for adding to the cart; a non-null view group makes RequestTask's last argument
 * true, and a null one makes it false.
 */
package cart;

import android.content.Context;
import android.view.ViewGroup;

import task.RequestTask;

/**
 * 加入购物车（ADDCAR）
 */
public class AddCartTask extends RequestTask {

	public AddCartTask(String loadingText, Context context, ViewGroup viewGroup, String json) {
		super(loadingText, context, viewGroup, json, viewGroup != null);
	}
}
