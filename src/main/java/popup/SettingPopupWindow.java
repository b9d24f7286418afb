/*
 * Settings popup whose content view logs out when tapped. It removes a saved preference, clears
 * Global.userInfo, closes itself and sends message 0 to the handler.
 */
package popup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mx.store6893.R;
import com.mx.talbetia.lord.common.util.PreferenceUtil;

import config.Global;

/**
 * 我的中心的设置弹窗：退出登录清除用户信息和保存的登录状态，再通知handler换回游客界面
 */
public class SettingPopupWindow extends PopupWindow {

	public SettingPopupWindow(Activity activity, final Handler handler) {
		super(LayoutInflater.from(activity).inflate(R.layout.setting_popup, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set so the focusable popup can be dismissed by touching outside
		// it.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		getContentView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences preferences = PreferenceUtil.getInstance().getPreferences();
				// The removed key is the value stored under phone_account, not phone_account
				// itself; commit writes the change synchronously.
				preferences.edit().remove(preferences.getString("phone_account", "")).commit();
				Global.userInfo = null;
				dismiss();
				handler.sendEmptyMessage(0);
			}
		});
	}
}
