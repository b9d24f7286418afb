/*
 * Shows category names in the platform's one-line list item and highlights the row at index
 * selected with a white background and colored text. setSelected moves the highlight and redraws
 * the visible rows.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.DataMap;

/**
 * 商城分类列表：分类名称，选中的分类以高亮显示
 */
public class CategoryAdapter extends ArrayAdapter<Object> {

	/**
	 * Starts at 0, so the first category is highlighted before any tap.
	 */
	private int selected = 0;

	@SuppressWarnings("unchecked")
	public CategoryAdapter(Context context, ArrayList<DataMap<String, Object>> list) {
		super(context, android.R.layout.simple_list_item_1, (List<Object>) (List<?>) list);
	}

	public void setSelected(int position) {
		selected = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(String.valueOf(((DataMap<?, ?>) getItem(position)).get("name")));
		// Both color and background are set on every call because rows are recycled; a view last
		// used for the selected row would otherwise keep its highlight.
		view.setTextColor(position == selected ? -10037794 : Color.DKGRAY); // 选中色同底部导航
		view.setBackgroundColor(position == selected ? Color.WHITE : Color.TRANSPARENT);
		return view;
	}
}
