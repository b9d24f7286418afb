/*
 * Mall category request whose loading dialog is shown or not as the caller decides.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 商城分类（MALLTYPE）
 */
public class MallTypeTask extends RequestTask {

	public MallTypeTask(String loadingText, Context context, ViewGroup viewGroup, String json, boolean showLoading) {
		super(loadingText, context, viewGroup, json, showLoading);
	}
}
