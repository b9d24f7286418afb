/*
 * Lists shops as cells of picture and name, and tapping a cell starts HomeStoreActivity with the
 * tapped position and the whole shop list. The base ArrayAdapter inflates the cell layout and puts
 * each element's toString in the text view. getView then overwrites that text and loads the
 * picture through CategoryDetailAdapter.bindItem, reading the keys app_name and pic.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.mx.store6893.R;
import com.mx.talbetia.lord.ui.activity.HomeStoreActivity;
import com.mx.talbetia.lord.ui.view.ActivityStarter;

import java.util.ArrayList;
import java.util.List;

import model.DataMap;

/**
 * 品牌页店铺列表：店铺图片和名称，点击一行打开该店铺
 */
public class BrandShopAdapter extends ArrayAdapter<Object> {

	private final Activity activity;
	/**
	 * The same list reference handed to the base adapter, kept typed so getView can read keys
	 * without casting.
	 */
	private final ArrayList<DataMap<String, Object>> shops;

	@SuppressWarnings("unchecked")
	public BrandShopAdapter(Activity activity, ArrayList<DataMap<String, Object>> shops) {
		// The double cast reuses the shop list as the adapter's List<Object> without copying it;
		// the cast is unchecked, hence the suppression.
		super(activity, R.layout.storehome_category_lay_scroll_item, R.id.storehome_category_gallery_text, (List<Object>) (List<?>) shops);
		this.activity = activity;
		this.shops = shops;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		DataMap<String, Object> shop = shops.get(position);
		CategoryDetailAdapter.bindItem(view, shop.get("app_name"), shop.get("pic"));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is final, so the listener made for this row opens the shop it was bound
				// to; a recycled view gets a new listener on its next bind.
				ActivityStarter.startWithData(position, activity, HomeStoreActivity.class, "HOMESHOP", shops, null);
			}
		});
		return view;
	}
}
