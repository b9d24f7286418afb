/*
 * Reuses AddFavoriteCallback unchanged: a successful add shows the answer's msg as a toast.
 */
package com.mx.talbetia.lord.ui.activity;

/**
 * 加入购物车（ADDCAR）：同收藏，提示服务器的回答
 */
public class AddCartCallback extends AddFavoriteCallback {

	public AddCartCallback(GoodsDetailsActivity activity) {
		super(activity);
	}
}
