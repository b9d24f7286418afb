/*
 * Shows second-level categories as cells of picture and name, read from the keys name and pic.
 * bindItem is static and package-visible so BrandShopAdapter can fill the same cell layout with
 * its own keys.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.store6893.R;
import com.mx.talbetia.lord.ui.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import model.DataMap;

/**
 * 二级分类列表：图片和名称
 */
public class CategoryDetailAdapter extends ArrayAdapter<Object> {

	@SuppressWarnings("unchecked")
	public CategoryDetailAdapter(Context context, ArrayList<DataMap<String, Object>> list) {
		super(context, R.layout.storehome_category_lay_scroll_item, R.id.storehome_category_gallery_text, (List<Object>) (List<?>) list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Elements are the DataMaps passed to the constructor, so this cast holds.
		DataMap<?, ?> type = (DataMap<?, ?>) getItem(position);
		bindItem(view, type.get("name"), type.get("pic"));
		return view;
	}

	/** 一格：名称和图片（品牌页店铺列表也用） */
	static void bindItem(View view, Object name, Object picture) {
		((TextView) view.findViewById(R.id.storehome_category_gallery_text)).setText(String.valueOf(name));
		// Both values go through String.valueOf, so a missing name or picture becomes the text
		// null instead of throwing.
		ViewHelper.loadImage(String.valueOf(picture), (ImageView) view.findViewById(R.id.storehome_category_gallery_image),
				ImageView.ScaleType.CENTER_CROP);
	}
}
