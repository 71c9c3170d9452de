// Stand-in for Connect SDK's DeviceService: no protocol and no network here. A service stands in
// for the TV's side of one connection: it has a name (e.g. "webOS TV"), a description giving its
// port, and the pairing type it asks for. To keep it simple every service implements all five
// capability interfaces the app uses; each command is only logged with android.util.Log under the
// tag "ConnectSdkStandIn" (e.g. "webOS TV got ok"), so a run can see what the TV got.
package com.connectsdk.service;

import android.util.Log;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VizioKeyCode;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.config.ServiceDescription;

public class DeviceService implements KeyControl, MouseControl, PowerControl, VolumeControl, TVControl {
    private static final String TAG = "ConnectSdkStandIn";

    public enum PairingType {
        NONE,
        FIRST_SCREEN,
        PIN_CODE,
        MIXED
    }

    private final String serviceName;
    private final ServiceDescription serviceDescription;
    private final PairingType pairingType;

    public DeviceService(String serviceName, ServiceDescription serviceDescription, PairingType pairingType) {
        this.serviceName = serviceName;
        this.serviceDescription = serviceDescription;
        this.pairingType = pairingType;
    }

    /**
     * The name ConnectableDevice joins into getConnectedServiceNames() and looks up in
     * getServiceByName(name).
     */
    public String getServiceName() {
        return serviceName;
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    /**
     * The pairing type this TV asks for when the app does not set one with setPairingType(type).
     */
    public PairingType getPairingType() {
        return pairingType;
    }

    private void got(String command) {
        Log.d(TAG, serviceName + " got " + command);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        got("ok");
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        got("up");
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        got("down");
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        got("left");
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        got("right");
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        got("back");
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        got("home");
    }

    @Override
    public void sendVizeoKeyCode(VizioKeyCode keyCode, ResponseListener<Object> listener) {
        got("sendVizeoKeyCode " + keyCode);
    }

    @Override
    public void button(String buttonName) {
        got("button " + buttonName);
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        got("powerOff");
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        got("volumeUp");
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        got("volumeDown");
    }

    @Override
    public void channelUp(ResponseListener<Object> listener) {
        got("channelUp");
    }

    @Override
    public void channelDown(ResponseListener<Object> listener) {
        got("channelDown");
    }
}
