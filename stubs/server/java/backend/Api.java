// Stand-in for the app's PHP backend, written for this project (not the real server).
// Answer envelope {"status_code","status_msg","data"}, errors, raw answers and JSON output.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Api {
    /** Nulls are written, so "data":null appears; keep primitives non-null in answers. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Api() {}

    /** Thrown by a handler to answer {"status_code":code,"status_msg":message,"data":null} (HTTP 200). */
    public static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        public ApiException(int code, String message) { super(message); this.code = code; }
    }

    /** A handler may return this to send bytes as they are instead of the JSON envelope. */
    public static final class Raw {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public Raw(int status, String contentType, byte[] body) {
            this.status = status; this.contentType = contentType; this.body = body;
        }
    }

    /** Error with status_code 1 and a human message. */
    public static ApiException fail(String message) { return new ApiException(1, message); }

    public static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status_code", code);
        m.put("status_msg", msg == null ? "" : msg);
        m.put("data", data);
        return m;
    }

    /** Ordered map from alternating key, value arguments, for building answers in the model's key order. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void sendJson(HttpExchange ex, int httpStatus, Object body) throws IOException {
        send(ex, httpStatus, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int httpStatus, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(httpStatus, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        }
        ex.close();
    }

    /** Page pageno (from 1; below 1 counts as 1) of a list, size entries a page; empty past the end. */
    public static <T> List<T> page(List<T> list, int pageno, int size) {
        int from = (Math.max(1, pageno) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** A member of a seed object as a string; "" when it is absent or null. */
    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
