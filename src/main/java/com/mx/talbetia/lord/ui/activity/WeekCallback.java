/*
 * Stores the store category answer on the activity as categoryList. It then passes that same list,
 * with the category gallery view, to bindCategoryGallery, so the gallery and the stored list
 * always come from one answer.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;

import java.util.ArrayList;

import callback.TaskCallback;
import model.DataMap;
import task.WeekTask;

/**
 * 店铺分类（WEEK）的回答：填categoryList并生成分类条
 */
public class WeekCallback extends TaskCallback {

	private final HomeStoreActivity activity;
	private final Context context;

	public WeekCallback(HomeStoreActivity activity, WeekTask task, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		activity.categoryList = (ArrayList<DataMap<String, Object>>) answer.get("result");
		activity.bindCategoryGallery(context, activity.categoryList, activity.categoryGallery);
	}
}
