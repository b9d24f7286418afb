/*
 * Image loader listener that sets a fixed scale type on the target view when loading completes.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载完成后设置图片的scaleType（加载中和失败时的占位图保持原来的scaleType）
 */
public class ScaleImageLoadingListener extends SimpleImageLoadingListener {

	private final ImageView.ScaleType scaleType;

	public ScaleImageLoadingListener(Context context, ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	/**
	 * Only a completed image gets the scale type; the view must be an ImageView or the cast fails.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setScaleType(scaleType);
	}
}
