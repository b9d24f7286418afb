/*
 * Fills the home page's brand street from a shop list answer. The result list is stored on the
 * activity, the first seven shops' pictures go into the seven logo views, and only the second and
 * third shops' names are shown.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.mx.talbetia.lord.ui.view.ViewHelper;

import java.util.ArrayList;

import callback.TaskCallback;
import model.DataMap;
import task.ShopListTask;

/**
 * 首页品牌街（SHOPLIST）：填brandStreetData，七个图标显示前七个店铺的图片，第二、三个显示店名
 */
public class ShopListCallback extends TaskCallback {

	private final HomeShopActivity activity;

	public ShopListCallback(HomeShopActivity activity, ShopListTask task) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		activity.brandStreetData = (ArrayList<DataMap<String, Object>>) answer.get("result");
		ImageView[] logos = {activity.brandStreetLog1, activity.brandStreetLog2, activity.brandStreetLog3, activity.brandStreetLog4,
				activity.brandStreetLog5, activity.brandStreetLog6, activity.brandStreetLog7};
		// Index 0 is null so name slots line up with logo indices, and only shops 1 and 2 get a
		// name.
		TextView[] names = {null, activity.brandStreetName2, activity.brandStreetName3};
		// Stops at the shorter count, so a three-shop answer fills three logos and leaves the
		// other four as they were.
		for (int i = 0; i < logos.length && i < activity.brandStreetData.size(); i++) {
			DataMap<String, Object> shop = activity.brandStreetData.get(i);
			ViewHelper.loadImage(String.valueOf(shop.get("pic")), logos[i], ImageView.ScaleType.CENTER_CROP);
			if (i < names.length && names[i] != null) {
				names[i].setText(String.valueOf(shop.get("app_name")));
			}
		}
	}
}
