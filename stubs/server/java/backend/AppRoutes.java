// Stand-in for the app's PHP backend, written for this project (not the real server).
// App area: version check.
package backend;

public final class AppRoutes {
    private AppRoutes() {}

    public static void register(Router r, Store s) {
        // POST type=Android -> VersionInfo
        r.on("/app/interface/version/get_version", req -> s.versionInfo());
    }
}
