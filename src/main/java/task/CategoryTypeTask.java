/*
 * Second-level category request that shows the loading dialog only when given a view group.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 二级分类（TYPETWO）
 */
public class CategoryTypeTask extends RequestTask {

	public CategoryTypeTask(String loadingText, Context context, ViewGroup viewGroup, String json) {
		super(loadingText, context, viewGroup, json, viewGroup != null);
	}
}
