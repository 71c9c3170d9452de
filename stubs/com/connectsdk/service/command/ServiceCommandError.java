// Stand-in for Connect SDK's ServiceCommandError: the error handed to onConnectionFailed and
// onDiscoveryFailed. It only carries a message saying what went wrong.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    private static final long serialVersionUID = 1L;

    public ServiceCommandError(String message) {
        super(message);
    }
}
