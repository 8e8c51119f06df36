package net.torletor.base.controller.common;

import android.os.AsyncTask;

import java.util.Collection;

import net.torletor.base.model.ResultBean;

/**
 * Base of the controllers, whose static methods each run one HttpAsyncTask.
 */
public abstract class AbstractController {

	/**
	 * Runs getHttpRequest() in the background, maps its result with changeResult(Object) and
	 * reports it to the callback on the main thread: a null result, or a ResultBean with code 0
	 * and no data (null or an empty collection), goes to onEmpty; a ResultBean with another code
	 * to onFailure(code, msg); anything else to onSuccess. onFinish always follows.
	 */
	public static abstract class HttpAsyncTask<P, Pr, R> extends AsyncTask<P, Pr, R> {
		private final BeanResultCallback<R> callback;

		public HttpAsyncTask(BeanResultCallback<R> callback) {
			this.callback = callback;
		}

		public abstract Object getHttpRequest();

		public abstract R changeResult(Object result);

		@Override
		protected R doInBackground(P... params) {
			return changeResult(getHttpRequest());
		}

		@Override
		protected void onPostExecute(R result) {
			if (result == null) {
				callback.onEmpty();
			} else if (result instanceof ResultBean) {
				ResultBean<?> bean = (ResultBean<?>) result;
				if (bean.code != 0) {
					callback.onFailure(bean.code, bean.msg);
				} else if (bean.data == null || (bean.data instanceof Collection && ((Collection<?>) bean.data).isEmpty())) {
					callback.onEmpty();
				} else {
					callback.onSuccess(result);
				}
			} else {
				callback.onSuccess(result);
			}
			callback.onFinish();
		}

		@SuppressWarnings("unchecked")
		public void toExecute() {
			execute();
		}
	}
}
