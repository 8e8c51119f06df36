/*
 * Base class for response callbacks that records its type argument when constructed. HttpManager
 * uses it to choose between raw text and Gson decoding.
 */
package com.app.common.http;

import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallback<T> {
    Type responseType;

    public JsonCallback() {
        Class<?> subclass = getClass();
        responseType = resolveResponseType(subclass);
    }

    // reads T from the generic superclass of the concrete callback
    static Type resolveResponseType(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            // Reached when the direct superclass has no type argument, for example a subclass of
            // raw JsonCallback.
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public void onStart(Request request) {
    }

    public abstract void onError(Request request, Exception e);

    public void onFinish() {
    }

    public abstract void onSuccess(T response);
}
