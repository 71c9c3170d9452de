// Stand-in for Connect SDK's ServiceDescription: no discovery record here, only the port that the
// app reads (getPort) for a service.
package com.connectsdk.service.config;

public class ServiceDescription {
    private final int port;

    public ServiceDescription(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }
}
