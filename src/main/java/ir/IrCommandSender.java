package ir;

import android.app.Activity;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.view.View;
import android.widget.Toast;

import rca.smart.tv.remote.R;

/**
 * One press of one remote key: the pattern, comma-separated on and off times in microseconds, sent
 * once at the carrier frequency through the phone's IR emitter.
 */
public class IrCommandSender {
    private final Context context;
    private final int carrierFrequency;
    private final String pattern;
    private final ConsumerIrManager irManager;

    public IrCommandSender(View view, Context context, int id, int carrierFrequency, String pattern,
            ConsumerIrManager irManager, Activity activity) {
        this.context = context;
        this.carrierFrequency = carrierFrequency;
        this.pattern = pattern;
        this.irManager = irManager;
    }

    /**
     * Transmits the pattern. Without an emitter (no manager, or one without IR hardware) nothing
     * is sent and a toast tells the user so.
     */
    public void send() {
        if (irManager == null || !irManager.hasIrEmitter()) {
            Toast.makeText(context, R.string.no_ir_emitter, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] parts = pattern.split(",");
        int[] microseconds = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            microseconds[i] = Integer.parseInt(parts[i].trim());
        }
        irManager.transmit(carrierFrequency, microseconds);
    }
}
