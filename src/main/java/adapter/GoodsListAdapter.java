/*
 * Lists goods as rows of picture, name and price, and each row opens GoodsDetailsActivity with the
 * goods id as the gid extra. bindRow fills a row from a given layout and is package-visible so
 * subclasses can reuse it; ShoppingCartAdapter passes its own layout and price text. The goods
 * field is neither private nor final, so a subclass can swap the list, and getCount treats null as
 * empty.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.store6893.R;
import com.mx.talbetia.lord.ui.activity.GoodsDetailsActivity;
import com.mx.talbetia.lord.ui.view.ViewHelper;

import java.util.ArrayList;

import model.DataMap;

/**
 * 商品列表：图片、名称、价格（dprice不为0时显示dprice），点击一行打开商品详情
 */
public class GoodsListAdapter extends BaseAdapter {

	final Context context;
	ArrayList<DataMap<String, Object>> goods;

	public GoodsListAdapter(Context context, ArrayList<DataMap<String, Object>> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing instead of failing.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DataMap<String, Object> item = goods.get(position);
		// dprice is used only when present and nonzero: with dprice 0 and price 12.5 the row shows
		// 12.5, and with dprice 9.9 it shows 9.9. A dprice text that is not a number makes
		// parseFloat throw.
		Object price = item.get("dprice") != null && Float.parseFloat(item.get("dprice").toString()) != 0
				? item.get("dprice") : item.get("price");
		convertView = bindRow(R.layout.goods_list_item, convertView, parent, item, price);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailsActivity.class);
				// The id goes as text through toString, so a number parsed by JsonUtil keeps the
				// digits it had in the JSON.
				intent.putExtra("gid", item.get("id").toString());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/** 一行商品（row为null时由layout新建）：名称、货币符号加price、图片（购物车也用） */
	View bindRow(int layout, View row, ViewGroup parent, DataMap<String, Object> item, Object price) {
		// A recycled row is reused as it is; only a null row is inflated, with attachToRoot false
		// because the list adds the row itself.
		if (row == null) {
			row = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		((TextView) row.findViewById(R.id.goods_item_name)).setText(String.valueOf(item.get("name")));
		((TextView) row.findViewById(R.id.goods_item_price)).setText(context.getString(R.string.currency_symbol) + price);
		// The price line above is the currency string followed by price's toString, for example
		// the symbol then 9.9; the cart passes composed text such as 12.5 × 2 instead.
		ViewHelper.loadImage(String.valueOf(item.get("picture")), (ImageView) row.findViewById(R.id.goods_item_pic),
				ImageView.ScaleType.CENTER_CROP);
		return row;
	}
}
