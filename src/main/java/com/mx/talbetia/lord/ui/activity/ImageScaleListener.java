/*
 * Goods detail image listener that applies the given scale type once an image finishes loading.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;

/**
 * 商品详情的图片加载监听（同ScaleImageLoadingListener）
 */
public class ImageScaleListener extends ScaleImageLoadingListener {

	public ImageScaleListener(GoodsDetailsActivity activity, ImageView.ScaleType scaleType) {
		super(activity, scaleType);
	}
}
