/*
 * Early-buy request whose loading dialog is shown or not as the caller decides.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 抢先购（BUYEARLY）
 */
public class EarlyBuyTask extends RequestTask {

	public EarlyBuyTask(String loadingText, Context context, ViewGroup viewGroup, String json, boolean showLoading) {
		super(loadingText, context, viewGroup, json, showLoading);
	}
}
