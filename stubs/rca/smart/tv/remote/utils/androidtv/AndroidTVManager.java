// Stand-in for the app's Android TV remote-protocol client (TLS pairing with certificates and
// protobuf messages, which no package serves). It only opens a plain TCP connection to the TV's
// port: a failure is reported as onConnectionFailed, a connection as onPairingCodeRequired; any
// pairing code is taken as right (onConnected), and each key code is logged under the tag
// "AndroidTVManager" in place of being sent. Callbacks are posted to the main thread, so they come
// after connect returns and after the caller has set its listener.
package rca.smart.tv.remote.utils.androidtv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class AndroidTVManager {
    private static final String TAG = "AndroidTVManager";

    public interface ConnectionListener {
        void onPairingCodeRequired();

        void onConnectionFailed();

        void onConnected();
    }

    private static AndroidTVManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectionListener listener;
    private volatile Socket socket;

    public static synchronized AndroidTVManager getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidTVManager();
        }
        return instance;
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public void connect(String host, int port, boolean isAndroidTv2) {
        new Thread(() -> {
            Socket opened = new Socket();
            try {
                opened.connect(new InetSocketAddress(host, port), 5000);
            } catch (IOException e) {
                Log.e(TAG, "connect " + host + ":" + port + " failed", e);
                report(() -> listener.onConnectionFailed());
                return;
            }
            socket = opened;
            Log.d(TAG, "connected to " + host + ":" + port + (isAndroidTv2 ? " (protocol v2)" : ""));
            report(() -> listener.onPairingCodeRequired());
        }).start();
    }

    public void sendPairingCode(String code) {
        Log.d(TAG, "pairing code " + code);
        report(() -> listener.onConnected());
    }

    public void cancelPairing() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
    }

    public void sendKeyCode(int code) {
        Log.d(TAG, "sendKeyCode " + code);
    }

    private void report(Runnable callback) {
        mainHandler.post(() -> {
            if (listener != null) {
                callback.run();
            }
        });
    }
}
