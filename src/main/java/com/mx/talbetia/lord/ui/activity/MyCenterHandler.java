/*
 * Resets the my-center header to the guest state and restores the plain cart icon. Every message
 * does this, whatever its what value.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.mx.store6893.R;

/**
 * 退出登录后（设置弹窗）把我的中心换回游客的头部，购物车按钮换回普通图标
 */
public class MyCenterHandler extends Handler {

	private final HomeShopActivity activity;

	public MyCenterHandler(HomeShopActivity activity) {
		// Bound to the main looper, so messages sent from any thread touch views on the UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.myCenterSetupText.setText(R.string.the_login);
		activity.myCenterAccountNum.setText(R.string.tourists);
		activity.myCenterHeadImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.head));
		Drawable icon = activity.getResources().getDrawable(R.drawable.shopping_cart_log);
		// setCompoundDrawables needs bounds, so they are set to the drawable's minimum size first.
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		((TextView) activity.findViewById(R.id.shopping_cart_title)).setCompoundDrawables(null, icon, null, null);
	}
}
