/*
 * Stand-in for the station's CMS and feed servers, which can't be had here: a small static
 * document server on 127.0.0.1 that answers GET and POST with the file under its root folder
 * (stubs/cms/content/) named by the request path (a folder's index.json for a folder), or 404. Port from the setting "cms.port"
 * (default 8089), root from "cms.root".
 */
package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class CmsStubServer {
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer server;
    private final File root;

    private CmsStubServer(int port, File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts on the configured port, serving the configured root folder. */
    public static CmsStubServer start() throws IOException {
        return start(Integer.getInteger("cms.port", DEFAULT_PORT),
                new File(System.getProperty("cms.root", "stubs/cms/content")));
    }

    public static CmsStubServer start(int port, File root) throws IOException {
        return new CmsStubServer(port, root);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            File file = new File(root, exchange.getRequestURI().getPath());
            if (file.isDirectory()) {
                file = new File(file, "index.json");
            }
            if (!"GET".equals(method) && !"POST".equals(method)) {
                exchange.sendResponseHeaders(405, -1);
            } else if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (name.endsWith(".ts")) return "video/mp2t";
        if (name.endsWith(".xml")) return "application/xml";
        return "application/octet-stream";
    }
}
