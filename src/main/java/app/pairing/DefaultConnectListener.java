/*
 * Once a device connected through this listener is ready, records it in ConnectedDeviceManager and
 * opens RokuRemoteFragment. No pairing is handled, and the remaining callbacks only log.
 */
package app.pairing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

import app.remote.RokuRemoteFragment;

import rca.smart.tv.remote.R;

import devices.ConnectedDeviceManager;

public class DefaultConnectListener implements ConnectableDeviceListener {

    Context context;
    FragmentManager fragmentManager;


    /**
     * The activity argument is not stored; only the context and the fragment manager are kept.
     */
    public DefaultConnectListener(Context context,Activity activity,FragmentManager fragmentManager){
        this.context=context;
        this.fragmentManager=fragmentManager;
    }

    /**
     * Empty; DeviceListFragment connects devices that use this listener with setPairingType(null).
     */
    @Override
    public void onPairingRequired(final ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {

    }
    @Override
    public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
        Log.v(">>>>cdl", ">>>onConnectionFailed");
    }

    @Override
    public void onDeviceReady(final ConnectableDevice device) {


        // The device is recorded first, and only then does R.id.container_a get replaced with
        // RokuRemoteFragment.
        ConnectedDeviceManager.getInstance(context).setDevice(device);
            Log.v(">>>>cdl", ">>>onDeviceReady");
            RokuRemoteFragment fragment = new RokuRemoteFragment();
            fragmentManager.beginTransaction().replace(R.id.container_a, fragment).commit();
    }

    @Override
    public void onDeviceDisconnected(final ConnectableDevice device) {
        Log.v(">>>>cdl", ">>>onDeviceDisconnected");
    }

    @Override
    public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {
        Log.v(">>>>cdl", ">>>onCapabilityUpdated");
    }
}
