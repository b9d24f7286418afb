/*
 * Opens ProductListActivity for a second-level category taken from brandFilterData.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mx.talbetia.lord.ui.view.ActivityStarter;

/**
 * 二级分类点击：打开该分类的商品列表。列表头是广告图，所以位置减一
 */
public class CategoryDetailClickListener implements AdapterView.OnItemClickListener {

	private final HomeShopActivity activity;

	public CategoryDetailClickListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the billboard header, so taps on it are ignored; position 3 maps to
		// brandFilterData index 2.
		if (position > 0) {
			ActivityStarter.startWithList(position - 1, activity, ProductListActivity.class, "HOMESHOP", activity.brandFilterData);
		}
	}
}
