/*
 * Stores a store info answer on the store activity and fills the layout named by currentLay. The
 * value contactseller fills the contact-seller header plus the intro, address, phone and
 * shopkeeper texts. The value storehome fills the store home header, and any other value binds no
 * header. In every case the home pull-refresh is ended, and a non-empty brand image is loaded into
 * the header image.
 */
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
		activity.storeInfo = (DataMap<String, Object>) answer.get("result");
		activity.homeRefreshView.onHeaderRefreshComplete();
		if ("contactseller".equals(currentLay)) {
			activity.bindStoreHeader(activity.contactLogo, activity.contactNameText, activity.contactFansText, activity.contactAllBabyText, activity.contactNewText,
					activity.contactDiscountText, activity.contactBroadcastText, activity.contactCollectionText, activity.storeInfo);
			setText(activity.introContentText, "info");
			setText(activity.addressContentText, "address");
			setText(activity.serviceTelephoneText, "phone");
			setText(activity.shopkeeperText, "app_name");
		} else if ("storehome".equals(currentLay)) {
			activity.bindStoreHeader(activity.headerLogo, activity.headerNameText, activity.headerFansText, activity.headerAllBabyText, activity.headerNewText,
					activity.headerDiscountText, activity.headerBroadcastText, activity.collectionText, activity.storeInfo);
		}
		// A missing or empty brand leaves the header image as it was.
		if (activity.storeInfo.get("brand") != null && !activity.storeInfo.get("brand").equals("")) {
			ViewUtil.loadImage(activity.storeInfo.get("brand").toString(), activity.headerImage, ImageView.ScaleType.CENTER_CROP);
		}
	}

	/**
	 * Sets the text only when the key holds a non-empty value, so absent fields keep the layout's
	 * text; for example, a null phone leaves serviceTelephoneText unchanged.
	 */
	private void setText(TextView view, String key) {
		if (activity.storeInfo.get(key) != null && !activity.storeInfo.get(key).equals("")) {
			view.setText(activity.storeInfo.get(key).toString());
		}
	}
}
