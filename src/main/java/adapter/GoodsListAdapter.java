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

	private final Context context;
	private final ArrayList<DataMap<String, Object>> goods;

	public GoodsListAdapter(Context context, ArrayList<DataMap<String, Object>> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.goods_list_item, parent, false);
		}
		final DataMap<String, Object> item = goods.get(position);
		((TextView) convertView.findViewById(R.id.goods_item_name)).setText(String.valueOf(item.get("name")));
		Object price = item.get("dprice") != null && Float.parseFloat(item.get("dprice").toString()) != 0
				? item.get("dprice") : item.get("price");
		((TextView) convertView.findViewById(R.id.goods_item_price)).setText(context.getString(R.string.currency_symbol) + price);
		ViewHelper.loadImage(String.valueOf(item.get("picture")), (ImageView) convertView.findViewById(R.id.goods_item_pic),
				ImageView.ScaleType.CENTER_CROP);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailsActivity.class);
				intent.putExtra("gid", item.get("id").toString());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
