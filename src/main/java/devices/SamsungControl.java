package devices;

import android.content.Context;

// SKELETON (phase 1): to be written by the Wi-Fi remote issue.
public class SamsungControl {
    private static SamsungControl instance;

    public static synchronized SamsungControl getInstance(Context context) {
        if (instance == null) {
            instance = new SamsungControl();
        }
        return instance;
    }

    public void configure(String ip, String id, String model) {
    }

    public void sendKey(String key) {
    }

    public boolean usesContentsKey() {
        return false;
    }
}
