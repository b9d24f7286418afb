/*
 * Base for request callbacks: subclasses must handle a successful answer and may override the
 * failure path, which by default shows the message as a short toast in the given context.
 */
package callback;

import android.content.Context;
import android.widget.Toast;

import model.DataMap;

/**
 * 请求任务的回调：code为1000的回答交给onSuccess，其它回答和网络错误交给onFailure
 */
public abstract class TaskCallback {

	public abstract void onSuccess(DataMap<String, Object> answer);

	/** 默认提示服务器的消息 */
	public void onFailure(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
