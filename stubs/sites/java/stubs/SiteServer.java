// Stand-in for the seven joke web sites: serves saved pages to the app through Java's proxy setting.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

/**
 * A small HTTP server that acts as the target of Java's http.proxyHost / http.proxyPort, so the
 * app keeps each site's own http:// URLs. Requests come as "GET http://host/path?query HTTP/1.1"
 * (the host is taken from the absolute URI, else from the Host header, without port).
 * <p>
 * URL to file mapping, under {@code stubs/sites/pages} (relative to the working directory):
 * {@code http://host/path?query} is {@code pages/host/path}; when the path ends in "/" or names a
 * directory, "index.html" is added; a query is appended to the file name as "@" followed by the
 * raw query with every byte other than A-Z a-z 0-9 . - written as "_" and two upper-case hex
 * digits ("?page=1" gives "@page_3D1", "?&call=1" gives "@_26call_3D1"). Anything else is answered
 * 404. Pages are sent as text/html; charset=UTF-8.
 */
public final class SiteServer {

    private static final Path PAGES = Paths.get("stubs", "sites", "pages");

    private final HttpServer server;
    private volatile CountDownLatch gate = new CountDownLatch(0);

    private SiteServer(HttpServer server) {
        this.server = server;
    }

    /** Binds 127.0.0.1 on a free port, starts, and points http.proxyHost/http.proxyPort at it. */
    public static SiteServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SiteServer siteServer = new SiteServer(server);
        server.createContext("/", siteServer::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return siteServer;
    }

    /** Stops the server and clears the two proxy properties. */
    public void stop() {
        release();
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Holds every answer back until release(), so a run can act while a page is being fetched. */
    public void hold() {
        gate = new CountDownLatch(1);
    }

    public void release() {
        gate.countDown();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            gate.await();
            Path file = fileFor(exchange);
            boolean found = Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "404 Not Found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            exchange.close();
        }
    }

    /** The saved file for the request, following the mapping in the class comment. */
    private static Path fileFor(HttpExchange exchange) {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
        String path = uri.getPath().isEmpty() ? "/" : uri.getPath();
        Path file = PAGES.resolve(host.toLowerCase()).resolve(path.substring(1));
        if (path.endsWith("/") || Files.isDirectory(file)) {
            file = file.resolve("index.html");
        }
        String query = uri.getRawQuery();
        return query == null ? file : file.resolveSibling(file.getFileName() + "@" + encode(query));
    }

    private static String encode(String query) {
        StringBuilder sb = new StringBuilder();
        for (byte b : query.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xFF);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '.' || c == '-') {
                sb.append(c);
            } else {
                sb.append('_').append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
