// Stand-in for Connect SDK's MouseControl capability: only button(name), which the remote screen
// uses for webOS TVs.
package com.connectsdk.service.capability;

public interface MouseControl {
    void button(String buttonName);
}
