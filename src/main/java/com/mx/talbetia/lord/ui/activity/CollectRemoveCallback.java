/*
 * Reuses the collect answer handling unchanged: it shows the message, then reloads the store
 * detail.
 */
package com.mx.talbetia.lord.ui.activity;

/**
 * 取消收藏店铺（FAVDEL）的回答：与收藏的回答一样处理
 */
public class CollectRemoveCallback extends CollectAddCallback {

	public CollectRemoveCallback(HomeStoreActivity activity, String currentLay) {
		super(activity, currentLay);
	}
}
