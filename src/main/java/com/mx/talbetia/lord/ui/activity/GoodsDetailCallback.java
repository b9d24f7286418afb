/*
 * Fills the goods detail screen from one answer. The result is stored on the activity and in
 * AppCache, and a price range is derived from the base price and every spec price. Text fields are
 * set, an early-bird countdown starts when its end time lies ahead, and the image pager is built
 * with its dots. The helpers text and number turn missing values into an empty string or 0.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.mx.store6893.R;
import com.mx.talbetia.lord.common.exception.MyApplication;

import java.util.ArrayList;

import appdata.AppCache;
import goodsdetail.GoodsDetailTask;
import model.DataMap;
import callback.TaskCallback;

/**
 * 商品详情（GINFO）：填goodsInfo和详情缓存，显示商品信息、价格区间、早鸟倒计时和轮播图
 */
public class GoodsDetailCallback extends TaskCallback {

	private final GoodsDetailsActivity activity;

	public GoodsDetailCallback(GoodsDetailsActivity activity, GoodsDetailTask task) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		DataMap<String, Object> info = (DataMap<String, Object>) answer.get("result");
		activity.goodsInfo = info;
		AppCache.goodsDetailInfo = info;
		// The specs entry must be a list, possibly empty, because the price loop below iterates it
		// directly.
		AppCache.goodsDetailSpecs = (ArrayList<DataMap<String, Object>>) info.get("specs");

		//价格：有多个规格时显示最低价-最高价
		activity.goodsPrice = number(info.get("price"));
		// Both bounds start at the base price, so the goods' own price joins the range. For
		// example, base 10 with specs 8 and 12 shows 8-12; with no specs it shows just 10.
		activity.minPrice = activity.goodsPrice;
		activity.maxPrice = activity.goodsPrice;
		for (DataMap<String, Object> spec : AppCache.goodsDetailSpecs) {
			activity.minPrice = Math.min(activity.minPrice, number(spec.get("price")));
			activity.maxPrice = Math.max(activity.maxPrice, number(spec.get("price")));
		}
		String symbol = activity.getString(R.string.currency_symbol);
		// The range collapses to a single price when min equals max, using an exact float
		// comparison.
		activity.priceText.setText(symbol + activity.priceFormat.format(activity.minPrice)
				+ (activity.minPrice == activity.maxPrice ? "" : "-" + activity.priceFormat.format(activity.maxPrice)));
		activity.originalPriceText.setText(symbol + activity.priceFormat.format(number(info.get("oprice"))));

		// A stock of 0 or below makes the sold label visible further down.
		activity.goodsStock = number(info.get("stock"));
		activity.goodsNameText.setText(text(info, "name"));
		activity.salesText.setText(activity.getString(R.string.goods_sales, text(info, "sales")));
		activity.amountText.setText(activity.getString(R.string.goods_stock, text(info, "stock")));
		activity.storeNameText.setText(text(info, "shop_name"));
		MyApplication.getInstance().imageLoader.displayImage(text(info, "logo"), activity.storeLogo,
				MyApplication.getInstance().imageOptions, new ImageScaleListener(activity, ImageView.ScaleType.FIT_CENTER));
		activity.warrantyDateText.setText(activity.getString(R.string.goods_warranty, text(info, "warranty")));
		// The warranty row hides when the server sends no warranty or an empty one.
		activity.warrantyLayout.setVisibility(text(info, "warranty").length() == 0 ? View.GONE : View.VISIBLE);
		activity.detailInfoText.setText(text(info, "info"));
		activity.soldLabels.setVisibility(activity.goodsStock <= 0 ? View.VISIBLE : View.GONE);

		activity.kefuPhone = text(info, "kefu_phone");
		activity.kefuAddress = text(info, "kefu_time");
		activity.shareTitle = text(info, "share_title");
		activity.shareContent = text(info, "share_content");
		activity.shareUrl = text(info, "share_url");

		//早鸟倒计时（early_end为结束时间，单位秒）
		long left = text(info, "early_end").length() == 0 ? 0
				: Long.parseLong(text(info, "early_end")) * 1000 - System.currentTimeMillis();
		activity.startEarlyLayout.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
		if (left > 0) {
			// Counts down from the remaining milliseconds, ticking once per second.
			new CountDownTimer(left, 1000) {
				@Override
				public void onTick(long millis) {
					// Stops the timer once the activity is finishing, so a closing screen is not
					// updated.
					if (activity.isFinishing()) {
						cancel();
						return;
					}
					// Splits the remaining seconds into days, then hours mod 24, minutes mod 60
					// and seconds mod 60.
					long seconds = millis / 1000;
					activity.earlyDayText.setText(activity.getString(R.string.early_day, seconds / 86400));
					activity.earlyHourText.setText(activity.getString(R.string.early_hour, seconds / 3600 % 24));
					activity.earlyMinuteText.setText(activity.getString(R.string.early_minute, seconds / 60 % 60));
					activity.earlySecondText.setText(activity.getString(R.string.early_second, seconds % 60));
				}

				@Override
				public void onFinish() {
					// When the early period runs out, the whole panel hides.
					activity.startEarlyLayout.setVisibility(View.GONE);
				}
			}.start();
		}

		//轮播图
		activity.imageUrls = (ArrayList<String>) info.get("pictures");
		// Runs after imageUrls is set above; pagerAdapter is read only after this call, and
		// setupDots runs last.
		activity.setupImagePager();
		activity.viewPager.setAdapter(activity.pagerAdapter);
		activity.viewPager.setOnPageChangeListener(activity.new ImagePageChangeListener());
		activity.setupDots();
	}

	/**
	 * Reads a field as text, giving an empty string when the key is missing or maps to null.
	 */
	private static String text(DataMap<String, Object> info, String key) {
		return info.get(key) == null ? "" : info.get(key).toString();
	}

	/**
	 * Parses a value as a float. Null or empty text gives 0; other non-numeric text makes
	 * Float.parseFloat throw NumberFormatException.
	 */
	private static float number(Object value) {
		return value == null || value.toString().length() == 0 ? 0 : Float.parseFloat(value.toString());
	}
}
