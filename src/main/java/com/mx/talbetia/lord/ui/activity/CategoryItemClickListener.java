/*
 * Serves two screens. As a list listener on the mall category page, it highlights the tapped
 * category and refreshes its second-level categories. As a click listener built for one store
 * category, it opens ProductListActivity with that category's id and name. Each constructor sets
 * up only its own path, so a listener built with the first constructor has null categoryList and
 * context and must not receive onClick.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import model.DataMap;

/**
 * 分类点击：商城分类页里选中点击的分类并加载它的二级分类；店铺首页里打开该分类的商品列表
 */
public class CategoryItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {

	private ArrayList<DataMap<String, Object>> categoryList;
	private int index;
	private Context context;

	public CategoryItemClickListener(HomeShopActivity.HomePagerAdapter adapter) {
		// 界面由点击的列表给出
	}

	public CategoryItemClickListener(HomeStoreActivity activity, ArrayList<DataMap<String, Object>> categoryList,
									 int index, View itemView, Context context) {
		this.categoryList = categoryList;
		this.index = index;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The screen comes from the list's context, which must be HomeShopActivity.
		HomeShopActivity activity = (HomeShopActivity) parent.getContext();
		activity.mallTypeAdapter.setSelected(position);
		// mallTypeData and the adapter rows share indices, so the tapped row's id is read at the
		// same position.
		activity.refreshCategoryGoods(true, activity.mallTypeData.get(position).get("id").toString());
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, ProductListActivity.class);
		intent.putExtra("FROM_LAY", "store_category");
		// String.valueOf keeps a missing id or name from throwing, passing the text null instead.
		intent.putExtra("id", String.valueOf(categoryList.get(index).get("id")));
		intent.putExtra("name", String.valueOf(categoryList.get(index).get("name")));
		context.startActivity(intent);
	}
}
