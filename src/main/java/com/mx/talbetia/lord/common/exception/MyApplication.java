/*
 * Keeps the running application in a static field and sets up Universal Image Loader once at start
 * with its default configuration. Screens read imageLoader and the display options from this
 * instance, so getInstance returns null until onCreate has run.
 */
package com.mx.talbetia.lord.common.exception;

import android.app.Application;
import android.os.StrictMode;

import com.mx.store6893.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用：图片加载器及其显示选项
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	public ImageLoader imageLoader;
	public DisplayImageOptions imageOptions;
	/** 与imageOptions相同 */
	public DisplayImageOptions displayOptions;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that code reached from the rest of onCreate can already call getInstance.
		instance = this;
		// 店铺的活动广告在主线程同步读取（EventLoader）
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// While loading it shows default_pic; an empty address or a failed load shows no_picture.
		// Results are cached in memory and on disk, and PictureUtil reads that disk cache back.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_pic)
				.showImageForEmptyUri(R.drawable.no_picture)
				.showImageOnFail(R.drawable.no_picture)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		displayOptions = imageOptions;
	}
}
