package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class CameraPictureClickListener implements android.content.DialogInterface.OnClickListener {

	public CameraPictureClickListener(HomeShopActivity.MyCenterClickListener listener) {
		// SKELETON
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
