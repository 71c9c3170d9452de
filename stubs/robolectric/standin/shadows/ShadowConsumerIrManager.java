// Stand-in for the phone's IR emitter, which Robolectric lacks (its ConsumerIrManager service
// would be null): a Robolectric shadow that lets the system service be built, reports an emitter
// while hasEmitter is set, and records each transmission as "frequency [pattern]" in sent.
// Registered for every Robolectric run, the start and the tests alike, in
// src/test/resources/robolectric.properties; compiled with the tests only.
package standin.shadows;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    public static boolean hasEmitter = true;
    public static final List<String> sent = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        sent.add(carrierFrequency + " " + Arrays.toString(pattern));
    }
}
