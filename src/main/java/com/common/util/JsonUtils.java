package com.common.util;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jackson parsing shared by the app. Properties the model classes lack are ignored; text that does
 * not parse gives null.
 */
public class JsonUtils {
	private static final String TAG = JsonUtils.class.getSimpleName();
	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static <T> T fromJson(String json, TypeReference<T> typeRef) {
		try {
			return mapper.readValue(json, typeRef);
		} catch (Exception e) {
			Log.e(TAG, "cannot parse: " + json, e);
			return null;
		}
	}
}
