/*
 * Handles connection events for devices that pair by an on-screen confirmation or a typed code,
 * then opens the remote. onPairingRequired shows either a confirmation dialog or a code-entry
 * dialog; the latter's OK sends the trimmed code with sendPairingKey. onDeviceReady records the
 * device in ConnectedDeviceManager and replaces R.id.container_a with RemoteControlFragment.
 * Dialogs attach to the activity passed in and are skipped while it is finishing. The other
 * callbacks only log.
 */
package app.pairing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

import app.remote.RemoteControlFragment;

import rca.smart.tv.remote.R;

import devices.ConnectedDeviceManager;

public class PinPairingListener implements ConnectableDeviceListener {
    Context context;
    Activity activity;
    FragmentManager fragmentManager;

    /**
     * The latest dialog of each kind; each new pairing request overwrites its reference.
     */
    AlertDialog pinDialog;
    AlertDialog confirmDialog;

    public PinPairingListener(Context context,Activity activity,FragmentManager fragmentManager){
        this.context=context;
        this.activity=activity;
        this.fragmentManager=fragmentManager;
    }

    @Override
    public void onPairingRequired(final ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
        // pairingType must be non-null, because switching on a null enum throws
        // NullPointerException. Any value not listed does nothing.
        switch(pairingType) {
            case FIRST_SCREEN:
                // No input is taken: OK has no listener and cancel's listener is empty, so either
                // button only closes the dialog.
                confirmDialog = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.pairingwithtv))
                        .setMessage(context.getString(R.string.confirmconnection))
                        .setPositiveButton(context.getString(R.string.ok), null)
                        .setCancelable(false)
                        .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create();

                if (!activity.isFinishing())
                    confirmDialog.show();
                break;
            case PIN_CODE:
            case MIXED:


                final EditText input = new EditText(context);
                // Starts as plain text; the check below may switch it to numeric.
                input.setInputType(InputType.TYPE_CLASS_TEXT);

                input.requestFocus();
                try{
                    // Only the exact, case-sensitive name "vizio" gets a number keypad. If
                    // getConnectedServiceNames() throws, the input stays as plain text.
                    if(device.getConnectedServiceNames().equals("vizio")) {
                        input.setInputType(InputType.TYPE_CLASS_NUMBER);
                        input.requestFocus();
                    }
                }catch (Exception ex){}
                final InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                pinDialog = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.enterpairingcode))
                        .setView(input)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Surrounding whitespace is trimmed, so " 1234 " is sent as
                                // "1234". The keyboard is hidden only when a device is present.
                                if (device != null) {
                                    device.sendPairingKey(input.getText().toString().trim());
                                    inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only hides the keyboard and closes the dialog; no key is
                                // sent and the device is not disconnected here.
                                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                            }
                        })
                        .create();

                // While the activity is finishing, the dialog is not shown and no keyboard is
                // forced up.
                if (!activity.isFinishing()) {
                    pinDialog.show();
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                break;
            // NONE needs no prompt.
            case NONE:
                break;
        }
    }
    @Override
    public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
        Log.v(">>>>cdl", ">>>onConnectionFailed");
    }

    @Override
    public void onDeviceReady(final ConnectableDevice device) {

        // The device is recorded first, then the container is swapped, on whatever thread this
        // callback arrives on.
        ConnectedDeviceManager.getInstance(context).setDevice(device);
        Log.v(">>>>cdl", ">>>onDeviceReady");
        RemoteControlFragment fragment = new RemoteControlFragment();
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
