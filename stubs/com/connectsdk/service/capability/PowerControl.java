// Stand-in for Connect SDK's PowerControl capability: only powerOff, the one call the app makes.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface PowerControl {
    void powerOff(ResponseListener<Object> listener);
}
