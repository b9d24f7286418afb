/*
 * Favourite-adding request that shows the loading dialog only when a view group is given.
 */
package favorite;

import android.content.Context;
import android.view.ViewGroup;

import task.RequestTask;

/**
 * 收藏商品（AFAV）
 */
public class AddFavoriteTask extends RequestTask {

	public AddFavoriteTask(String loadingText, Context context, ViewGroup viewGroup, String json) {
		super(loadingText, context, viewGroup, json, viewGroup != null);
	}
}
