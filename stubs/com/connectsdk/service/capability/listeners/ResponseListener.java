// Stand-in for Connect SDK's ResponseListener: only the type of the listener argument that the
// app's capability calls pass (always null there). It has no callbacks because nothing calls any.
package com.connectsdk.service.capability.listeners;

public interface ResponseListener<T> {
}
