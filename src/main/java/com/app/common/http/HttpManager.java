/*
 * Lazily created singleton that sends every request as a form-encoded POST through one OkHttp
 * client. It delivers results on the Android main thread. The static get passes through
 * RequestHelper, which converts the map with toParams, builds the request with buildRequest and
 * queues it with enqueueCall. The response body is read on OkHttp's callback thread and decoded
 * with Gson unless the callback's type is String. Then onSuccess or onError, followed by onFinish,
 * is posted to the main-thread Handler.
 */
package com.app.common.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.FormEncodingBuilder;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import net.torletor.base.http.HttpUtils;

public class HttpManager {
    /**
     * volatile is required by the double-checked locking in getInstance; without it, another
     * thread could see a partly constructed instance.
     */
    private static volatile HttpManager instance;
    private OkHttpClient httpClient;
    Gson gson;

    private Handler handler;
    /**
     * Used when a caller passes no callback; since its type argument is String, the body is handed
     * over as raw text and ignored.
     */
    private final JsonCallback<String> defaultCallback = new JsonCallback<String>() {
        @Override
        public void onSuccess(String bean) {
        }

        @Override
        public void onError(Request request, Exception e) {
        }
    };

    private PostHelper postHelper;
    private PutHelper putHelper;
    private RequestHelper requestHelper;
    private DeleteHelper deleteHelper;

    private HttpManager() {
        deleteHelper = new DeleteHelper(this);
        putHelper = new PutHelper(this);
        postHelper = new PostHelper(this);
        requestHelper = new RequestHelper(this);

        httpClient = HttpUtils.client();

        // A null store means an in-memory cookie store. Cookies are accepted only from the server
        // that set them.
        httpClient.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        // Bound to the main looper, so posted callbacks run on the UI thread whichever thread
        // created the manager.
        handler = new Handler(Looper.getMainLooper());
        gson = new Gson();

        // check host names with the platform's default verifier
        httpClient.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();

                }
            }
        }
        return instance;
    }

    /**
     * Despite the builder's name, params become form fields in a POST body, not headers. A null
     * array gives an empty form, so the request is still a POST. The tag is set only when
     * non-null.
     */
    Request buildRequest(String url, Param[] params, Object tag) {

        if (params == null) {
            params = new Param[0];
        }
        FormEncodingBuilder headerBuilder = new FormEncodingBuilder();
        for (Param param : params) {
            headerBuilder.add(param.name, param.value);
        }
        RequestBody headers = headerBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(HttpUtils.toBackend(url))
                .post(headers);

        if (tag != null) {
            requestBuilder.tag(tag);
        }

        return requestBuilder.build();
    }

    /**
     * A null callback is replaced by defaultCallback so that later steps never need a null check.
     */
    void enqueueCall(JsonCallback callback, Request request) {
        if (callback == null)
            callback = defaultCallback;

        final JsonCallback finalCallback = callback;

        // Runs synchronously on the caller's thread, before the call is queued, unlike the other
        // callback methods.
        callback.onStart(request);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                postError(request, e, finalCallback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String json = response.body().string();


                    // An identity check works because canonicalize leaves a plain class as the
                    // same Class object, so JsonCallback<String> receives the raw text.
                    if (finalCallback.responseType == String.class) {

                        postSuccess(json, finalCallback);
                    } else {
                        // Any other type, such as List<Foo>, is decoded by Gson, and a malformed
                        // body ends up in the JsonParseException branch.
                        Object o = gson.fromJson(json, finalCallback.responseType);
                        postSuccess(o, finalCallback);
                    }
                } catch (IOException e) {
                    postError(response.request(), e, finalCallback);
                } catch (JsonParseException e) {
                    postError(response.request(), e, finalCallback);
                }
            }
        });

    }


    /*
     *error run in main thread
     * */
    private void postError(final Request request, final Exception e, final JsonCallback callback) {
        // onFinish runs in the same Runnable right after onError, so it follows failures just as
        // it follows successes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onFinish();
            }
        });
    }

    /*
     *success run in main thread
     * */
    private void postSuccess(final Object o, final JsonCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(o);
                callback.onFinish();
            }
        });
    }


    /**
     * Static shortcut with no request tag.
     */
    public static void get(String url, Map<String, String> paramsMap, JsonCallback callback) {
        getInstance().getRequestHelper().executeWithMap(url, paramsMap, callback, null);
    }

    public RequestHelper getRequestHelper() {
        return requestHelper;
    }

    /**
     * Entries are copied in the map's iteration order, so {a=1, b=2} yields two Params in whatever
     * order the map iterates. A null map yields an empty array.
     */
    final Param[] toParams(Map<String, String> paramsMap) {
        Param[] params;
        Param param;
        if (paramsMap != null) {
            params = new Param[paramsMap.size()];
            int i = 0;

            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                param = new Param(entry.getKey(), entry.getValue());
                params[i] = param;
                i++;
            }
        } else {
            params = new Param[0];
        }

        return params;

    }


}
