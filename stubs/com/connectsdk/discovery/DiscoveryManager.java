// Stand-in for Connect SDK's DiscoveryManager: it searches no network. Whoever stands in for the
// network (the start, a run, a test) hands it devices through addDevice(ConnectableDevice); once
// started it reports each one to its listeners with onDeviceAdded, on the calling thread, and never
// the same device twice to a listener while it stays added.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DiscoveryManager {

    public enum PairingLevel {
        OFF,
        ON
    }

    private static DiscoveryManager instance;

    private final List<ConnectableDevice> devices = new ArrayList<>();
    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    /**
     * For each listener, the devices already reported to it.
     */
    private final Map<DiscoveryManagerListener, Set<ConnectableDevice>> reported = new HashMap<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean started;

    private DiscoveryManager() {
    }

    /**
     * Creates the one instance. Called again (the device list calls it in every onCreateView) it
     * keeps the instance, its listeners and the devices already added. The context is not needed
     * here: nothing is searched.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    /**
     * Nothing to register: this stand-in knows no device types, it is handed devices.
     */
    public void registerDefaultDeviceTypes() {
    }

    /**
     * Kept as set; this stand-in does not filter devices or services by it.
     */
    public synchronized void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public synchronized void addListener(DiscoveryManagerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Stops reporting to the listener and forgets what it was told, so the manager no longer holds
     * it; added again, it is told of every device afresh.
     */
    public synchronized void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
        reported.remove(listener);
    }

    /**
     * Marks discovery started and reports every device added so far to every listener that has
     * not been told of it yet. This stand-in keeps its device objects across searches, so a new
     * search drops the listeners that earlier screens attached to them (their activity may be
     * gone): each device is found afresh.
     */
    public synchronized void start() {
        started = true;
        for (ConnectableDevice device : devices) {
            device.removeListeners();
            report(device);
        }
    }

    /**
     * Hands the manager a device, as the network would. Once started, the listeners are told at
     * once; before that, start() tells them.
     */
    public synchronized void addDevice(ConnectableDevice device) {
        if (devices.contains(device)) {
            return;
        }
        devices.add(device);
        if (started) {
            report(device);
        }
    }

    private void report(ConnectableDevice device) {
        for (DiscoveryManagerListener listener : new ArrayList<>(listeners)) {
            Set<ConnectableDevice> told = reported.get(listener);
            if (told == null) {
                told = new HashSet<>();
                reported.put(listener, told);
            }
            if (told.add(device)) {
                listener.onDeviceAdded(this, device);
            }
        }
    }
}
