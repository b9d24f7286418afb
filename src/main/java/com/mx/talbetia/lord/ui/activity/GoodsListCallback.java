/*
 * Picks either the new-goods list or the all-goods list by layout name. Each has its own shared
 * list, adapter, first-load flag and footer views. After a page is merged, the chosen list and
 * adapter are written back.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;

import adapter.GoodsListAdapter;
import config.AppState;
import model.DataMap;
import task.GoodsListTask;

/**
 * 店铺新品（NEWGOOD，首页列表）和全部商品（GLIST）的回答。第一页（firstLoad、allGoodsFirstLoad：首次加载或下拉刷新；
 * 或共享列表已被另一个店铺清空）换成新的列表，之后的页接在后面。收到后隐藏“加载中”，这一页为空时显示“没有更多”，结束下拉刷新
 */
public class GoodsListCallback extends PageCallback {

	private final HomeStoreActivity activity;
	private final Context context;
	private final boolean newGoods;

	public GoodsListCallback(HomeStoreActivity activity, String currentLay, Context context, GoodsListTask task, boolean isLoading) {
		// Any layout name other than NEWGOOD is treated as the all-goods list.
		super(currentLay.equals("NEWGOOD") ? activity.loadingLayout : activity.allGoodsLoadingLayout,
				currentLay.equals("NEWGOOD") ? activity.noGoodsText : activity.allGoodsNoGoodsText,
				currentLay.equals("NEWGOOD") ? activity.homeRefreshView : activity.allGoodsRefreshView);
		this.activity = activity;
		this.context = context;
		newGoods = currentLay.equals("NEWGOOD");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		ArrayList<DataMap<String, Object>> page = (ArrayList<DataMap<String, Object>>) answer.get("result");
		ArrayList<DataMap<String, Object>> list = newGoods ? AppState.newGoodsList : AppState.allGoodsList;
		// 全部商品的列表用discountGoodsAdapter
		GoodsListAdapter adapter = newGoods ? activity.newGoodsAdapter : activity.discountGoodsAdapter;
		// A null shared list also forces a fresh list, even when the first-load flag is false.
		if (list == null || (newGoods ? activity.firstLoad : activity.allGoodsFirstLoad)) {
			list = new ArrayList<DataMap<String, Object>>();
			// A new adapter is built on the new list and set on the list view, because the old
			// adapter still holds the old list.
			adapter = new GoodsListAdapter(context, list);
			ListView listView = newGoods ? activity.homeListView : activity.allGoodsListView;
			listView.setAdapter(adapter);
		}
		// Appending after the reset covers both cases: on a first page, the fresh list ends up
		// holding exactly this page.
		list.addAll(page);
		adapter.notifyDataSetChanged();
		if (newGoods) {
			// Clearing the flag makes the next page append. Writing the list and adapter back
			// keeps the shared state and the activity on the same objects.
			activity.firstLoad = false;
			AppState.newGoodsList = list;
			activity.newGoodsAdapter = adapter;
		} else {
			activity.allGoodsFirstLoad = false;
			AppState.allGoodsList = list;
			activity.discountGoodsAdapter = adapter;
		}
		pageArrived(page.isEmpty());
	}
}
