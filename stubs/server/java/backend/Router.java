// Stand-in for the app's PHP backend, written for this project (not the real server).
// Maps a request path (exact, or by prefix) to a handler and writes its answer.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Router {
    /** Returns the envelope's data (a Map, List, String, null...), or an Api.Raw; throws Api.ApiException for an error. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    private final Map<String, Handler> exact = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();
    volatile boolean log;

    /** Route one exact path, any method (the app's "GET" helpers sometimes POST). */
    public Router on(String path, Handler h) {
        exact.put(path, h);
        return this;
    }

    /** Route every path starting with prefix; Request.rest() is what follows the prefix. Longest prefix wins. */
    public Router prefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
        return this;
    }

    void dispatch(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        try {
            Handler h = exact.get(path);
            String rest = "";
            if (h == null) {
                String best = null;
                for (String p : prefixes.keySet()) {
                    if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
                }
                if (best != null) { h = prefixes.get(best); rest = path.substring(best.length()); }
            }
            if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + (h == null ? " -> 404" : ""));
            if (h == null) {
                Api.sendJson(ex, 404, Api.envelope(404, "Not found: " + path, null));
                return;
            }
            Object result;
            try {
                result = h.handle(Request.read(ex, path, rest));
            } catch (Api.ApiException e) {
                Api.sendJson(ex, 200, Api.envelope(e.code, e.getMessage(), null));
                return;
            }
            if (result instanceof Api.Raw) {
                Api.Raw raw = (Api.Raw) result;
                Api.send(ex, raw.status, raw.contentType, raw.body);
            } else {
                Api.sendJson(ex, 200, Api.envelope(0, "", result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Api.sendJson(ex, 500, Api.envelope(500, "Server error: " + e, null));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }
}
