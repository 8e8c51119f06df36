package net.torletor.base.http;

import com.lidroid.xutils.http.RequestParams;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.InputStream;
import java.util.Properties;

import net.torletor.TorletorApplication;
import net.torletor.base.utils.LogUtils;

import org.apache.http.NameValuePair;

/**
 * The app's one HTTP client. Calls are synchronous and give the response body, or null on any
 * failure, so callers run them off the main thread. Every URL is sent to the configured backend:
 * its scheme, host and port are replaced by those of the base URL read once from the system
 * property "torletor.backend", else from "backend.url" in assets/backend.properties.
 */
public class HttpUtils {
	private static final String TAG = HttpUtils.class.getSimpleName();
	private static final OkHttpClient client = new OkHttpClient();
	private static final HttpUtils instance = new HttpUtils();
	private static HttpUrl backend;

	public static HttpUtils instance() {
		return instance;
	}

	/** The client shared by every request the app sends. */
	public static OkHttpClient client() {
		return client;
	}

	private static synchronized HttpUrl backend() {
		if (backend == null) {
			String url = System.getProperty("torletor.backend");
			if (url == null) {
				Properties properties = new Properties();
				try {
					InputStream in = TorletorApplication.getInstance().getAssets().open("backend.properties");
					properties.load(in);
					in.close();
				} catch (Exception e) {
					throw new IllegalStateException("cannot read assets/backend.properties", e);
				}
				url = properties.getProperty("backend.url");
			}
			backend = HttpUrl.parse(url);
		}
		return backend;
	}

	/**
	 * The same URL with the scheme, host and port of the configured backend; a string that is no
	 * http(s) URL comes back unchanged.
	 */
	public static String toBackend(String url) {
		HttpUrl parsed = HttpUrl.parse(url);
		if (parsed == null) {
			return url;
		}
		HttpUrl base = backend();
		return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
	}

	/** Form POST of the params' body fields. */
	public String executePost(String url, RequestParams params) {
		FormEncodingBuilder form = new FormEncodingBuilder();
		if (params != null) {
			for (NameValuePair pair : params.getBodyParams()) {
				form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
			}
		}
		return execute(new Request.Builder().url(toBackend(url)).post(form.build()).build());
	}

	/** GET with the params' body fields, if any, as the query. */
	public String executeGet(String url, RequestParams params) {
		HttpUrl.Builder builder = HttpUrl.parse(toBackend(url)).newBuilder();
		if (params != null) {
			for (NameValuePair pair : params.getBodyParams()) {
				builder.addQueryParameter(pair.getName(), pair.getValue());
			}
		}
		return execute(new Request.Builder().url(builder.build()).get().build());
	}

	private String execute(Request request) {
		try {
			Response response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				LogUtils.error(TAG, request.urlString() + " answered " + response.code());
				response.body().close();
				return null;
			}
			return response.body().string();
		} catch (Exception e) {
			LogUtils.error(TAG, request.urlString() + " failed", e);
			return null;
		}
	}
}
