/*
 * Shows cart items through GoodsListAdapter.bindRow with the cart row layout and price text such
 * as 12.5 × 2, and in editing mode shows a delete button on each row. A delete sends a DELCAR
 * request with the merchant id, the user token and the item id; on success it sends an empty
 * message to the handler, which reloads the cart. The list starts empty and is replaced by
 * setGoods, and both setGoods and setEditing redraw.
 */
package adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.mx.store6893.R;
import com.mx.talbetia.lord.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import callback.TaskCallback;
import cart.ShoppingCartTask;
import config.AppConfig;
import config.Global;
import model.DataMap;

/**
 * 购物车列表：每行一件商品（图片、名称、价格×数量）。编辑模式下每行可移出购物车（DELCAR），
 * 成功后通知handler重新加载购物车
 */
public class ShoppingCartAdapter extends GoodsListAdapter {

	private final Handler handler;
	/**
	 * getView reads this for every row, so a change takes effect on the redraw that setEditing
	 * triggers.
	 */
	private boolean editing = false;

	public ShoppingCartAdapter(Context context, Handler handler) {
		// Starts with an empty list so the adapter can be attached before the cart answer arrives.
		super(context, new ArrayList<DataMap<String, Object>>());
		this.handler = handler;
	}

	public void setGoods(ArrayList<DataMap<String, Object>> goods) {
		this.goods = goods;
		notifyDataSetChanged();
	}

	public boolean isEditing() {
		return editing;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DataMap<String, Object> item = goods.get(position);
		// The price text is composed here: price 12.5 and num 2 give 12.5 × 2, shown after the
		// currency symbol.
		convertView = bindRow(R.layout.shopping_cart_item, convertView, parent, item, item.get("price") + " × " + item.get("num"));
		View delete = convertView.findViewById(R.id.cart_item_delete);
		// Visibility is set on every row, since a recycled row may come from the other mode.
		delete.setVisibility(editing ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				remove(item.get("id").toString());
			}
		});
		return convertView;
	}

	// 移出购物车
	private void remove(String id) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.merchantId);
		// Reads the token from Global.userInfo, so user info must be loaded before a delete is
		// tapped.
		param.put("token", Global.userInfo.get("token"));
		param.put("id", id);
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("request", "DELCAR");
		parameter.put("param", param);
		// A null view group makes ShoppingCartTask pass false as RequestTask's last argument. The
		// callback only sends message 0 to the handler; onFailure is not overridden, so the
		// default toast applies.
		new ShoppingCartTask("", context, null, JsonUtil.toJson(parameter)).execute(new TaskCallback[]{new TaskCallback() {
			@Override
			public void onSuccess(DataMap<String, Object> answer) {
				handler.sendEmptyMessage(0);
			}
		}});
	}
}
