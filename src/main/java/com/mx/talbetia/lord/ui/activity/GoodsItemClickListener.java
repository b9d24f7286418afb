/*
 * Opens the goods detail screen for one recommended item, passing the item's id as the gid extra
 * after a click effect.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import com.mx.talbetia.lord.ui.view.ViewUtil;
import model.DataMap;

/**
 * 推荐商品点击：打开该商品的详情
 */
public class GoodsItemClickListener implements View.OnClickListener {

	private final ArrayList<DataMap<String, Object>> goodsList;
	private final int index;
	private final RelativeLayout layout;
	private final Context context;

	public GoodsItemClickListener(HomeStoreActivity activity, ArrayList<DataMap<String, Object>> goodsList, int index,
								  RelativeLayout layout, Context context) {
		this.goodsList = goodsList;
		this.index = index;
		this.layout = layout;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Plays the 0.9 click effect on the item's layout before the new screen starts.
		ViewUtil.clickEffect(layout, 0.9f);
		Intent intent = new Intent(context, GoodsDetailsActivity.class);
		// The list is read at click time, so the id comes from whatever item sits at index then;
		// an index past the end throws.
		intent.putExtra("gid", goodsList.get(index).get("id").toString());
		context.startActivity(intent);
	}
}
