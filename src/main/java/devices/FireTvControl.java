package devices;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dadb.AdbKeyPair;
import dadb.AdbShellStream;
import dadb.Dadb;

/**
 * Works a Fire TV over ADB on TCP port 5555 (ADB debugging on, see FireTVTutorialActivity):
 * connect opens a shell on the TV and each command is a line written to it, e.g.
 * "input keyevent 3\n". The ADB key pair the TV is asked to allow is kept in the app's files
 * directory. All network work runs on one worker thread, in the order asked.
 */
public class FireTvControl {
    private static final String TAG = "FireTvControl";
    private static final int PORT = 5555;

    private static FireTvControl instance;

    private final File filesDir;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private Dadb dadb;
    private AdbShellStream shell;

    private FireTvControl(Context context) {
        filesDir = context.getFilesDir();
    }

    public static synchronized FireTvControl getInstance(Context context) {
        if (instance == null) {
            instance = new FireTvControl(context.getApplicationContext());
        }
        return instance;
    }

    public void connect(String host) {
        worker.execute(() -> {
            try {
                dadb = Dadb.create(host, PORT, keyPair());
                shell = dadb.openShell("");
            } catch (Exception e) {
                Log.e(TAG, "connect " + host, e);
            }
        });
    }

    public void disconnect() {
        worker.execute(() -> {
            try {
                if (shell != null) {
                    shell.close();
                }
                if (dadb != null) {
                    dadb.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "disconnect", e);
            }
            shell = null;
            dadb = null;
        });
    }

    /**
     * Writes one shell line to the TV; it is not sent while no shell is open.
     */
    public void sendCommand(String line) {
        worker.execute(() -> {
            if (shell == null) {
                Log.e(TAG, "not connected, " + line.trim() + " not sent");
                return;
            }
            try {
                shell.write(line);
            } catch (Exception e) {
                Log.e(TAG, "send " + line.trim(), e);
            }
        });
    }

    /**
     * The app's ADB key pair, made on first use.
     */
    private AdbKeyPair keyPair() {
        File privateKey = new File(filesDir, "adbkey");
        File publicKey = new File(filesDir, "adbkey.pub");
        if (!privateKey.exists()) {
            AdbKeyPair.generate(privateKey, publicKey);
        }
        return AdbKeyPair.read(privateKey, publicKey);
    }
}
