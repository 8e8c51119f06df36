package net.torletor.base.controller.common;

/**
 * Base of the controllers whose requests already give the parsed answer, so their tasks need no
 * changeResult.
 */
public abstract class AbstractCommonController {

	/**
	 * An AbstractController.HttpAsyncTask whose result is what getHttpRequest() returns: null goes
	 * to onEmpty, anything else to onSuccess, which hands it to handleResult whatever its status
	 * code.
	 */
	public static abstract class HttpAsyncTask<P, Pr, R> extends AbstractController.HttpAsyncTask<P, Pr, R> {

		public HttpAsyncTask(BeanResultCallback<R> callback) {
			super(callback);
		}

		@SuppressWarnings("unchecked")
		@Override
		public R changeResult(Object result) {
			return (R) result;
		}
	}
}
