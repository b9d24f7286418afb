/*
 * Shows the home page goods exactly as GoodsListAdapter does, adding nothing of its own.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.DataMap;

/**
 * 商城首页的商品列表（同GoodsListAdapter）
 */
public class HomeGoodsAdapter extends GoodsListAdapter {

	public HomeGoodsAdapter(Context context, ArrayList<DataMap<String, Object>> goods) {
		super(context, goods);
	}
}
