// Stand-in for the app's PHP backend, written for this project (not the real server).
// One request: path, the part after a prefix route, and the form fields from the query string and the body
// (x-www-form-urlencoded, multipart/form-data with uploaded files, or a flat JSON object).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    /** One uploaded file of a multipart body. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;
        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename; this.contentType = contentType; this.bytes = bytes;
        }
    }

    private final String method;
    private final String path;
    private final String rest;
    private final Map<String, String> fields;
    private final Map<String, Upload> files;

    public Request(String method, String path, String rest, Map<String, String> fields, Map<String, Upload> files) {
        this.method = method; this.path = path; this.rest = rest; this.fields = fields; this.files = files;
    }

    public String method() { return method; }
    public String path() { return path; }
    /** The path after the matched prefix (prefix routes), else "". */
    public String rest() { return rest; }
    public Map<String, String> fields() { return Collections.unmodifiableMap(fields); }
    public Map<String, Upload> files() { return Collections.unmodifiableMap(files); }

    /** The field's value, or "" when absent. */
    public String field(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    /** The field's value; an error answer "<label> is required" when absent or blank. */
    public String require(String name, String label) {
        String v = field(name);
        if (v.trim().isEmpty()) throw Api.fail(label + " is required");
        return v;
    }

    /** The field as an int, or def when absent or not a number. */
    public int intField(String name, int def) {
        try { return Integer.parseInt(field(name).trim()); } catch (NumberFormatException e) { return def; }
    }

    public Upload file(String name) { return files.get(name); }

    static Request read(HttpExchange ex, String path, String rest) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, Upload> files = new LinkedHashMap<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), fields);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (body.length > 0) {
            if (lower.startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type), fields, files);
            } else if (lower.contains("json")) {
                parseJson(new String(body, StandardCharsets.UTF_8), fields);
            } else {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), fields);
            }
        }
        return new Request(ex.getRequestMethod(), path, rest, fields, files);
    }

    static void parseUrlEncoded(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                out.put(k, v);
            }
        }
    }

    private static void parseJson(String s, Map<String, String> out) {
        try {
            JsonElement e = JsonParser.parseString(s);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                JsonElement v = en.getValue();
                out.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON after all: no fields
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring(9);
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    /** Minimal multipart reader; a malformed body just yields the parts read so far. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, Upload> files) {
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int lineEnd = pos + delim.length;
            if (lineEnd + 1 < body.length && body[lineEnd] == '-' && body[lineEnd + 1] == '-') return; // closing delimiter
            int headStart = lineEnd + 2; // skip CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) return;
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) return;
            String headers = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            String name = null, filename = null, ctype = "application/octet-stream";
            for (String h : headers.split("\r\n")) {
                String hl = h.toLowerCase();
                if (hl.startsWith("content-disposition:")) {
                    name = param(h, "name");
                    filename = param(h, "filename");
                } else if (hl.startsWith("content-type:")) {
                    ctype = h.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) files.put(name, new Upload(filename, ctype, content));
                else fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + 2; // at the "--boundary" after CRLF
        }
    }

    private static String param(String header, String key) {
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
