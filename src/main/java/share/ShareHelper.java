/*
 * Opens the system share chooser with a plain text intent. The subject is the title, and the text
 * is the content, a space and the URL.
 */
package share;

import android.content.Context;
import android.content.Intent;

/**
 * 分享：打开系统的分享选择框，内容为标题、内容和链接
 */
public class ShareHelper {

	public static void share(Context context, String title, String content, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
		context.startActivity(Intent.createChooser(intent, title));
	}
}
