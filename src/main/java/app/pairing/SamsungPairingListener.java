/*
 * Handles connection events for devices connected with a PIN pairing type, prompting for a
 * confirmation or a code, then setting up SamsungControl and opening the remote. onPairingRequired
 * follows the same flow as PinPairingListener: a confirm dialog, or an input dialog whose OK sends
 * the trimmed key. onDeviceReady records the device and configures the SamsungControl singleton
 * with its IP, id and model. It then opens RemoteControlFragment, the first time behind a one-time
 * notice whose flag is kept in PreferenceStore under the device id. The other callbacks only log.
 */
package app.pairing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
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
import utils.PreferenceStore;
import devices.SamsungControl;

public class SamsungPairingListener implements ConnectableDeviceListener {
    Context context;
    Activity activity;
    FragmentManager fragmentManager;

    /**
     * The latest dialog of each kind; a new pairing request overwrites the reference.
     */
    AlertDialog pinDialog;
    AlertDialog confirmDialog;

    public SamsungPairingListener(Context context,Activity activity,FragmentManager fragmentManager){
        this.context=context;
        this.activity=activity;
        this.fragmentManager=fragmentManager;
    }

    @Override
    public void onPairingRequired(final ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
        Log.v(">>>>cdl", ">>>onPairingRequired");
        // pairingType must be non-null, because a switch on a null enum throws
        // NullPointerException; an unlisted value does nothing.
        switch(pairingType) {
            case FIRST_SCREEN:
                // No input is taken: OK has no listener and cancel's listener is empty, so both
                // only close the dialog.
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
                // Plain text by default; only the check below can make it numeric.
                input.setInputType(InputType.TYPE_CLASS_TEXT);

                input.requestFocus();
                try{
                    // The input is numeric only for the exact name "vizio". If
                    // getConnectedServiceNames() throws, it stays plain text.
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
                                // The entry is trimmed, so " 1234 " is sent as "1234". Nothing is
                                // sent and the keyboard stays up if device is null.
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
                                // sent and nothing disconnects here.
                                inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                            }
                        })
                        .create();

                // Skipped while the activity is finishing, which leaves the pairing request with
                // no prompt on screen.
                if (!activity.isFinishing()) {
                    pinDialog.show();
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                break;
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

        // SamsungControl is configured from getIpAddress(), getId() and getModelName() before any
        // remote screen opens.
        ConnectedDeviceManager.getInstance(context).setDevice(device);
        SamsungControl.getInstance(context).configure(device.getIpAddress(),device.getId(),device.getModelName());

        Log.v(">>model",">>"+device.getModelName());

        // The authorization notice is shown only once per device
        if(PreferenceStore.getInstance(context).getBoolean("samsung_"+device.getId()+"_alertShown",false)==false){


            // For a device whose getId() is "abc", the flag key is "samsung_abc_alertShown". An
            // unset key reads as false, so a newly seen device gets the notice, styled through
            // R.style.AlertDialogTheme.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                    new ContextThemeWrapper(context, R.style.AlertDialogTheme))
                    .setPositiveButton(  "OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            {
                                Log.v(">>>>cdl", ">>>onDeviceReady");
                                RemoteControlFragment fragment = new RemoteControlFragment();
                                fragmentManager.beginTransaction().replace(R.id.container_a, fragment).commit();

                            }
                        }
                    }).setCancelable(false)
                    ;

            // The string resource is parsed as HTML, so markup inside it renders as formatted
            // text.
            alertDialog.setMessage(Html.fromHtml( context.getString(R.string.samsungauth)));
            alertDialog.create();

            // A finishing activity can show no window, so the notice and its flag wait for the
            // next connection. The flag is written before the notice is shown, so if the app is
            // closed while it is open, it will not appear again for that device.
            if (!activity.isFinishing()) {
                PreferenceStore.getInstance(context).putBoolean("samsung_"+device.getId()+"_alertShown",true);
                alertDialog.show();
            }
        }else{

            // With the flag already set, the remote opens straight away, without the isFinishing
            // check that guards the notice.
            RemoteControlFragment fragment = new RemoteControlFragment();
            fragmentManager.beginTransaction().replace(R.id.container_a, fragment).commit();
        }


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
