/*
 * Base screen for the app's activities: it removes the system title bar. It also offers a generic
 * plain screen with a title, a back button that finishes the screen, and one key: value line for
 * each start extra.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mx.store6893.R;

import java.util.TreeSet;

/**
 * 界面基类：各界面自带标题栏，不用系统标题栏
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content view is set, so subclasses call
		// setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 程序其它部分的界面：显示标题和收到的参数，返回按钮关闭界面
	 */
	protected void showPlainScreen(int titleId) {
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.the_title)).setText(titleId);
		findViewById(R.id.left_return_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		StringBuilder extras = new StringBuilder();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Keys are sorted through a TreeSet so the listing order is stable; for example id
			// comes before name.
			for (String key : new TreeSet<String>(bundle.keySet())) {
				extras.append(key).append(": ").append(bundle.get(key)).append('\n');
			}
		}
		((TextView) findViewById(R.id.plain_extras)).setText(extras);
	}
}
