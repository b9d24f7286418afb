/*
 * Fills the home page early-buy panel from the answer's result list, using only its first entry.
 * It then starts a countdown that ticks each second and writes the days, hours, minutes and
 * seconds left until the end time.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.CountDownTimer;
import android.widget.ImageView;

import com.mx.store6893.R;
import com.mx.talbetia.lord.ui.view.ViewHelper;

import java.util.ArrayList;

import callback.TaskCallback;
import config.Global;
import model.DataMap;
import task.EarlyBuyTask;

/**
 * 首页抢先购（BUYEARLY）：填Global.earlyBuyData，显示第一件的图片、名称、原价、抢购价，
 * 并每秒更新到结束时间（end，秒）的倒计时
 */
public class EarlyBuyCallback extends TaskCallback {

	private final HomeShopActivity activity;

	public EarlyBuyCallback(HomeShopActivity activity, EarlyBuyTask task) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		Global.earlyBuyData = (ArrayList<DataMap<String, Object>>) answer.get("result");
		// An empty result leaves the panel as it was and starts no timer.
		if (Global.earlyBuyData.isEmpty()) {
			return;
		}
		DataMap<String, Object> goods = Global.earlyBuyData.get(0);
		ViewHelper.loadImage(String.valueOf(goods.get("picture")), activity.startEarlyLog, ImageView.ScaleType.CENTER_CROP);
		activity.startEarlyDescribe.setText(String.valueOf(goods.get("name")));
		String currency = activity.getString(R.string.currency_symbol);
		activity.startEarlyOriginalPrice.setText(currency + goods.get("oprice"));
		activity.startEarlyDiscountPrice.setText(currency + goods.get("price"));
		// The end time is in seconds and the clock is in milliseconds, so end is scaled by 1000;
		// an end time already past gives a negative value.
		long left = Long.parseLong(goods.get("end").toString()) * 1000 - System.currentTimeMillis();
		// A negative remainder is clamped to 0, so the timer finishes at once and onFinish shows
		// all zeros.
		new CountDownTimer(Math.max(left, 0), 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Once activeFlag is false, the timer cancels itself instead of writing to the
				// activity's views.
				if (activity.activeFlag) {
					show(millisUntilFinished / 1000);
				} else {
					cancel();
				}
			}

			@Override
			public void onFinish() {
				show(0);
			}
		}.start();
	}

	/**
	 * Splits the seconds into units. For example, 93784 s gives 1 day; 2 h, since 93784/3600 is 26
	 * and 26%24 is 2; 3 min, since 1563%60 is 3; and 4 s.
	 */
	private void show(long seconds) {
		activity.startEarlyDay.setText(activity.getString(R.string.early_day, seconds / 86400));
		activity.startEarlyHour.setText(activity.getString(R.string.early_hour, seconds / 3600 % 24));
		activity.startEarlyMinute.setText(activity.getString(R.string.early_minute, seconds / 60 % 60));
		activity.startEarlySecond.setText(activity.getString(R.string.early_second, seconds % 60));
	}
}
