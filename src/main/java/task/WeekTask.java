/*
 * Store category request task; the constructor passes loading text, context, view group, JSON and
 * loading flag to RequestTask.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 店铺分类（WEEK）
 */
public class WeekTask extends RequestTask {

	public WeekTask(String loadingText, Context context, ViewGroup viewGroup, String json, boolean showLoading) {
		super(loadingText, context, viewGroup, json, showLoading);
	}
}
