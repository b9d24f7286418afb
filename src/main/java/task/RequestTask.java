/*
 * Sends one JSON request on a background thread, then on the main thread gives the parsed answer
 * to every callback passed to execute. onPreExecute may show a progress dialog, and doInBackground
 * keeps the callbacks and posts the body. onPostExecute closes the dialog, parses the answer and
 * calls onSuccess or onFailure on each callback in order. The static post is also used directly
 * for synchronous fetches.
 */
package task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.mx.store6893.R;
import com.mx.talbetia.lord.common.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import callback.TaskCallback;
import config.ServerConfig;
import model.DataMap;

/**
 * 请求任务：把{"request": 名称, "param": {...}}发给服务器，在主线程把回答交给各个回调。
 * showLoading时显示加载框（文字为loadingText，空时为“加载中”）；viewGroup是请求所填的界面，
 * 不带showLoading的任务在有界面时显示加载框。
 */
public class RequestTask extends AsyncTask<TaskCallback, Void, String> {

	protected final Context context;
	private final String loadingText;
	private final String json;
	private final boolean showLoading;
	private TaskCallback[] callbacks;
	private ProgressDialog loadingDialog;

	public RequestTask(String loadingText, Context context, ViewGroup viewGroup, String json, boolean showLoading) {
		this.loadingText = loadingText;
		this.context = context;
		this.json = json;
		this.showLoading = showLoading;
	}

	@Override
	protected void onPreExecute() {
		if (showLoading) {
			String text = loadingText == null || loadingText.length() == 0 ? context.getString(R.string.loading) : loadingText;
			loadingDialog = ProgressDialog.show(context, null, text);
		}
	}

	@Override
	protected String doInBackground(TaskCallback... params) {
		// The callbacks arrive as execute's arguments and are kept for onPostExecute.
		callbacks = params;
		return post(ServerConfig.serverUrl, json);
	}

	@Override
	protected void onPostExecute(String body) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// A null body from a failed post skips parsing, and every callback then gets the network
		// error text.
		DataMap<String, Object> answer = body == null ? null : JsonUtil.parse(body, new TypeToken<DataMap<String, Object>>() {});
		for (TaskCallback callback : callbacks) {
			// The code is read through Double because a parsed number may appear as text such as
			// 1000.0. Only 1000 counts as success, and an answer without that code but with a msg
			// fails with that message.
			if (answer != null && answer.get("code") != null && Double.valueOf(answer.get("code").toString()).intValue() == 1000) {
				callback.onSuccess(answer);
			} else if (answer != null && answer.get("msg") != null) {
				callback.onFailure(context, answer.get("msg").toString());
			} else {
				callback.onFailure(context, context.getString(R.string.network_error));
			}
		}
	}

	/**
	 * 同步POST，返回回答的正文；连接失败时返回null
	 */
	public static String post(String url, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Ten second connect and read timeouts; a timeout throws an IOException, so it also
			// returns null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// The whole body is collected in 4096 byte chunks before decoding, so multi-byte
			// characters split across chunks still decode correctly.
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
