package net.torletor.base.controller.common;

/**
 * Receives the outcome of an HttpAsyncTask on the main thread. Every method is optional: onSuccess
 * hands the result to handleResult, and onFinish runs last whatever the outcome.
 */
public abstract class BeanResultCallback<T> {

	public void onSuccess(T result) {
		onData(result);
	}

	/** The data of a success; hands it to handleResult. */
	public void onData(T result) {
		handleResult(result);
	}

	public void handleResult(T result) {
	}

	/** The request succeeded but brought no data, or no result at all. */
	public void onEmpty() {
	}

	/** The server answered with a non-zero status code. */
	public void onFailure(int code, String msg) {
	}

	public void onFinish() {
	}
}
