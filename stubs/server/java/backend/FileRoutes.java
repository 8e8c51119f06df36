// Stand-in for the app's PHP backend, written for this project (not the real server).
// GET /files/{name}: bytes from Store.putFile, else the classpath folder /backend/files/.
package backend;

import java.io.InputStream;
import java.util.Map;

public final class FileRoutes {
    private static final Map<String, String> TYPES = Map.of(
            "png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
            "html", "text/html; charset=utf-8", "css", "text/css", "js", "application/javascript",
            "json", "application/json; charset=utf-8", "txt", "text/plain; charset=utf-8",
            "apk", "application/vnd.android.package-archive");

    private FileRoutes() {}

    public static void register(Router r, Store s) {
        r.prefix("/files/", req -> {
            String name = req.rest();
            byte[] bytes = null;
            if (!name.isEmpty() && !name.contains("..") && !name.startsWith("/")) {
                bytes = s.file(name);
                if (bytes == null) {
                    try (InputStream in = FileRoutes.class.getResourceAsStream("/backend/files/" + name)) {
                        if (in != null) bytes = in.readAllBytes();
                    }
                }
            }
            if (bytes == null) {
                return new Api.Raw(404, "application/json; charset=utf-8",
                        Api.GSON.toJson(Api.envelope(404, "Not found: " + req.path(), null)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            return new Api.Raw(200, TYPES.getOrDefault(ext, "application/octet-stream"), bytes);
        });
    }
}
