package net.torletor.base.http.common;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.torletor.base.http.HttpUtils;
import net.torletor.base.utils.LogUtils;

import org.apache.http.NameValuePair;

/**
 * Base of the HTTP helpers that send plain GETs, form POSTs and file uploads. Calls are synchronous,
 * on the app's one client and backend setting, and give the response body, or null when the server
 * answers with an error status.
 */
public class HttpTool {
	protected final String TAG = getClass().getSimpleName();

	/** GET; null also when the request cannot be sent. */
	public String doGet(String url) {
		try {
			return execute(new Request.Builder().url(HttpUtils.toBackend(url)).get().build());
		} catch (IOException e) {
			LogUtils.error(TAG, url + " failed", e);
			return null;
		}
	}

	/** Form POST of the pairs, a null value sent empty; null also when the request cannot be sent. */
	public String doPost(String url, List<NameValuePair> params) {
		FormEncodingBuilder form = new FormEncodingBuilder();
		for (NameValuePair pair : params) {
			form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
		}
		try {
			return execute(new Request.Builder().url(HttpUtils.toBackend(url)).post(form.build()).build());
		} catch (IOException e) {
			LogUtils.error(TAG, url + " failed", e);
			return null;
		}
	}

	/** Multipart POST of the fields and the files, each file under its key and with its own name. */
	public String post(String url, Map<String, String> fields, Map<String, File> files) throws IOException {
		MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
		for (Map.Entry<String, String> field : fields.entrySet()) {
			body.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
		}
		for (Map.Entry<String, File> file : files.entrySet()) {
			body.addFormDataPart(file.getKey(), file.getValue().getName(),
					RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
		}
		return execute(new Request.Builder().url(HttpUtils.toBackend(url)).post(body.build()).build());
	}

	private String execute(Request request) throws IOException {
		Response response = HttpUtils.client().newCall(request).execute();
		if (!response.isSuccessful()) {
			LogUtils.error(TAG, request.urlString() + " answered " + response.code());
			response.body().close();
			return null;
		}
		return response.body().string();
	}
}
