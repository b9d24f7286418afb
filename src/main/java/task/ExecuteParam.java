package task;

import callback.TaskCallback;

/**
 * 请求任务的回调（TaskCallback的另一个名字）
 */
public abstract class ExecuteParam extends TaskCallback {
}
