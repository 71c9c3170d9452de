package rca.smart.tv.remote.utils.androidtv;

import android.content.Context;

// SKELETON (phase 1): to be written by the Wi-Fi remote issue.
public class AndroidTVManager {
    public interface ConnectionListener {
        void onPairingCodeRequired();

        void onConnectionFailed();

        void onConnected();
    }

    private static AndroidTVManager instance;

    public static synchronized AndroidTVManager getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidTVManager();
        }
        return instance;
    }

    public void setConnectionListener(ConnectionListener listener) {
    }

    public void connect(String host, int port, boolean isAndroidTv2) {
    }

    public void sendPairingCode(String code) {
    }

    public void cancelPairing() {
    }

    public void sendKeyCode(int code) {
    }
}
