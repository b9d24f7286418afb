/*
 * Store recommendation request task; the constructor passes loading text, context, view group,
 * JSON and loading flag to RequestTask.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 店铺推荐商品（STORETYPE）
 */
public class StoreTypeTask extends RequestTask {

	public StoreTypeTask(String loadingText, Context context, ViewGroup viewGroup, String json, boolean showLoading) {
		super(loadingText, context, viewGroup, json, showLoading);
	}
}
