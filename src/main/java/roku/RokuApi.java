package roku;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends remote keys to a Roku through its External Control Protocol: an empty HTTP POST to
 * http://<ip>:8060/keypress/<key>, /keydown/<key> or /keyup/<key>. The requests go out off the
 * main thread, one at a time in the order asked, so a key-up never overtakes its key-down. A
 * request that fails is only logged.
 */
public class RokuApi {
    private static final String TAG = "RokuApi";
    private static final int PORT = 8060;
    private static final int TIMEOUT_MS = 3000;

    private static RokuApi instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized RokuApi getInstance() {
        if (instance == null) {
            instance = new RokuApi();
        }
        return instance;
    }

    public void sendKeyPress(String ip, String key) {
        post(ip, "keypress", key);
    }

    public void sendKeyDown(String ip, String key) {
        post(ip, "keydown", key);
    }

    public void sendKeyUp(String ip, String key) {
        post(ip, "keyup", key);
    }

    private void post(final String ip, final String command, final String key) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL("http://" + ip + ":" + PORT + "/" + command + "/" + key);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setDoOutput(true);
                    connection.setFixedLengthStreamingMode(0);
                    int code = connection.getResponseCode();
                    Log.v(TAG, command + " " + key + " -> " + code);
                } catch (IOException ex) {
                    Log.w(TAG, command + " " + key + " to " + ip + " failed", ex);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
