package com.common.util;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jackson parsing and writing shared by the app. Properties the model classes lack are ignored; text that does
 * not parse gives null.
 */
public class JsonUtils {
	private static final String TAG = JsonUtils.class.getSimpleName();
	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	/** Writes each object's fields under their own names, whatever getters it has. */
	private static final ObjectMapper writer = new ObjectMapper()
			.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
			.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

	public static <T> T fromJson(String json, TypeReference<T> typeRef) {
		try {
			return mapper.readValue(json, typeRef);
		} catch (Exception e) {
			Log.e(TAG, "cannot parse: " + json, e);
			return null;
		}
	}

	/** The object's fields as JSON text, or null if it cannot be written. */
	public static String toJson(Object value) {
		try {
			return writer.writeValueAsString(value);
		} catch (Exception e) {
			Log.e(TAG, "cannot write: " + value, e);
			return null;
		}
	}
}
