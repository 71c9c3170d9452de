/*
 * Exercises RokuRemoteFragment against RokuStandIn, whose requests() lists the method and path of
 * each request it got. setUp clears the connection and discovery singletons, starts RokuStandIn
 * and builds MainActivity, and tearDown stops it. The remote is opened either by tapping a
 * discovered Roku in the list or through openRemote, which sets the device and replaces
 * container_a directly. A click sends a keypress, while arrow keys send keydown on touch and keyup
 * on release or cancel.
 */
package app.remote;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceDescription;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import devices.ConnectedDeviceManager;
import rca.smart.tv.remote.MainActivity;
import rca.smart.tv.remote.R;
import standin.RokuStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RokuRemoteFragmentTest {

    /**
     * A new object per test, since JUnit builds a new test instance for each test; it is started
     * in setUp and stopped in tearDown.
     */
    private final RokuStandIn roku = new RokuStandIn();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The static instances are cleared before the activity is built, so the activity works
        // with fresh singletons.
        for (Class<?> type : new Class<?>[]{ConnectedDeviceManager.class, DiscoveryManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        roku.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        roku.stop();
    }

    private static ConnectableDevice roku(String ip) {
        // The service port is RokuStandIn.PORT so that key requests reach it; the ip parameter
        // lets a test pass an empty address.
        return new ConnectableDevice(ip, "Living room Roku", "Roku", "roku-1", "1234",
                new DeviceService("Roku", new ServiceDescription(RokuStandIn.PORT), DeviceService.PairingType.NONE));
    }

    /** Joins a device and the remote the way DefaultConnectListener does. */
    private void openRemote(ConnectableDevice device) {
        ConnectedDeviceManager.getInstance(activity).setDevice(device);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_a, new RokuRemoteFragment()).commit();
        shadowOf(getMainLooper()).idle();
    }

    private List<String> awaitRequests(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to 10 s of wall time until at least count requests have
        // arrived. The list is returned even if it is short or longer than count, so the assertion
        // shows the real traffic.
        while (roku.requests().size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return roku.requests();
    }

    private void touch(int id, int action) {
        long now = SystemClock.uptimeMillis();
        // (10,10) is in the view's own coordinates because the event goes straight to the view.
        // The event is recycled after dispatch because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        activity.findViewById(id).dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tappedRokuOpensTheRemoteWhoseButtonPressesItsKey() throws Exception {
        // Initialized after setUp cleared the instance, so the device reaches the already-built
        // list through discovery; three seconds let its row appear.
        DiscoveryManager.init(RuntimeEnvironment.getApplication());
        DiscoveryManager.getInstance().addDevice(roku(RokuStandIn.HOST));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = activity.findViewById(R.id.recycler_devices);
        // getChildAt(0) is the first laid-out row, which is the only device here.
        list.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container_a);
        assertTrue(shown instanceof RokuRemoteFragment);
        // A click on Home sends a single keypress rather than a keydown and keyup pair.
        activity.findViewById(R.id.btn_home).performClick();
        assertEquals(Arrays.asList("POST /keypress/Home"), awaitRequests(1));
    }

    @Test
    public void arrowSendsKeyDownOnTouchAndKeyUpOnReleaseOrCancel() throws Exception {
        openRemote(roku(RokuStandIn.HOST));

        touch(R.id.btn_up, MotionEvent.ACTION_DOWN);
        // Each awaitRequests call waits for the running total, so every expected list includes the
        // earlier requests.
        assertEquals(Arrays.asList("POST /keydown/Up"), awaitRequests(1));
        touch(R.id.btn_up, MotionEvent.ACTION_UP);
        assertEquals(Arrays.asList("POST /keydown/Up", "POST /keyup/Up"), awaitRequests(2));
        // A parent that takes over the gesture sends a cancel in place of the release.
        touch(R.id.btn_left, MotionEvent.ACTION_DOWN);
        touch(R.id.btn_left, MotionEvent.ACTION_CANCEL);
        assertEquals(Arrays.asList("POST /keydown/Up", "POST /keyup/Up", "POST /keydown/Left",
                "POST /keyup/Left"), awaitRequests(4));
    }

    @Test
    public void deviceWithoutIpShowsNorokuAndSendsNothing() throws Exception {
        // An empty IP address makes a click show the noroku toast instead of sending a request.
        openRemote(roku(""));
        activity.findViewById(R.id.btn_home).performClick();
        assertEquals(activity.getString(R.string.noroku), ShadowToast.getTextOfLatestToast());

        // Keys go out in order, so once a later key arrives, one sent for the first click would have too.
        openRemote(roku(RokuStandIn.HOST));
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals(Arrays.asList("POST /keypress/Back"), awaitRequests(1));
    }
}
