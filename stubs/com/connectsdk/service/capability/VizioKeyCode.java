// Stand-in for the VizioKeyCode of the Connect SDK build the app was made with: only the keys the
// remote screen sends through KeyControl.sendVizeoKeyCode.
package com.connectsdk.service.capability;

public enum VizioKeyCode {
    POWER,
    POWER_ON,
    KEY_HDMI,
    GUIDE,
    TOOLS,
    EXIT,
    INFO,
    MENU,
    MUTE,
    SOURCE
}
