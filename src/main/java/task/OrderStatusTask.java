/*
 * Order status count request that shows the loading dialog only when given a view group.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 订单状态数量（ORDERSTATUS）
 */
public class OrderStatusTask extends RequestTask {

	public OrderStatusTask(String loadingText, Context context, ViewGroup viewGroup, String json) {
		super(loadingText, context, viewGroup, json, viewGroup != null);
	}
}
