/*
 * Forwards a pager image click to the activity's own onClick with the graphic details view, so
 * both share one path. The clicked view's context must be the GoodsDetailsActivity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.store6893.R;

/**
 * 点轮播图的图片：同图文详情按钮，打开图文详情
 */
public class PagerImageClickListener implements View.OnClickListener {

	public PagerImageClickListener(GoodsDetailsActivity.ImagePagerAdapter adapter, int position) {
		// 界面由点击的图片给出
	}

	@Override
	public void onClick(View v) {
		GoodsDetailsActivity activity = (GoodsDetailsActivity) v.getContext();
		activity.onClick(activity.findViewById(R.id.graphic_details));
	}
}
