/*
 * Main-thread handler that ShoppingCartAdapter signals after a removal; it clears the global cart
 * summary and selections, then reloads the cart.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import config.Global;

/**
 * 商品移出购物车后重新加载购物车
 */
public class CartHandler extends Handler {

	private final HomeShopActivity activity;

	public CartHandler(HomeShopActivity activity) {
		// Bound to the main looper, so the reload runs on the UI thread whichever thread sends the
		// message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The cart state is reset before loading, so nothing from the previous cart remains when
		// the reload starts.
		Global.cartSummary = null;
		Global.cartShopGoods = new HashMap<>();
		Global.cartSelectedGoods = new HashMap<>();
		activity.loadShoppingCart("", null, false);
	}
}
