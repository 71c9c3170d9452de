// Stand-in for a Roku TV on this machine: the HTTP side of its External Control Protocol, on
// 127.0.0.1:8060 only. It answers 200 to a POST on /keypress/<key>, /keydown/<key> or
// /keyup/<key> and 404 to anything else; every request's method and path is printed (e.g.
// "RokuStandIn got POST /keypress/Home") and kept in order, so a run or a test can see what the
// TV got.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class RokuStandIn {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8060;

    private final List<String> requests = new ArrayList<>();
    private HttpServer server;

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String method = exchange.getRequestMethod();
                String path = exchange.getRequestURI().getPath();
                System.out.println("RokuStandIn got " + method + " " + path);
                synchronized (RokuStandIn.this) {
                    requests.add(method + " " + path);
                }
                boolean key = "POST".equals(method) && path.matches("/(keypress|keydown|keyup)/[^/]+");
                exchange.getRequestBody().readAllBytes();
                exchange.sendResponseHeaders(key ? 200 : 404, -1);
                exchange.close();
            }
        });
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The requests got so far, oldest first, each as "METHOD /path".
     */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }
}
