/*
 * Looks up an image only in the application-wide image loader's disk cache and decodes the cached
 * file into a bitmap.
 */
package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * 本地图片
 */
public class PictureUtil {

	/**
	 * 已保存在设备上（图片加载器的磁盘缓存里）的图片；没有时返回null，不下载
	 */
	public static Bitmap getLocalPicture(String url, Context context) {
		// Assumes the application context is MyApplication, whose imageLoader was initialized in
		// onCreate.
		MyApplication application = (MyApplication) context.getApplicationContext();
		File file = DiskCacheUtils.findInCache(url, application.imageLoader.getDiskCache());
		// A cache miss returns null without any network access; decodeFile can also return null
		// for a file it cannot decode.
		return file == null ? null : BitmapFactory.decodeFile(file.getPath());
	}
}
