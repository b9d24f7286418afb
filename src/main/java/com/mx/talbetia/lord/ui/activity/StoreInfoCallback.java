package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import callback.TaskCallback;
import com.mx.talbetia.lord.ui.view.ViewUtil;
import model.DataMap;
import task.StoreInfoTask;

/**
 * 店铺详情（STOREINFO）的回答：填storeInfo，绑定发出请求的页面（店铺首页或联系卖家）的店铺信息和品牌图片，结束首页的下拉刷新
 */
public class StoreInfoCallback extends TaskCallback {

	private final HomeStoreActivity activity;
	private final String currentLay;

	public StoreInfoCallback(HomeStoreActivity activity, StoreInfoTask task, String currentLay, Context context) {
		this.activity = activity;
		this.currentLay = currentLay;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		HomeStoreActivity a = activity;
		a.storeInfo = (DataMap<String, Object>) answer.get("result");
		a.homeRefreshView.onHeaderRefreshComplete();
		if ("contactseller".equals(currentLay)) {
			a.bindStoreHeader(a.contactLogo, a.contactNameText, a.contactFansText, a.contactAllBabyText, a.contactNewText,
					a.contactDiscountText, a.contactBroadcastText, a.contactCollectionText, a.storeInfo);
			setText(a.introContentText, "info");
			setText(a.addressContentText, "address");
			setText(a.serviceTelephoneText, "phone");
			setText(a.shopkeeperText, "app_name");
		} else if ("storehome".equals(currentLay)) {
			a.bindStoreHeader(a.headerLogo, a.headerNameText, a.headerFansText, a.headerAllBabyText, a.headerNewText,
					a.headerDiscountText, a.headerBroadcastText, a.collectionText, a.storeInfo);
		}
		if (a.storeInfo.get("brand") != null && !a.storeInfo.get("brand").equals("")) {
			ViewUtil.loadImage(a.storeInfo.get("brand").toString(), a.headerImage, ImageView.ScaleType.CENTER_CROP);
		}
	}

	private void setText(TextView view, String key) {
		if (activity.storeInfo.get(key) != null && !activity.storeInfo.get(key).equals("")) {
			view.setText(activity.storeInfo.get(key).toString());
		}
	}
}
