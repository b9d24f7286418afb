/*
 * Toggles the cart adapter's editing mode and relabels the button finish or edit to match the new
 * state.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.store6893.R;

/**
 * 购物车编辑按钮：切换列表的编辑模式（每行可移出购物车），按钮文字在“编辑”和“完成”间切换
 */
public class CartEditorClickListener implements View.OnClickListener {

	private final HomeShopActivity activity;

	public CartEditorClickListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 购物车的回答到达之前还没有列表
		if (activity.cartAdapter == null) {
			return;
		}
		// The new mode is derived from the adapter's own state, which keeps the button label and
		// the list in step.
		boolean editing = !activity.cartAdapter.isEditing();
		activity.cartAdapter.setEditing(editing);
		activity.cartEditorText.setText(editing ? R.string.finish : R.string.edit);
	}
}
