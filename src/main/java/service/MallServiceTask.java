/*
 * Mall service info request that shows the loading dialog only when a view group is given.
 */
package service;

import android.content.Context;
import android.view.ViewGroup;

import task.RequestTask;

/**
 * 商城客服信息（MALLSERVICE）
 */
public class MallServiceTask extends RequestTask {

	public MallServiceTask(String loadingText, Context context, ViewGroup viewGroup, String json) {
		super(loadingText, context, viewGroup, json, viewGroup != null);
	}
}
