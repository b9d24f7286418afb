package adapter;

/** SKELETON */
public class CategoryAdapter extends android.widget.ArrayAdapter<Object> {
	public CategoryAdapter(android.content.Context context, java.util.ArrayList<model.DataMap<String, Object>> list) {
		super(context, 0); // SKELETON
	}
	public void setSelected(int position) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
