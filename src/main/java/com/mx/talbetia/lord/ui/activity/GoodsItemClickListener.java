package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class GoodsItemClickListener implements android.view.View.OnClickListener {

	public GoodsItemClickListener(HomeStoreActivity activity, java.util.ArrayList<model.DataMap<String, Object>> goodsList, int index, android.widget.RelativeLayout layout, android.content.Context context) {
		// SKELETON
	}

	@Override
	public void onClick(android.view.View v) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
