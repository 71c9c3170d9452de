package devices;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rca.smart.tv.remote.R;

/**
 * Works a Samsung TV through its remote-control WebSocket API on port 8001. configure opens the
 * connection (the TV then asks its user to allow this app); each key is one JSON message. All
 * network work runs on one worker thread, in the order asked.
 */
public class SamsungControl {
    private static final String TAG = "SamsungControl";
    private static final int PORT = 8001;
    private static final int CONNECT_TIMEOUT_SECONDS = 5;
    private static final String PATH = "/api/v2/channels/samsung.remote.control";
    /**
     * The model code's year letter, after the prefix and the screen size: "UE55RU7100" gives R.
     */
    private static final Pattern YEAR_LETTER = Pattern.compile("^[A-Z]+\\d+([A-Z])");
    /**
     * Year letters of the models up to 2015 (C 2010 ... J 2015), which take KEY_CONTENTS for Home.
     */
    private static final String CONTENTS_KEY_YEARS = "CDEFHJ";

    private static SamsungControl instance;

    private final String appName;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private String ip;
    private String id;
    private String model;
    private WebSocketClient client;

    private SamsungControl(Context context) {
        appName = context.getString(R.string.app_name);
    }

    public static synchronized SamsungControl getInstance(Context context) {
        if (instance == null) {
            instance = new SamsungControl(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Sets the TV to work and connects to it, dropping any earlier connection.
     */
    public void configure(String ip, String id, String model) {
        this.ip = ip;
        this.id = id;
        this.model = model;
        worker.execute(() -> {
            if (client != null) {
                client.close();
                client = null;
            }
            open();
        });
    }

    /**
     * Sends one key, e.g. "KEY_HOME", connecting first where the connection is not open.
     */
    public void sendKey(String key) {
        worker.execute(() -> {
            if (client == null || !client.isOpen()) {
                open();
            }
            if (client == null || !client.isOpen()) {
                Log.e(TAG, "not connected, " + key + " not sent");
                return;
            }
            try {
                JSONObject params = new JSONObject()
                        .put("Cmd", "Click")
                        .put("DataOfCmd", key)
                        .put("Option", "false")
                        .put("TypeOfRemote", "SendRemoteKey");
                client.send(new JSONObject()
                        .put("method", "ms.remote.control")
                        .put("params", params)
                        .toString());
            } catch (JSONException e) {
                Log.e(TAG, "key " + key, e);
            }
        });
    }

    /**
     * True for models of 2015 and before, which take KEY_CONTENTS in place of KEY_HOME.
     */
    public boolean usesContentsKey() {
        Matcher matcher = YEAR_LETTER.matcher(model.toUpperCase());
        return matcher.find() && CONTENTS_KEY_YEARS.indexOf(matcher.group(1).charAt(0)) >= 0;
    }

    /**
     * Opens the connection and waits for it, on the worker thread.
     */
    private void open() {
        String name = Base64.encodeToString(appName.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        client = new WebSocketClient(URI.create("ws://" + ip + ":" + PORT + PATH + "?name=" + name)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                Log.v(TAG, "connected to " + model + " " + id);
            }

            @Override
            public void onMessage(String message) {
                Log.v(TAG, message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.v(TAG, "closed " + code + " " + reason);
            }

            @Override
            public void onError(Exception ex) {
                Log.e(TAG, "connection", ex);
            }
        };
        try {
            client.connectBlocking(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
