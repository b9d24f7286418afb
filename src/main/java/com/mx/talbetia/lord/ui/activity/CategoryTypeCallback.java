/*
 * Handles a TYPETWO answer on HomeShopActivity: loads the billboard picture and fills the
 * second-level category list from result.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;

import com.mx.talbetia.lord.ui.view.ViewHelper;

import java.util.ArrayList;

import adapter.CategoryDetailAdapter;
import callback.TaskCallback;
import model.DataMap;
import task.CategoryTypeTask;

/**
 * 二级分类（TYPETWO）：显示该分类的广告图，把二级分类放进brandFilterData
 * （refreshCategoryGoods已清空它）和分类详情列表
 */
public class CategoryTypeCallback extends TaskCallback {

	private final HomeShopActivity activity;

	public CategoryTypeCallback(HomeShopActivity activity, CategoryTypeTask task) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		ArrayList<DataMap<String, Object>> types = (ArrayList<DataMap<String, Object>>) answer.get("result");
		ViewHelper.loadImage(String.valueOf(answer.get("billboard")), activity.categoryBillboardPic, ImageView.ScaleType.CENTER_CROP);
		// A null list marks the first answer, and that list becomes the adapter's backing list.
		// Later answers are appended to the same list, so the adapter shows them after
		// notifyDataSetChanged; after refreshCategoryGoods empties it, an answer with 4 types
		// gives 4 rows.
		if (activity.brandFilterData == null) {
			activity.brandFilterData = types;
			activity.categoryDetailAdapter = new CategoryDetailAdapter(activity, activity.brandFilterData);
			activity.categoryDetailList.setAdapter(activity.categoryDetailAdapter);
		} else {
			activity.brandFilterData.addAll(types);
			activity.categoryDetailAdapter.notifyDataSetChanged();
		}
	}
}
