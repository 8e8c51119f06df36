// Stand-in for the app's PHP backend, written for this project (not the real server).
// Starts the JDK HTTP server on 127.0.0.1 with every area's routes; tests start it in-process on a free port.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {
    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Router router;

    private BackendServer(HttpServer server, ExecutorService executor, Store store, Router router) {
        this.server = server; this.executor = executor; this.store = store; this.router = router;
    }

    /** Starts on 127.0.0.1:port (0 = a free port), seeded from /backend/seed.json. */
    public static BackendServer start(int port) throws IOException {
        Store store = Store.load();
        Router router = new Router();
        // One line per area; a new area adds its XxxRoutes.register(router, store) here.
        UserRoutes.register(router, store);
        AppRoutes.register(router, store);
        FileRoutes.register(router, store);
        CountryDataRoutes.register(router, store);
        MarketRoutes.register(router, store);
        NewsRoutes.register(router, store);
        MineRoutes.register(router, store);
        OptionalRoutes.register(router, store);
        SearchRoutes.register(router, store);
        FriendCircleRoutes.register(router, store);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", exchange -> {
            IN_FLIGHT.incrementAndGet();
            try {
                router.dispatch(exchange);
            } finally {
                IN_FLIGHT.decrementAndGet();
            }
        });
        server.setExecutor(executor);
        server.start();
        BackendServer b = new BackendServer(server, executor, store, router);
        store.setBaseUrl(b.url());
        return b;
    }

    /** "http://127.0.0.1:PORT" */
    public String url() { return "http://127.0.0.1:" + port(); }

    /** Requests being answered now, so that a test can let them finish before the next begins. */
    public int inFlight() { return IN_FLIGHT.get(); }

    public int port() { return server.getAddress().getPort(); }

    public Store store() { return store; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Port from args[0] (default 8089); prints the URL and blocks until killed. */
    public static void main(String[] args) throws Exception {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        b.router.log = true;
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println(b.url());
        new CountDownLatch(1).await();
    }
}
