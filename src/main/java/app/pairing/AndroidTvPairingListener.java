/*
 * Hands a ready device's connection over to AndroidTVManager and runs the code-entry dialog that
 * the manager asks for. When the device reports ready, onDeviceReady records it in
 * ConnectedDeviceManager, picks the service name and its advertised port, calls
 * AndroidTVManager.connect and registers a connection listener. That listener's callbacks either
 * show showPairingCodeDialog, disconnect with a toast, or replace the main container with
 * RemoteControlFragment. All of this uses the context, activity and fragment manager given to the
 * constructor. The remaining device callbacks only log.
 */
package app.pairing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

import app.remote.RemoteControlFragment;

import rca.smart.tv.remote.R;
import rca.smart.tv.remote.utils.androidtv.AndroidTVManager;

import devices.ConnectedDeviceManager;

public class AndroidTvPairingListener implements ConnectableDeviceListener {
    /**
     * Used for dialogs, system services, string lookups and the AndroidTVManager and
     * ConnectedDeviceManager singletons.
     */
    Context context;
    /**
     * Target of runOnUiThread, and checked with isFinishing before any dialog is shown.
     */
    Activity activity;
    /**
     * Used to swap R.id.container_a to the remote screen once the manager reports a connection.
     */
    FragmentManager fragmentManager;

    /**
     * Holds the latest code dialog; each showPairingCodeDialog call overwrites the reference.
     */
    AlertDialog pairingDialog;


    public AndroidTvPairingListener(Context context,Activity activity,FragmentManager fragmentManager){
        this.context=context;
        this.activity=activity;
        this.fragmentManager=fragmentManager;
    }

    /**
     * Does nothing; on this path the code prompt comes from AndroidTVManager's
     * onPairingCodeRequired, which onDeviceReady registers.
     */
    @Override
    public void onPairingRequired(final ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
    }

    /**
     * True only when the string from device.getConnectedServiceNames() contains "androidtv2" in any
     * case, so "AndroidTV2" matches and "AndroidTV" does not. A null device or null name gives
     * false.
     */
    public boolean isAndroidTv2(ConnectableDevice device) {
        if (device != null) {
            String serviceName = device.getConnectedServiceNames();
            if (serviceName != null) {
                return serviceName.toLowerCase().contains("androidtv2");
            }
        }
        return false;
    }


    /**
     * All view work is posted through runOnUiThread, so this can be called from whatever thread
     * the manager's callback runs on.
     */
    public void showPairingCodeDialog(final ConnectableDevice device){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EditText input = new EditText(context);

                // The visible-password variation shows the characters as typed. Together with the
                // AllCaps filter below, typing "ab12" leaves "AB12" in the field, and that is the
                // text that gets sent.
                input.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.AllCaps();
                input.setFilters(filterArray);

                input.requestFocus();

                final InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                pairingDialog = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.enterpairingcode))
                        .setView(input)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An empty entry sends nothing, yet the dialog still closes, so
                                // that press delivers no code to AndroidTVManager.
                                if (input.getText().toString().length() > 0)
                                    AndroidTVManager.getInstance(context).sendPairingCode(input.getText().toString());
                                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                // Cancel stops pairing in AndroidTVManager first, then calls
                                // device.disconnect().
                                AndroidTVManager.getInstance(context).cancelPairing();
                                device.disconnect();
                            }
                        })
                        .create();

                // A finishing activity cannot host a new window, so then neither the dialog nor
                // the forced keyboard appears.
                if (!activity.isFinishing()) {
                     pairingDialog.show();
                    // Forces the soft keyboard up so the code can be typed at once; both buttons
                    // hide it again.
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

    }
    /**
     * Only failures reported by the device itself arrive here and are logged; failures of the
     * AndroidTVManager connection are handled by the listener set in onDeviceReady.
     */
    @Override
    public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
        Log.v(">>>>cdl", ">>>onConnectionFailed");
    }

    @Override
    public void onDeviceReady(final ConnectableDevice device) {

        Log.v(">>>>cdl", ">>>onDeviceReady");
        // The device is recorded before the AndroidTV connection is attempted, and onConnected
        // records it again.
        ConnectedDeviceManager.getInstance(context).setDevice(device);


        // idTv is exactly "AndroidTV2" or "AndroidTV". If device.getServiceByName(idTv) returns
        // null, the getServiceDescription() call throws.
        boolean isAndroidTv2 = isAndroidTv2(device);
        String idTv=  isAndroidTv2 ? "AndroidTV2" :"AndroidTV";
        // The port comes from the discovered service description, so the manager connects to
        // whatever port the device advertised for that service.
        int port= device.getServiceByName(idTv).getServiceDescription().getPort();
        // Example: a service-name string "AndroidTV2, DLNA" lower-cases to contain "androidtv2",
        // so the flag is true and the "AndroidTV2" service's port is used.
        AndroidTVManager.getInstance(context).connect(device.getIpAddress(),port, isAndroidTv2);


        // Binds the manager's callbacks to this particular device, so the dialog, the disconnect
        // and the fragment swap all act on it.
        AndroidTVManager.getInstance(context).setConnectionListener(new AndroidTVManager.ConnectionListener() {
            @Override
            public void onPairingCodeRequired() {
                // Calls the dialog method directly; that method posts to the UI thread itself.
                showPairingCodeDialog(device);
            }

            @Override
            public void onConnectionFailed() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the device gets disconnect() before the user is told with a
                        // toast.
                        if(device!=null)
                            device.disconnect();
                        Toast.makeText(context, context.getString(R.string.connectionfailed), Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public void onConnected() {
                // The ConnectedDeviceManager update and the fragment transaction both run on the
                // main thread via runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConnectedDeviceManager.getInstance(context).setDevice(device);

                        Log.v(">>>>cdl", ">>>onDeviceReady");
                        RemoteControlFragment fragment = new RemoteControlFragment();
                        // Replaces whatever fragment fills R.id.container_a with a new
                        // RemoteControlFragment.
                        fragmentManager.beginTransaction().replace(R.id.container_a, fragment).commit();
                    }
                });

            }
        });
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
