/*
 * Takes a search keyword, typed or spoken through the system speech recognizer when started with
 * from "B". It then opens CommonGoodsListActivity with from 1 and the keyword as wd. A recognized
 * phrase fills the field and goes through the same onClick check as the button.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mx.store6893.R;

import java.util.ArrayList;

/**
 * 商品搜索：输入关键字（或从"B"进来时用语音说出），打开搜索结果（CommonGoodsListActivity，from 1）
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code that lets onActivityResult match the speech recognition result.
	 */
	private static final int VOICE_REQUEST = 1;

	EditText keywordEdit;                  //关键字
	private Button searchBtn;              //搜索按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_lay);
		keywordEdit = (EditText) findViewById(R.id.search_edit);
		searchBtn = (Button) findViewById(R.id.search_btn);
		searchBtn.setOnClickListener(this);

		//语音搜索：让系统的语音识别听关键字
		if ("B".equals(getIntent().getStringExtra("from"))) {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			// Recognition starts at once in onCreate, before the user touches anything.
			startActivityForResult(intent, VOICE_REQUEST);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == VOICE_REQUEST && resultCode == RESULT_OK && data != null) {
			ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Only the first match in the result list is used.
			if (words != null && !words.isEmpty()) {
				keywordEdit.setText(words.get(0));
				// Calling onClick directly reuses the empty check and the screen launch.
				onClick(searchBtn);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Whitespace-only input counts as empty and only shows the toast.
		String keyword = keywordEdit.getText().toString().trim();
		if (keyword.length() == 0) {
			Toast.makeText(this, getString(R.string.search_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, CommonGoodsListActivity.class);
		intent.putExtra("from", 1);
		intent.putExtra("wd", keyword);
		startActivity(intent);
	}
}
