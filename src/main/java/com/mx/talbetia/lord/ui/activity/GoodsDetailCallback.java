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
import task.ExecuteParam;

/**
 * 商品详情（GINFO）：填goodsInfo和详情缓存，显示商品信息、价格区间、早鸟倒计时和轮播图
 */
public class GoodsDetailCallback extends ExecuteParam {

	private final GoodsDetailsActivity activity;

	public GoodsDetailCallback(GoodsDetailsActivity activity, GoodsDetailTask task) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataMap<String, Object> answer) {
		final GoodsDetailsActivity a = activity;
		DataMap<String, Object> info = (DataMap<String, Object>) answer.get("result");
		a.goodsInfo = info;
		AppCache.goodsDetailInfo = info;
		AppCache.goodsDetailSpecs = (ArrayList<DataMap<String, Object>>) info.get("specs");

		//价格：有多个规格时显示最低价-最高价
		a.goodsPrice = number(info.get("price"));
		a.minPrice = a.goodsPrice;
		a.maxPrice = a.goodsPrice;
		for (DataMap<String, Object> spec : AppCache.goodsDetailSpecs) {
			a.minPrice = Math.min(a.minPrice, number(spec.get("price")));
			a.maxPrice = Math.max(a.maxPrice, number(spec.get("price")));
		}
		String symbol = a.getString(R.string.currency_symbol);
		a.priceText.setText(symbol + a.priceFormat.format(a.minPrice)
				+ (a.minPrice == a.maxPrice ? "" : "-" + a.priceFormat.format(a.maxPrice)));
		a.originalPriceText.setText(symbol + a.priceFormat.format(number(info.get("oprice"))));

		a.goodsStock = number(info.get("stock"));
		a.goodsNameText.setText(text(info, "name"));
		a.salesText.setText(a.getString(R.string.goods_sales, text(info, "sales")));
		a.amountText.setText(a.getString(R.string.goods_stock, text(info, "stock")));
		a.storeNameText.setText(text(info, "shop_name"));
		MyApplication.getInstance().imageLoader.displayImage(text(info, "logo"), a.storeLogo,
				MyApplication.getInstance().imageOptions, new ImageScaleListener(a, ImageView.ScaleType.FIT_CENTER));
		a.warrantyDateText.setText(a.getString(R.string.goods_warranty, text(info, "warranty")));
		a.warrantyLayout.setVisibility(text(info, "warranty").length() == 0 ? View.GONE : View.VISIBLE);
		a.detailInfoText.setText(text(info, "info"));
		a.soldLabels.setVisibility(a.goodsStock <= 0 ? View.VISIBLE : View.GONE);

		a.kefuPhone = text(info, "kefu_phone");
		a.kefuAddress = text(info, "kefu_time");
		a.shareTitle = text(info, "share_title");
		a.shareContent = text(info, "share_content");
		a.shareUrl = text(info, "share_url");

		//早鸟倒计时（early_end为结束时间，单位秒）
		long left = text(info, "early_end").length() == 0 ? 0
				: Long.parseLong(text(info, "early_end")) * 1000 - System.currentTimeMillis();
		a.startEarlyLayout.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
		if (left > 0) {
			new CountDownTimer(left, 1000) {
				@Override
				public void onTick(long millis) {
					if (a.isFinishing()) {
						cancel();
						return;
					}
					long seconds = millis / 1000;
					a.earlyDayText.setText(a.getString(R.string.early_day, seconds / 86400));
					a.earlyHourText.setText(a.getString(R.string.early_hour, seconds / 3600 % 24));
					a.earlyMinuteText.setText(a.getString(R.string.early_minute, seconds / 60 % 60));
					a.earlySecondText.setText(a.getString(R.string.early_second, seconds % 60));
				}

				@Override
				public void onFinish() {
					a.startEarlyLayout.setVisibility(View.GONE);
				}
			}.start();
		}

		//轮播图
		a.imageUrls = (ArrayList<String>) info.get("pictures");
		a.setupImagePager();
		a.viewPager.setAdapter(a.pagerAdapter);
		a.viewPager.setOnPageChangeListener(a.new ImagePageChangeListener());
		a.setupDots();
	}

	private static String text(DataMap<String, Object> info, String key) {
		return info.get(key) == null ? "" : info.get(key).toString();
	}

	private static float number(Object value) {
		return value == null || value.toString().length() == 0 ? 0 : Float.parseFloat(value.toString());
	}
}
