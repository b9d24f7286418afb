/*
 * Request task for removing a favorite; the last argument to RequestTask is true only when a view
 * group is passed.
 */
package collect;

import android.content.Context;
import android.view.ViewGroup;

import task.RequestTask;

/**
 * 取消收藏店铺（FAVDEL）
 */
public class CollectRemoveTask extends RequestTask {

	public CollectRemoveTask(String loadingText, Context context, ViewGroup viewGroup, String json) {
		super(loadingText, context, viewGroup, json, viewGroup != null);
	}
}
