// Stand-in for a Samsung TV's remote-control WebSocket API: a WebSocket server on 127.0.0.1:8001
// that takes connections on /api/v2/channels/samsung.remote.control (closing any other path),
// logs the remote's name (Base64 in the "name" query) and each key it gets from an
// ms.remote.control message, and keeps the keys for whoever started it (getKeys).
package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.logging.Logger;

/**
 * start blocks until the server reports that it started or failed, or ten seconds pass. The keys
 * list is shared between the server's threads and getKeys under its own lock.
 */
public class SamsungTvStandIn {
    public static final int PORT = 8001;
    private static final String PATH = "/api/v2/channels/samsung.remote.control";
    private static final Logger LOG = Logger.getLogger("SamsungTvStandIn");

    private final List<String> keys = new ArrayList<>();
    private WebSocketServer server;

    public void start() throws InterruptedException {
        final Object started = new Object();
        server = new WebSocketServer(new InetSocketAddress("127.0.0.1", PORT)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                String resource = handshake.getResourceDescriptor();
                if (!resource.startsWith(PATH + "?")) {
                    LOG.info("Samsung TV refused " + resource);
                    conn.close(1008, "unknown channel");
                    return;
                }
                String name = resource.substring(resource.indexOf("name=") + 5);
                LOG.info("Samsung TV connected to remote "
                        + new String(Base64.getDecoder().decode(name), StandardCharsets.UTF_8));
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                try {
                    JSONObject json = new JSONObject(message);
                    if (!"ms.remote.control".equals(json.getString("method"))) {
                        LOG.info("Samsung TV ignored " + message);
                        return;
                    }
                    String key = json.getJSONObject("params").getString("DataOfCmd");
                    LOG.info("Samsung TV got key " + key);
                    synchronized (keys) {
                        keys.add(key);
                    }
                } catch (Exception e) {
                    LOG.info("Samsung TV could not read " + message);
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                LOG.info("Samsung TV error " + ex);
                synchronized (started) {
                    started.notifyAll();
                }
            }

            @Override
            public void onStart() {
                synchronized (started) {
                    started.notifyAll();
                }
            }
        };
        server.setReuseAddr(true);
        synchronized (started) {
            server.start();
            started.wait(10000);
        }
    }

    public void stop() throws InterruptedException {
        server.stop(1000);
    }

    /**
     * The keys got so far, in order.
     */
    public List<String> getKeys() {
        synchronized (keys) {
            return new ArrayList<>(keys);
        }
    }
}
