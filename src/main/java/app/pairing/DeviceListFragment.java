/*
 * Lists discovered TVs and starts the matching connection flow when one is tapped. onCreateView
 * builds one listener per device family, wires the list to the devices array, initialises
 * DiscoveryManager and starts discovery with this fragment as its listener. Each onDeviceAdded
 * appends the device to devices two seconds later on the main thread and refreshes the title. A
 * tap lower-cases the device's service name and, by its value, attaches a listener, sets the
 * pairing type and calls connect. For "firetv" a tap either shows a one-time tutorial or connects
 * through FireTvControl. onDestroyView removes the discovery listener.
 */
package app.pairing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import adapters.DeviceAdapter;
import app.remote.RemoteControlFragment;
import models.DeviceItem;

import rca.smart.tv.remote.R;
import rca.smart.tv.remote.activities.FireTVTutorialActivity;
import rca.smart.tv.remote.rcatvremote.RemoteSelection;

import devices.ConnectedDeviceManager;
import devices.FireTvControl;
import utils.PreferenceStore;
import utils.RecyclerClickHelper;

public class DeviceListFragment extends Fragment implements DiscoveryManagerListener{
    private TextView titleText;

    private  RecyclerView deviceList;
    private DeviceAdapter deviceAdapter;
    private  ProgressBar progressBar;
    private ImageButton closeButton;
    private DeviceViewModel viewModel;

    /**
     * One listener per family. The vizio and webos paths use separate PinPairingListener
     * instances, and all five are rebuilt in each onCreateView.
     */
    private ConnectableDeviceListener vizioListener;
    private ConnectableDeviceListener androidTvListener;
    private ConnectableDeviceListener webosListener;
    private ConnectableDeviceListener samsungListener;
    private ConnectableDeviceListener rokuListener;

    /**
     * Created once per fragment instance, so its entries survive a view re-creation. It is passed
     * to DeviceAdapter, and clicks index into it by adapter position. Only onDeviceAdded's
     * main-thread Runnable appends to it.
     */
    private ArrayList<DeviceItem> devices = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_c, container, false);
        titleText = view.findViewById(R.id.tv_title);
        deviceList = view.findViewById(R.id.recycler_devices);
        closeButton = view.findViewById(R.id.btn_close);
        progressBar = view.findViewById(R.id.progressBar);
        Button btn_ir = view.findViewById(R.id.btn_ir);
        btn_ir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(requireActivity(), RemoteSelection.class));
            }
        });
        TextView tv_devices = view. findViewById(R.id.tv_devices);

        // Each listener gets the activity as both context and activity, so its dialogs attach to
        // the activity's window, and each gets the activity's support fragment manager for the
        // container swap.
        vizioListener=new  PinPairingListener(requireActivity(),requireActivity(),requireActivity().getSupportFragmentManager());
        androidTvListener= new AndroidTvPairingListener(requireActivity(),requireActivity(),requireActivity().getSupportFragmentManager());
        webosListener=new  PinPairingListener(requireActivity(),requireActivity(),requireActivity().getSupportFragmentManager());
        rokuListener=new  DefaultConnectListener(requireActivity(),requireActivity(),requireActivity().getSupportFragmentManager());
        samsungListener=new SamsungPairingListener(requireActivity(),requireActivity(),requireActivity().getSupportFragmentManager());


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });


        // The adapter gets the same devices list that onDeviceAdded appends to, so
        // notifyDataSetChanged there redraws the new rows.
        deviceAdapter = new DeviceAdapter(requireActivity(), devices);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        deviceList.setLayoutManager(linearLayoutManager);
        deviceList.setAdapter(deviceAdapter);

        RecyclerClickHelper.attach(deviceList).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                String serviceName;
                try {
                    // If getConnectedServiceNames() throws, the name falls back to getModelName().
                    // If that also throws, the click itself throws.
                    serviceName = devices.get(position).device.getConnectedServiceNames().toLowerCase();
                }catch (Exception ex){
                    serviceName = devices.get(position).device.getModelName().toLowerCase();
                }
                Log.v(">>>>web>>", serviceName);
                // Matching uses the lower-cased name, so "AndroidTV2" becomes "androidtv2" and
                // takes the androidtv branch. A name not listed, such as a different combination
                // of service names, falls to default and nothing happens.
                switch (serviceName) {
                    case "roku":
                        devices.get(position).device.addListener(rokuListener);
                        // The pairing type is cleared before connect here, unlike the "samsungtv"
                        // and webos branches, which set PIN_CODE.
                        devices.get(position).device.setPairingType(null);
                        devices.get(position).device.connect();

                        break;

                    case "vizio":
                        devices.get(position).device.addListener(vizioListener);
                        devices.get(position).device.setPairingType(null);
                        devices.get(position).device.connect();
                        break;
                    case "samsungtv":
                        // The pairing type and listener are both set before connect, which is the
                        // call that starts pairing.
                        devices.get(position).device.setPairingType(DeviceService.PairingType.PIN_CODE);
                        devices.get(position).device.addListener(samsungListener);
                        devices.get(position).device.connect();

                        Log.v(">>model",">>"+devices.get(position).device.getModelName());

                        break;

                    case "firetv":
                        // The first "firetv" tap only opens the tutorial and sets the flag; no
                        // connection is made. A fresh install therefore needs two taps to reach
                        // the remote.
                        if(!PreferenceStore.getInstance(requireActivity()).getFlag("fireTVTutorial")) {
                            Intent fireTVOnboard = new Intent(requireActivity(), FireTVTutorialActivity.class);
                            requireActivity().startActivity(fireTVOnboard);
                            // The flag is written right after the tutorial starts, so leaving the
                            // tutorial early still counts as seen.
                            PreferenceStore.getInstance(requireActivity()).putBoolean("fireTVTutorial", true);

                        }
                        else{

                            ConnectedDeviceManager.getInstance(requireActivity()).setDevice(devices.get(position).device);

                            // Any earlier FireTvControl connection is dropped before connecting to
                            // this device's IP address.
                            FireTvControl.getInstance(requireActivity()).disconnect();
                            FireTvControl.getInstance(requireActivity()).connect(devices.get(position).device.getIpAddress());
                            RemoteControlFragment fragment = new RemoteControlFragment();
                            // The remote opens at once, without waiting for FireTvControl to
                            // report a connection.
                            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_a, fragment).commit();

                        }
                        break;

                    case "androidtv":
                    case "androidtv2":
                    // The service-type strings with a leading "._" reach the same listener as the
                    // plain names.
                    case "._androidtvremote2._tcp":
                    case "._androidtvremote._tcp":
                        devices.get(position).device.addListener(androidTvListener);
                        devices.get(position).device.setPairingType(null);
                        devices.get(position).device.connect();
                        break;
                    case "webos tv, dlna":
                    case "webos tv, samsungtv":
                    case "webos tv":
                        devices.get(position).device.addListener(webosListener);
                        devices.get(position).device.setPairingType(DeviceService.PairingType.PIN_CODE);
                        devices.get(position).device.connect();
                        Log.v(">>>>web>>", "webos tv");
                        break;

                    default:
                        break;
                }


            }
        });
        // init runs before startDiscovery, which uses DiscoveryManager.getInstance.
        DiscoveryManager.init(requireActivity());
        startDiscovery();

        return view;
    }

    /**
     * Undoes startDiscovery's addListener, so the discovery singleton does not keep this fragment
     * or report to its destroyed view. The next onCreateView adds it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DiscoveryManager.getInstance().removeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the same DeviceViewModel instance is shared across the
        // activity; the observer ignores each message.
        viewModel = new ViewModelProvider(requireActivity()).get(DeviceViewModel.class);

        viewModel.getMessage().observe(getViewLifecycleOwner(), new Observer<CharSequence>() {
            @Override
            public void onChanged(CharSequence charSequence) {}
        });
    }

    /**
     * With zero devices the title shows "searching" and the spinner is shown. Otherwise the
     * "(devices)" placeholder in founddevices becomes the count; with three devices it reads "3".
     */
    public void updateEmptyState(){
        if(devices.size()==0) {
            titleText.setText(getString(R.string.searching));
            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            titleText.setText(requireActivity().getString(R.string.founddevices).replace("(devices)", "" + devices.size()));

            progressBar.setVisibility(View.GONE);
        }
    }

    public void startDiscovery(){
        // Set up discovery
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        // The pairing level is set before start, so it applies to services found by this scan.
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);

        DiscoveryManager.getInstance().addListener(this);
        DiscoveryManager.getInstance().start();
    }


    @Override
    public void onDeviceAdded(DiscoveryManager manager, final ConnectableDevice device) {
        final DeviceItem item = new DeviceItem();
        item.name =device.getFriendlyName();
        item.model =device.getModelName();
        item.host=device.getIpAddress();
        item.device=device;
        Log.v(">>>>connect", ">>>" + item.host+ ">>>" + item.device.getConnectedServiceNames());

        // Each device appears two seconds after it is reported, in the order the posts run.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                devices.add(item);

                deviceAdapter.notifyDataSetChanged();
                // The Runnable can run after the view is gone, when getString or requireActivity
                // throw. The catch drops that title update, but the item stays in devices.
                try{
                    updateEmptyState();
                }catch (Exception ex){

                }
            }
        }, 2000);
    }

    /**
     * Removals and updates are ignored, so a device stays listed once added.
     */
    @Override
    public void onDeviceRemoved(DiscoveryManager manager, final ConnectableDevice device) {
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
    }
}
