package devices;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;

/**
 * Holds the one connected ConnectableDevice for the whole app and tells which TV family it is, from
 * its lower-cased service name read the way the device list reads it: getConnectedServiceNames(),
 * or getModelName() where getConnectedServiceNames() throws. A family test is true when that name
 * is one the device list sends to that family's listener.
 */
public class ConnectedDeviceManager {
    private static ConnectedDeviceManager instance;

    private ConnectableDevice device;

    private ConnectedDeviceManager() {
    }

    /**
     * The one instance. The context is not needed: nothing is stored but the device.
     */
    public static synchronized ConnectedDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectedDeviceManager();
        }
        return instance;
    }

    public void setDevice(ConnectableDevice device) {
        this.device = device;
    }

    public ConnectableDevice getDevice() {
        return device;
    }

    /**
     * True while a device is held.
     */
    public boolean isDeviceConnected() {
        return device != null;
    }

    public boolean isSamsungConnected() {
        String name = serviceName();
        return "samsungtv".equals(name);
    }

    public boolean isFireTvConnected() {
        String name = serviceName();
        return "firetv".equals(name);
    }

    public boolean isAndroidTvConnected() {
        String name = serviceName();
        return "androidtv".equals(name)
                || "androidtv2".equals(name)
                || "._androidtvremote2._tcp".equals(name)
                || "._androidtvremote._tcp".equals(name);
    }

    public boolean isVizioConnected() {
        String name = serviceName();
        return "vizio".equals(name);
    }

    /**
     * True for the webOS names, whose remote keys go through MouseControl buttons.
     */
    public boolean usesMouseButtons() {
        String name = serviceName();
        return "webos tv, dlna".equals(name)
                || "webos tv, samsungtv".equals(name)
                || "webos tv".equals(name);
    }

    /**
     * The held device's lower-cased getConnectedServiceNames(), or lower-cased getModelName() where
     * getConnectedServiceNames() throws; null with no device or when getModelName() throws too.
     */
    private String serviceName() {
        ConnectableDevice held = device;
        if (held == null) {
            return null;
        }
        try {
            return held.getConnectedServiceNames().toLowerCase();
        } catch (Exception ex) {
            try {
                return held.getModelName().toLowerCase();
            } catch (Exception ignored) {
                return null;
            }
        }
    }
}
