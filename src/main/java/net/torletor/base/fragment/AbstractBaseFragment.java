package net.torletor.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import net.torletor.R;
import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.thread.ThreadPool;
import net.torletor.base.utils.CommonUtils;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.ToastHelper;
import net.torletor.news.widget.LoadingDialog;

/**
 * Base of the screens' fragments: the activity as context, a main-thread handler, a progress
 * dialog, and requests run as CommonBaseActivity runs them. request sends the params as a form POST
 * (a GET when they are null) off the main thread, parses the answer into getTypeRefByUrl's type and
 * reports back on the main thread: a status code of 0 to onRequestSuccess with the data (or the
 * status message when there is none), another code to onRequestFailure with the server's message,
 * and no answer, or one that does not parse, to onRequestFailure with null.
 */
public abstract class AbstractBaseFragment extends Fragment {
	private static final String TAG = AbstractBaseFragment.class.getSimpleName();

	protected Context context;
	protected Handler handler = new Handler(Looper.getMainLooper());
	private LoadingDialog progressDialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onDestroyView() {
		dismissProgress();
		super.onDestroyView();
	}

	/** Whether a request may go out; checked before each one. */
	protected boolean checkValues() {
		return true;
	}

	/** The type the answer from url is parsed into; any envelope with untyped data by default. */
	protected TypeReference getTypeRefByUrl(String url) {
		return new TypeReference<HttpBaseResult<Object>>() {
		};
	}

	protected void onRequestSuccess(String url, Object result) {
	}

	protected void onRequestFailure(String url, String msg) {
	}

	public void request(RequestParams params, String url) {
		request(params, url, true);
	}

	/**
	 * With no network this only shows a tip, and when checkValues is false it does nothing; else
	 * the progress dialog shows while the request runs if showProgress is set.
	 */
	protected void request(final RequestParams params, final String url, final boolean showProgress) {
		if (!CommonUtils.isNetworkAvailable(context)) {
			CommonUtils.showTipMsg(context, context.getString(R.string.network_unavailable));
			return;
		}
		if (!checkValues()) {
			return;
		}
		if (showProgress) {
			showProgress();
		}
		ThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				Object data = null;
				boolean success = false;
				String msg = null;
				try {
					String json = params == null ? HttpUtils.instance().executeGet(url, null) : HttpUtils.instance().executePost(url, params);
					Object parsed = json == null ? null : JsonUtils.fromJson(json, getTypeRefByUrl(url));
					if (parsed instanceof HttpBaseResult) {
						HttpBaseResult<?> result = (HttpBaseResult<?>) parsed;
						success = result.getStatus_code() == 0;
						msg = result.getStatus_msg();
						data = success && result.getData() != null ? result.getData() : msg;
					} else if (parsed instanceof List) {
						success = true;
						data = parsed;
					}
				} catch (Exception e) {
					LogUtils.error(TAG, url + " failed", e);
				}
				report(url, showProgress, success, data, msg);
			}
		});
	}

	private void report(final String url, final boolean showProgress, final boolean success, final Object data, final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (showProgress) {
					dismissProgress();
				}
				// A fragment that has left its activity is told nothing.
				if (getActivity() == null) {
					return;
				}
				if (!success) {
					onRequestFailure(url, msg);
					return;
				}
				onRequestSuccess(url, data);
				if (!TextUtils.isEmpty(msg)) {
					ToastHelper.showToast(context, msg, Gravity.TOP);
				}
			}
		});
	}

	/** Shows the progress dialog unless it is showing. */
	public void showProgress() {
		if (context != null && (progressDialog == null || !progressDialog.isShowing())) {
			progressDialog = LoadingDialog.show(context, context.getString(R.string.label_loading), true, null);
		}
	}

	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
