/*
 * Store info request task; the constructor passes loading text, context, view group, JSON and
 * loading flag to RequestTask.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 店铺详情（STOREINFO）
 */
public class StoreInfoTask extends RequestTask {

	public StoreInfoTask(String loadingText, Context context, ViewGroup viewGroup, String json, boolean showLoading) {
		super(loadingText, context, viewGroup, json, showLoading);
	}
}
