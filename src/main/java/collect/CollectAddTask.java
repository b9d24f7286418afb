/*
 * Request task for adding a favorite; the last argument to RequestTask is true only when a view
 * group is passed.
 */
package collect;

import android.content.Context;
import android.view.ViewGroup;

import task.RequestTask;

/**
 * 收藏店铺（AFAV）
 */
public class CollectAddTask extends RequestTask {

	public CollectAddTask(String loadingText, Context context, ViewGroup viewGroup, String json) {
		super(loadingText, context, viewGroup, json, viewGroup != null);
	}
}
