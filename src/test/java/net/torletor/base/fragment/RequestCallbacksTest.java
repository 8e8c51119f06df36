/*
 * Logs in through two request paths, a fragment's request() and a controller's HttpAsyncTask,
 * recording which callback each outcome reaches as a string. The same three cases run on both
 * paths: the right password, a wrong one, and a path the server does not serve. The lists are
 * compared whole, so they also fix the order of the calls and the extra finish call the task
 * makes.
 */
package net.torletor.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import net.torletor.AppTestSupport;
import net.torletor.base.controller.common.AbstractController;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.ResultBean;
import net.torletor.base.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A request that succeeds, one the server refuses and one that gets no answer (a path the server
 * does not serve) each reach their own callback, from a fragment and from a controller's task.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCallbacksTest extends AppTestSupport {
	/**
	 * Adding "_gone" to this path gives one the server does not serve.
	 */
	static final String LOGIN = "http://service.example/service/index.php/user/user/login";

	/**
	 * Public and static so the fragment manager can create it.
	 */
	public static class LogInFragment extends AbstractBaseFragment {
		final List<String> calls = new ArrayList<String>();

		@Override
		protected TypeReference getTypeRefByUrl(String url) {
			// Every url decodes into the same wrapper with a UserInfo as its data.
			return new TypeReference<HttpBaseResult<UserInfo>>() {
			};
		}

		@Override
		protected void onRequestSuccess(String url, Object result) {
			// The result arrives already as the UserInfo, not its wrapper.
			calls.add("success " + ((UserInfo) result).getNickname());
		}

		@Override
		protected void onRequestFailure(String url, String msg) {
			// With no answer the message is null, giving "failure null".
			calls.add("failure " + msg);
		}
	}

	static RequestParams logIn(String password) {
		RequestParams params = new RequestParams();
		// The seed user's number; only the password varies between cases.
		params.addBodyParameter("mobile", "13800000001");
		params.addBodyParameter("password", password);
		return params;
	}

	static <T extends Fragment> T show(T fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Runs the commit now, so the fragment is attached with its view before request() is
		// called.
		host.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	static List<String> fromFragment(String password, String url) {
		final LogInFragment fragment = show(new LogInFragment());
		fragment.request(logIn(password), url);
		// Waits for the first callback; the live list is returned.
		waitFor(() -> !fragment.calls.isEmpty());
		// The dialog shown during the request is dismissed by the time its callback runs.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return fragment.calls;
	}

	@Test
	public void aFragmentsRequestReachesTheCallbackOfItsOutcome() {
		assertEquals("[success Alice]", fromFragment("123456", LOGIN).toString());
		assertEquals("[failure Wrong mobile number or password]", fromFragment("wrong", LOGIN).toString());
		assertEquals("[failure null]", fromFragment("123456", LOGIN + "_gone").toString());
	}

	static List<String> fromTask(final String password, final String url) {
		final List<String> calls = new ArrayList<String>();
		// The four callbacks record their names; finish follows each outcome, as the expected
		// lists show.
		new AbstractController.HttpAsyncTask<Void, Void, ResultBean<UserInfo>>(new BeanResultCallback<ResultBean<UserInfo>>() {
			@Override
			public void handleResult(ResultBean<UserInfo> result) {
				calls.add("success " + result.data.getNickname());
			}

			@Override
			public void onEmpty() {
				calls.add("empty");
			}

			@Override
			public void onFailure(int code, String msg) {
				calls.add("failure " + code + " " + msg);
			}

			@Override
			public void onFinish() {
				calls.add("finish");
			}
		}) {
			@Override
			public Object getHttpRequest() {
				// No answer leaves json null, and this method then returns null.
				String json = HttpUtils.instance().executePost(url, logIn(password));
				return json == null ? null : JsonUtils.fromJson(json, new TypeReference<HttpBaseResult<UserInfo>>() {
				});
			}

			@SuppressWarnings("unchecked")
			@Override
			public ResultBean<UserInfo> changeResult(Object answer) {
				// A null answer becomes a null result, which the task reports through onEmpty.
				if (answer == null) {
					return null;
				}
				ResultBean<UserInfo> result = new ResultBean<UserInfo>();
				// Copies status code, message and data into the bean; the refused log-in has code
				// 1 and reaches onFailure with its message.
				result.code = ((HttpBaseResult<UserInfo>) answer).getStatus_code();
				result.msg = ((HttpBaseResult<UserInfo>) answer).getStatus_msg();
				result.data = ((HttpBaseResult<UserInfo>) answer).getData();
				return result;
			}
		}.toExecute();
		// Waits for finish because it comes after every outcome.
		waitFor(() -> calls.contains("finish"));
		return calls;
	}

	@Test
	public void aControllersTaskReachesTheCallbackOfItsOutcome() {
		assertEquals("[success Alice, finish]", fromTask("123456", LOGIN).toString());
		assertEquals("[failure 1 Wrong mobile number or password, finish]", fromTask("wrong", LOGIN).toString());
		assertEquals("[empty, finish]", fromTask("123456", LOGIN + "_gone").toString());
	}
}
