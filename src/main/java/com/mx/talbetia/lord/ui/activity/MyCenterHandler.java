package com.mx.talbetia.lord.ui.activity;

/** SKELETON */
public class MyCenterHandler extends android.os.Handler {

	public MyCenterHandler(HomeShopActivity activity) {
		// SKELETON
	}
}
