package ir;

import android.app.Activity;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.view.View;

// SKELETON (phase 1): to be written by the IR issue.
public class IrCommandSender {
    public IrCommandSender(View view, Context context, int id, int carrierFrequency, String pattern,
            ConsumerIrManager irManager, Activity activity) {
    }

    public void send() {
    }
}
