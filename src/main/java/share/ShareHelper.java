package share;

/** SKELETON */
public class ShareHelper {
	public static void share(android.content.Context context, String title, String content, String url) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
