package devices;

import android.content.Context;

// SKELETON (phase 1): to be written by the Wi-Fi remote issue.
public class FireTvControl {
    private static FireTvControl instance;

    public static synchronized FireTvControl getInstance(Context context) {
        if (instance == null) {
            instance = new FireTvControl();
        }
        return instance;
    }

    public void connect(String host) {
    }

    public void disconnect() {
    }

    public void sendCommand(String line) {
    }
}
