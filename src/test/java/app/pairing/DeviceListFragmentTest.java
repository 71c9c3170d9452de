/*
 * Drives MainActivity's device list under Robolectric. Each test registers TVs with
 * DiscoveryManager through tv(), launches the activity, taps list rows and then checks the title,
 * the PIN and notice dialogs, the toasts, the connected device and which fragment fills
 * container_a. Singletons and app_prefs are cleared only before each test, so stored flags survive
 * the relaunches inside one test, which the Samsung and Fire TV tests rely on. The main looper
 * runs posted work only when the test advances it with idle or idleFor.
 */
package app.pairing;

import android.app.AlertDialog;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceDescription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import app.remote.RemoteControlFragment;
import app.remote.RokuRemoteFragment;
import devices.ConnectedDeviceManager;
import rca.smart.tv.remote.MainActivity;
import rca.smart.tv.remote.R;
import rca.smart.tv.remote.activities.FireTVTutorialActivity;
import utils.PreferenceStore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {

    /**
     * Kept between launches so that launch() can pause, stop and destroy the earlier activity
     * before it builds the next one.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        // Nulling each static "instance" field makes the next getInstance build a fresh object, so
        // devices, the connected device and stored preferences from an earlier test cannot leak
        // in.
        ReflectionHelpers.setStaticField(DiscoveryManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ConnectedDeviceManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit().clear().commit();
        // Must follow the reset of DiscoveryManager's instance, because tv() calls getInstance and
        // expects an initialized manager.
        DiscoveryManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * A stand-in TV on 127.0.0.1 whose screen shows the code 1234, handed to discovery. Its port
     * is one that nothing listens on.
     */
    private static ConnectableDevice tv(String id, String service, DeviceService.PairingType type) {
        // The 1234 given here is the code the tests treat as correct: entering 1234 connects,
        // while 9999 leaves no device connected.
        ConnectableDevice device = new ConnectableDevice("127.0.0.1", id + " TV", "M1", id, "1234",
                new DeviceService(service, new ServiceDescription(closedPort()), type));
        DiscoveryManager.getInstance().addDevice(device);
        return device;
    }

    /**
     * Binding to port 0 lets the OS pick a free port. Try-with-resources closes the socket before
     * the number is used, so nothing listens there and any connection to it fails. An IOException
     * becomes an AssertionError, which fails the test without a checked exception.
     */
    private static int closedPort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app (an earlier start is closed first) and waits for the list to fill. */
    private MainActivity launch() {
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Three seconds of looper time covers the delay before discovered TVs show in the list, so
        // callers find the rows already present.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller.get();
    }

    private static void tap(MainActivity activity, int row) {
        View decor = activity.getWindow().getDecorView();
        // Measuring and laying out the decor at 1080x1920 makes the RecyclerView bind its rows.
        // Without it, findViewHolderForAdapterPosition returns null and the click below throws.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView list = activity.findViewById(R.id.recycler_devices);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Runs the click's posted work, such as dialogs and fragment transactions, before the
        // caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** Types the code into the showing PIN dialog and presses OK; returns the input's type. */
    private static int enterPin(String code) {
        // getLatestAlertDialog can return a dialog that was dismissed earlier, so the isShowing
        // check guards against typing into a stale one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Masking keeps only the class bits. For example, TYPE_CLASS_NUMBER combined with a
        // password variation still compares equal to TYPE_CLASS_NUMBER.
        return input.getInputType() & InputType.TYPE_MASK_CLASS;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_a);
    }

    private static ConnectableDevice connected() {
        return ConnectedDeviceManager.getInstance(RuntimeEnvironment.getApplication()).getDevice();
    }

    @Test
    public void titleSearchesUntilTvsArriveThenCountsThem() {
        MainActivity activity = launch();
        TextView title = activity.findViewById(R.id.tv_title);
        // Before any TV is added, the title shows the searching text and the progress bar is
        // visible.
        assertEquals(activity.getString(R.string.searching), title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());

        tv("a", "Roku", DeviceService.PairingType.NONE);
        tv("b", "Roku", DeviceService.PairingType.NONE);
        // Two seconds of looper time is enough for both TVs to be listed; the title then counts
        // them and the bar is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Found 2 TVs", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void rokuOpensItsRemoteAndAndroidTvReachesItsListener() {
        tv("roku", "Roku", DeviceService.PairingType.NONE);
        ConnectableDevice androidTv = tv("atv", "AndroidTV", DeviceService.PairingType.NONE);

        MainActivity activity = launch();
        // Row 1 is the second TV added, the Android TV. It becomes the connected device at the
        // tap, before its connection to the closed port fails.
        tap(activity, 1);
        assertSame(androidTv, connected());
        String failed = activity.getString(R.string.connectionfailed);
        // The failure arrives from off the main thread, so the loop keeps idling the looper until
        // the toast appears or five seconds of wall time pass. The assertion below then reports a
        // timeout as a mismatch.
        for (long end = System.currentTimeMillis() + 5000;
                !failed.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof DeviceListFragment);

        // The Roku uses PairingType NONE and opens RokuRemoteFragment straight from the list.
        tap(activity, 0);
        assertTrue(shown(activity) instanceof RokuRemoteFragment);
    }

    @Test
    public void pinDialogHasKeypadForVizioOnlySendsTrimmedCodeAndFailsOnWrongOne() {
        ConnectableDevice vizio = tv("vizio", "vizio", DeviceService.PairingType.PIN_CODE);
        tv("lg", "webOS TV", DeviceService.PairingType.FIRST_SCREEN);

        MainActivity activity = launch();
        // Row 1 is the webOS TV. Its code field uses the text class, and a code other than 1234
        // leaves nothing connected and keeps the list shown.
        tap(activity, 1);
        assertEquals(InputType.TYPE_CLASS_TEXT, enterPin("9999"));
        assertNull(connected());
        assertTrue(shown(activity) instanceof DeviceListFragment);

        tap(activity, 0);
        // The Vizio's field is numeric. The spaces around 1234 must be trimmed for the code to
        // match and the device to connect.
        assertEquals(InputType.TYPE_CLASS_NUMBER, enterPin(" 1234 "));
        assertSame(vizio, connected());
        assertTrue(shown(activity) instanceof RemoteControlFragment);
    }

    @Test
    public void samsungNoticeShowsOncePerDevice() {
        tv("s1", "SamsungTV", DeviceService.PairingType.NONE);
        tv("s2", "SamsungTV", DeviceService.PairingType.NONE);
        // The expected text goes through Html.fromHtml because the dialog shows the formatted
        // string without its markup.
        String notice = Html.fromHtml(RuntimeEnvironment.getApplication().getString(R.string.samsungauth)).toString();

        // Each pass relaunches and taps a different Samsung row, so each device must show the
        // notice on its own first connection.
        for (int row = 0; row < 2; row++) {
            MainActivity activity = launch();
            tap(activity, row);
            assertEquals(InputType.TYPE_CLASS_TEXT, enterPin("1234"));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(notice, shadowOf(dialog).getMessage().toString());
            assertTrue(shown(activity) instanceof DeviceListFragment);
            // The list stays until the notice is accepted; only its OK button moves on to the
            // remote.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(shown(activity) instanceof RemoteControlFragment);
        }

        // Started again, the first TV connects with no notice.
        MainActivity activity = launch();
        // Row 0 already saw the notice in the first pass. After the code is entered, the latest
        // dialog is still the PIN dialog itself, so no notice was shown.
        tap(activity, 0);
        AlertDialog pin = ShadowAlertDialog.getLatestAlertDialog();
        enterPin("1234");
        assertSame(pin, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(shown(activity) instanceof RemoteControlFragment);
    }

    @Test
    public void firstFireTvTapOpensTheTutorialALaterOneConnects() {
        ConnectableDevice fireTv = tv("fire", "FireTV", DeviceService.PairingType.NONE);

        MainActivity activity = launch();
        // The first tap on a Fire TV starts FireTVTutorialActivity instead of connecting, and the
        // list stays shown.
        tap(activity, 0);
        assertEquals(FireTVTutorialActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(activity) instanceof DeviceListFragment);

        // The tutorial is built on its own to check that its back button finishes it.
        FireTVTutorialActivity tutorial = Robolectric.buildActivity(FireTVTutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.btn_tutorial_back).performClick();
        assertTrue(tutorial.isFinishing());

        // The second tap starts no activity and connects, so the tutorial appears only on the
        // first tap within this run.
        tap(activity, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(fireTv, connected());
        assertTrue(shown(activity) instanceof RemoteControlFragment);
    }
}
