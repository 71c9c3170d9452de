package roku;

// SKELETON (phase 1): to be written by the Roku issue.
public class RokuApi {
    private static RokuApi instance;

    public static synchronized RokuApi getInstance() {
        if (instance == null) {
            instance = new RokuApi();
        }
        return instance;
    }

    public void sendKeyPress(String ip, String key) {
    }

    public void sendKeyDown(String ip, String key) {
    }

    public void sendKeyUp(String ip, String key) {
    }
}
