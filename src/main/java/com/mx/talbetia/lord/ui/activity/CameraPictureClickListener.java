/*
 * Starts the camera from the dialog's activity with request code 1. It also provides activityOf,
 * which the album button uses as well.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 头像对话框的拍照按钮：请相机拍一张照片，照片回到HomeShopActivity.onActivityResult
 */
public class CameraPictureClickListener implements DialogInterface.OnClickListener {

	static final int REQUEST_CODE = 1;

	public CameraPictureClickListener(HomeShopActivity.MyCenterClickListener listener) {
		// 界面从对话框取得：监听器够不到它所在的界面
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activityOf(dialog).startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE);
	}

	/** 对话框所在的界面（对话框的context包着它） */
	static Activity activityOf(DialogInterface dialog) {
		Context context = ((Dialog) dialog).getContext();
		// Unwraps ContextWrapper layers until an Activity is found, because a dialog's context may
		// be a themed wrapper around it. A chain that holds no Activity would fail the cast.
		while (!(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return (Activity) context;
	}
}
