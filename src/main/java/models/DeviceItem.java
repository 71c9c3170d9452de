package models;

import com.connectsdk.device.ConnectableDevice;

/**
 * One row of the device list: what is shown (name, model), the host it was found on, and the
 * device to connect to.
 */
public class DeviceItem {
    public String name;
    public String model;
    public String host;
    public ConnectableDevice device;
}
