// Stand-in for Connect SDK's ConnectableDevice: no network discovery and no protocol here. It is
// built by whoever stands in for the network (the start, a run, a test) from an IP
// address, a friendly name, a model name, an id, the pairing code this stand-in TV shows, and its
// services. Connecting runs the handshake at once on the calling thread and reports it to the
// added listeners:
//   NONE          -> onDeviceReady
//   FIRST_SCREEN  -> onPairingRequired, then onDeviceReady (the TV's user accepts)
//   PIN_CODE/MIXED-> onPairingRequired, then waits for sendPairingKey(code): the code this TV
//                    shows gives onDeviceReady, any other code onConnectionFailed.
package com.connectsdk.device;

import android.util.Log;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConnectableDevice {
    // Same tag as the stand-in DeviceService, so one filter shows what the TV did and got.
    private static final String TAG = "ConnectSdkStandIn";

    private final String ipAddress;
    private final String friendlyName;
    private final String modelName;
    private final String id;
    private final String pairingCode;
    private final List<DeviceService> services;

    private final List<ConnectableDeviceListener> listeners = new ArrayList<>();
    /**
     * Set by setPairingType(type); null keeps the first service's own pairing type.
     */
    private DeviceService.PairingType pairingType;
    /**
     * True between a PIN_CODE or MIXED onPairingRequired and the sendPairingKey(code) that answers
     * it.
     */
    private boolean waitingForCode;

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName, String id,
                             String pairingCode, DeviceService... services) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.id = id;
        this.pairingCode = pairingCode;
        this.services = new ArrayList<>(Arrays.asList(services));
    }

    /**
     * The service names joined by ", ", in the order given, e.g. "webOS TV, DLNA".
     */
    public String getConnectedServiceNames() {
        StringBuilder names = new StringBuilder();
        for (DeviceService service : services) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(service.getServiceName());
        }
        return names.toString();
    }

    /**
     * The model name.
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * The IP address.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * The friendly name.
     */
    public String getFriendlyName() {
        return friendlyName;
    }

    /**
     * The id.
     */
    public String getId() {
        return id;
    }

    /**
     * The service whose name is exactly the given one, or null.
     */
    public DeviceService getServiceByName(String serviceName) {
        for (DeviceService service : services) {
            if (service.getServiceName().equals(serviceName)) {
                return service;
            }
        }
        return null;
    }

    /**
     * Adds a listener; one already added is not added twice.
     */
    public void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Drops every listener; the stand-in DiscoveryManager calls it when a new search starts.
     */
    public void removeListeners() {
        listeners.clear();
    }

    /**
     * Sets the pairing type for the next connect(); null keeps the service's own.
     */
    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    /**
     * Connects: runs the handshake on the calling thread, see the top of this file.
     */
    public void connect() {
        DeviceService service = services.get(0);
        DeviceService.PairingType type = pairingType != null ? pairingType : service.getPairingType();
        switch (type) {
            case NONE:
                waitingForCode = false;
                reportDeviceReady();
                break;
            case FIRST_SCREEN:
                waitingForCode = false;
                reportPairingRequired(service, type);
                Log.d(TAG, friendlyName + " user accepts the connection on the TV");
                reportDeviceReady();
                break;
            case PIN_CODE:
            case MIXED:
                waitingForCode = true;
                Log.d(TAG, friendlyName + " shows pairing code " + pairingCode);
                reportPairingRequired(service, type);
                break;
        }
    }

    /**
     * Disconnects and reports onDeviceDisconnected.
     */
    public void disconnect() {
        waitingForCode = false;
        for (ConnectableDeviceListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceDisconnected(this);
        }
    }

    /**
     * Sends a pairing code. Only answered while a PIN_CODE or MIXED pairing waits for one: the
     * code this TV shows gives onDeviceReady, any other code onConnectionFailed.
     */
    public void sendPairingKey(String code) {
        if (!waitingForCode) {
            Log.d(TAG, friendlyName + " got pairing code " + code + " while not pairing; ignored");
            return;
        }
        waitingForCode = false;
        if (pairingCode != null && pairingCode.equals(code)) {
            Log.d(TAG, friendlyName + " got the right pairing code");
            reportDeviceReady();
        } else {
            Log.d(TAG, friendlyName + " got a wrong pairing code: " + code);
            reportConnectionFailed(new ServiceCommandError("wrong pairing code"));
        }
    }

    /**
     * The first of this device's services that implements the capability, or null.
     */
    public <T> T getCapability(Class<T> capability) {
        for (DeviceService service : services) {
            if (capability.isInstance(service)) {
                return capability.cast(service);
            }
        }
        return null;
    }

    private void reportDeviceReady() {
        for (ConnectableDeviceListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceReady(this);
        }
    }

    private void reportPairingRequired(DeviceService service, DeviceService.PairingType type) {
        for (ConnectableDeviceListener listener : new ArrayList<>(listeners)) {
            listener.onPairingRequired(this, service, type);
        }
    }

    private void reportConnectionFailed(ServiceCommandError error) {
        for (ConnectableDeviceListener listener : new ArrayList<>(listeners)) {
            listener.onConnectionFailed(this, error);
        }
    }
}
