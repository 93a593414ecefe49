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

/**
 * A small HTTP server that acts as the target of Java's http.proxyHost / http.proxyPort, so the
 * app keeps each site's own http:// URLs. Requests come as "GET http://host/path?query HTTP/1.1"
 * (the host is taken from the absolute URI, else from the Host header, without port).
 * <p>
 * URL to file mapping, under {@code stubs/sites/pages} (relative to the working directory):
 * {@code http://host/path?query} is {@code pages/host/path}; when the path ends in "/" or names a
 * directory, "index.html" is added; a query is appended to the file name as "@" followed by the
 * raw query with every byte other than A-Z a-z 0-9 . - written as "_" and two upper-case hex
 * digits ("?page=1" gives "@page_3D1", "?&call=1" gives "@_26call_3D1"). Anything else, and any
 * path with a ".." segment, is answered 404. Pages are sent as text/html; charset=UTF-8.
 */
public final class SiteServer {

    private static final Path PAGES = Paths.get("stubs", "sites", "pages");

    private final HttpServer server;

    private SiteServer(HttpServer server) {
        this.server = server;
    }

    /** Binds 127.0.0.1 on a free port, starts, and points http.proxyHost/http.proxyPort at it. */
    public static SiteServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", SiteServer::handle);
        server.start();
        SiteServer siteServer = new SiteServer(server);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(siteServer.port()));
        return siteServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops the server and clears the two proxy properties. */
    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Path file = fileFor(exchange);
            boolean found = file != null && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file)
                    : "<html><body>404 Not Found</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
            exchange.sendResponseHeaders(found ? 200 : 404, head ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The saved file for the request, following the mapping in the class comment; null if none. */
    private static Path fileFor(HttpExchange exchange) {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                return null;
            }
            int colon = host.lastIndexOf(':');
            if (colon >= 0 && !host.endsWith("]")) {
                host = host.substring(0, colon);
            }
        }
        host = host.toLowerCase();
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        if (host.isEmpty() || host.startsWith(".") || host.contains("/") || host.contains("\\")) {
            return null;
        }
        for (String segment : path.split("/")) {
            if (segment.equals("..") || segment.contains("\\")) {
                return null;
            }
        }
        Path site = PAGES.resolve(host);
        Path file = site.resolve(path.substring(1)).normalize();
        if (!file.startsWith(site)) {
            return null;
        }
        if (path.endsWith("/") || Files.isDirectory(file)) {
            file = file.resolve("index.html");
        }
        String query = uri.getRawQuery();
        if (query != null) {
            file = file.resolveSibling(file.getFileName() + "@" + encode(query));
        }
        return file;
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
