/*
 * Static view helpers: a scale click animation reachable under three names, image loading through
 * the application's shared image loader, and a customer service dialog with a dial button,
 * reachable under two names.
 */
package com.mx.talbetia.lord.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.mx.store6893.R;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.ui.activity.ScaleImageLoadingListener;

/**
 * 视图工具：点击效果、图片加载、客服对话框
 */
public class ViewHelper {

	/**
	 * 点击效果：视图缩放到scale后恢复
	 */
	public static void animateClick(View view, float scale) {
		// Scales about the view's centre. REVERSE with one repeat plays 100 ms out to scale and
		// 100 ms back, so 0.9 shrinks the view and then returns it to full size.
		ScaleAnimation animation = new ScaleAnimation(1f, scale, 1f, scale,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(1);
		view.startAnimation(animation);
	}

	/** 同animateClick */
	public static void clickAnimation(View view, float scale) {
		animateClick(view, scale);
	}

	/** 同animateClick */
	public static void clickEffect(View view, float scale) {
		animateClick(view, scale);
	}

	/**
	 * 用应用的图片加载器加载图片，加载完成后设置scaleType
	 */
	public static void loadImage(String url, ImageView imageView, ImageView.ScaleType scaleType) {
		MyApplication application = MyApplication.getInstance();
		// Uses the image options held by MyApplication, so every caller shares the same loader
		// settings.
		application.imageLoader.displayImage(url, imageView, application.imageOptions,
				new ScaleImageLoadingListener(imageView.getContext(), scaleType));
	}

	/**
	 * 客服对话框：电话和业务时间（或地址），“拨打”按钮打开拨号界面
	 */
	public static void showServiceDialog(final Context context, final String phone, String businessTime) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.customer_service)
				.setMessage(context.getString(R.string.service_phone) + phone + "\n" + businessTime)
				.setPositiveButton(R.string.dial, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_DIAL only opens the dialer with the number filled in; it does not
						// place the call.
						context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	/** 同showServiceDialog */
	public static void showContactDialog(Context context, String phone, String address) {
		showServiceDialog(context, phone, address);
	}
}
