/*
 * Checks that RemoteControlFragment sends each key press over the right channel for each TV
 * family. Samsung keys and Fire TV adb lines are read from SamsungTvStandIn and FireTvStandIn and
 * polled with await, while Android TV, webOS and Vizio commands are read back from ShadowLog tags.
 * open() sets the current device on ConnectedDeviceManager and swaps a new RemoteControlFragment
 * into container_a, reusing one MainActivity within a test. The rating prompt after five presses
 * and the rating dialog after ten seconds are also covered, including that each stays away once
 * answered.
 */
package app.remote;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceDescription;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import devices.ConnectedDeviceManager;
import devices.FireTvControl;
import devices.SamsungControl;
import rca.smart.tv.remote.MainActivity;
import rca.smart.tv.remote.R;
import rca.smart.tv.remote.utils.androidtv.AndroidTVManager;
import standin.FireTvStandIn;
import standin.SamsungTvStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlFragmentTest {

    /**
     * Robolectric's Application, used for the singletons, the files directory and the shared
     * preferences checked below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private SamsungTvStandIn samsungTv;
    private FireTvStandIn fireTv;

    @Before
    public void resetSingletons() throws Exception {
        // Each of these classes keeps a static "instance"; clearing it stops configure or connect
        // state from an earlier test carrying over. If a class lacks the field, getDeclaredField
        // throws and setup fails.
        for (Class<?> type : new Class<?>[]{ConnectedDeviceManager.class, SamsungControl.class,
                FireTvControl.class, AndroidTVManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopTvs() throws Exception {
        // Only objects a test started are non-null here. JUnit makes a new test object for each
        // test, so these fields never hold an earlier test's objects.
        if (samsungTv != null) samsungTv.stop();
        if (fireTv != null) fireTv.stop();
    }

    private static ConnectableDevice tv(String model, String... serviceNames) {
        DeviceService[] services = new DeviceService[serviceNames.length];
        for (int i = 0; i < services.length; i++) {
            // Every service gets port 1. The Samsung and Fire TV tests pass only the IP, id and
            // model on to their controls.
            services[i] = new DeviceService(serviceNames[i], new ServiceDescription(1),
                    DeviceService.PairingType.NONE);
        }
        return new ConnectableDevice("127.0.0.1", "TV", model, "tv-1", "1234", services);
    }

    /** Makes the device current and opens the remote screen the way the pairing listeners do. */
    private void open(ConnectableDevice device) {
        ConnectedDeviceManager.getInstance(app).setDevice(device);
        // Built once per test, so a second open() replaces the fragment in the same activity
        // instead of starting another.
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_a, new RemoteControlFragment()).commit();
        // Commits the transaction and runs the fragment's startup before any key is pressed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
        // All clicks are made before a single idle, so posted work from several presses runs
        // together afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Keys arrive from other threads, so this polls every 50 ms for up to 20 s of wall time until
     * the value equals expected. It returns the last reading either way, so on timeout
     * assertEquals shows what actually arrived.
     */
    private static <T> T await(Supplier<T> value, T expected) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!expected.equals(value.get()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        return value.get();
    }

    @Test
    public void samsungKeysReachTheTvAndHomeFollowsTheModelYear() throws Exception {
        samsungTv = new SamsungTvStandIn();
        samsungTv.start();
        ConnectableDevice device = tv("UE55KU6000", "SamsungTV");
        // The model passed to configure decides the Home key: UE55KU6000 gives KEY_HOME, and
        // re-configuring with UN55JU6500 below switches it to KEY_CONTENTS.
        SamsungControl.getInstance(app).configure(device.getIpAddress(), device.getId(), device.getModelName());
        open(device);
        press(R.id.btn_ok, 1);
        press(R.id.btn_home, 1);
        // btn_ok is sent as KEY_ENTER, and keys are expected in press order.
        List<String> expected = List.of("KEY_ENTER", "KEY_HOME");
        assertEquals(expected, await(samsungTv::getKeys, expected));
        // A 2015 model (J) takes KEY_CONTENTS for Home.
        SamsungControl.getInstance(app).configure(device.getIpAddress(), device.getId(), "UN55JU6500");
        press(R.id.btn_home, 1);
        expected = List.of("KEY_ENTER", "KEY_HOME", "KEY_CONTENTS");
        assertEquals(expected, await(samsungTv::getKeys, expected));
    }

    @Test
    public void fireTvLineReachesTheDeviceThroughAdb() throws Exception {
        fireTv = new FireTvStandIn();
        fireTv.start();
        ConnectableDevice device = tv("AFTMM", "FireTV");
        // Disconnecting first makes connect start from no existing connection to the device's IP.
        FireTvControl.getInstance(app).disconnect();
        FireTvControl.getInstance(app).connect(device.getIpAddress());
        open(device);
        press(R.id.btn_home, 1);
        List<String> expected = List.of("input keyevent 3");
        assertEquals(expected, await(fireTv::getLines, expected));
        // Connecting over adb leaves an adbkey file in the app's files directory.
        assertTrue(new File(app.getFilesDir(), "adbkey").exists());
    }

    @Test
    public void androidTvGetsTheKeyCode() {
        open(tv("BRAVIA", "AndroidTV"));
        press(R.id.btn_ok, 1);
        // btn_ok becomes key code 23 on Android TV. Comparing whole lists also proves exactly one
        // line was logged under that tag.
        assertEquals(List.of("sendKeyCode 23"), logged("AndroidTVManager"));
    }

    @Test
    public void webOsGetsAMouseButton() {
        // The webOS device also carries a DLNA service, yet the ENTER button is expected to reach
        // the webOS TV service.
        open(tv("OLED55", "webOS TV", "DLNA"));
        press(R.id.btn_ok, 1);
        assertEquals(List.of("webOS TV got button ENTER"), logged("ConnectSdkStandIn"));
    }

    @Test
    public void vizioPowerAlternatesBetweenPowerAndPowerOn() {
        open(tv("Vizio", "vizio"));
        // Three presses log POWER, POWER_ON and POWER, so the sent code alternates on each press,
        // starting with POWER.
        press(R.id.btn_onoff, 3);
        assertEquals(List.of("vizio got sendVizeoKeyCode POWER", "vizio got sendVizeoKeyCode POWER_ON",
                "vizio got sendVizeoKeyCode POWER"), logged("ConnectSdkStandIn"));
    }

    @Test
    public void aTapOnAKeysWordReachesTheKeyUnderIt() {
        open(tv("Vizio", "vizio"));
        View key = activity.findViewById(R.id.btn_onoff);
        // The label is the second child of the key's parent; the next assertion confirms it is the
        // Power label.
        TextView word = (TextView) ((ViewGroup) key.getParent()).getChildAt(1);
        assertEquals(activity.getString(R.string.key_power), word.getText().toString());
        int[] at = new int[2];
        word.getLocationInWindow(at);
        // Centre of the label in window coordinates: its window location plus half its width and
        // height.
        float x = at[0] + word.getWidth() / 2f;
        float y = at[1] + word.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Dispatching at the decor lets normal hit-testing pick the target. A single POWER log
        // shows that a tap on the label reaches the key.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("vizio got sendVizeoKeyCode POWER"), logged("ConnectSdkStandIn"));
    }

    @Test
    public void fifthPressPromptsForARatingUntilTheUserRates() {
        open(tv("Vizio", "vizio"));
        // Four presses show no dialog; the fifth press brings up the prompt.
        press(R.id.btn_up, 4);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        press(R.id.btn_up, 1);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Reset clears the last dialog. Five more presses on a reopened remote then show none, so
        // having rated is remembered beyond the fragment.
        ShadowAlertDialog.reset();
        open(tv("Vizio", "vizio"));
        press(R.id.btn_up, 5);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingDialogShowsAfterTenSecondsUntilNeverRateCompletesTheReview() {
        open(tv("Vizio", "vizio"));
        // Opening the remote logs that a review can be requested.
        assertEquals(List.of("Review can be requested"), logged(">>>>>>myTag"));
        // Nothing shows after nine seconds and the dialog shows at ten, which brackets its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // "Never rate" closes the dialog, logs the completed review and stores buffer1 = true in
        // the haverate preferences.
        dialog.findViewById(R.id.dialog_rating_button_never_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("Review can be requested", "Review process completed"), logged(">>>>>>myTag"));
        assertTrue(app.getSharedPreferences("haverate", Context.MODE_PRIVATE).getBoolean("buffer1", false));

        ShadowDialog.reset();
        // With buffer1 set, a reopened remote shows no dialog even after eleven seconds.
        open(tv("Vizio", "vizio"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Takes the global Play Store stand-in away: the Play library itself runs, and finds no store. */
    @Implements(ReviewManagerFactory.class)
    public static class RealReviewManagerFactory {
    }

    @Test
    @Config(shadows = RealReviewManagerFactory.class)
    public void neverRateWithoutAReviewFromThePlayStoreStillClosesTheDialog() {
        open(tv("Vizio", "vizio"));
        // Without the shadow, the review request logs "error". The dialog still appears at ten
        // seconds, and "Never rate" still closes it and sets buffer1.
        assertEquals(List.of("error"), logged(">>>>>>myTag"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_rating_button_never_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences("haverate", Context.MODE_PRIVATE).getBoolean("buffer1", false));
    }
}
