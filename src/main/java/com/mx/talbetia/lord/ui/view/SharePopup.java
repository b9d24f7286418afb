/*
 * Popup window for sharing whose close dismisses it only while it is showing.
 */
package com.mx.talbetia.lord.ui.view;

import android.widget.PopupWindow;

/**
 * 分享弹框
 */
public class SharePopup extends PopupWindow {

	/** 关闭（显示时） */
	public void close() {
		if (isShowing()) {
			dismiss();
		}
	}
}
