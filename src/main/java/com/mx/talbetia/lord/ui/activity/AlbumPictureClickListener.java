/*
 * Opens the system gallery picker from the activity that owns the dialog. Request code 2 lets
 * onActivityResult tell the result apart from the camera's code 1.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 头像对话框的相册按钮：从相册选一张图片，图片回到HomeShopActivity.onActivityResult
 */
public class AlbumPictureClickListener implements DialogInterface.OnClickListener {

	static final int REQUEST_CODE = 2;

	public AlbumPictureClickListener(HomeShopActivity.MyCenterClickListener listener) {
		// 界面从对话框取得：监听器够不到它所在的界面
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity is found from the dialog's context through
		// CameraPictureClickListener.activityOf.
		CameraPictureClickListener.activityOf(dialog).startActivityForResult(
				new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE);
	}
}
