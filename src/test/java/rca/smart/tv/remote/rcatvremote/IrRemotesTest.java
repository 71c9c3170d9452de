/*
 * Covers the infrared remotes reached through RemoteSelection: opening it from MainActivity's IR
 * button, switching remotes from the drawer, and the dialog shown at start unless the "tt" flag in
 * the "checkbox" preferences is set. It also covers what a send does without an IR emitter and the
 * error FragmentRemoteOneBinding gives for a missing view. Transmissions are read from
 * ShadowConsumerIrManager's static sent list, and the emitter is switched with its hasEmitter
 * flag; both are reset before each test.
 */
package rca.smart.tv.remote.rcatvremote;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.remote.ui.IrRemoteFragment;
import app.remote.ui.RemoteControlFragment;
import app.remote.ui.RemoteControlFragment2;
import bindings.FragmentRemoteOneBinding;
import ir.IrCommandSender;
import rca.smart.tv.remote.MainActivity;
import rca.smart.tv.remote.R;
import rca.smart.tv.remote.rcatvremote.ui.gallery.GalleryFragment;
import standin.shadows.ShadowConsumerIrManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IrRemotesTest {

    @Before
    public void resetEmitter() {
        // Both fields are static and shared across tests, so each test restores an emitter and an
        // empty send list.
        ShadowConsumerIrManager.hasEmitter = true;
        ShadowConsumerIrManager.sent.clear();
    }

    private static RemoteSelection start(boolean dialogFlag) {
        // commit writes synchronously, unlike apply, so the flag is stored before the activity
        // reads it during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("checkbox", Context.MODE_PRIVATE)
                .edit().putBoolean("tt", dialogFlag).commit();
        RemoteSelection activity = Robolectric.buildActivity(RemoteSelection.class).setup().get();
        // Runs posted work so the first remote and any dialog are already showing when start
        // returns.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(RemoteSelection activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.remote_content);
    }

    @Test
    public void irButtonOnTheDeviceListOpensRemoteSelection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_ir).performClick();
        assertEquals(RemoteSelection.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerSwitchesRemotesEachShowingTheDialogAndSendingItsOwnPowerAndTwoKeys() {
        RemoteSelection activity = start(false);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Index 0 is the remote shown at start, so no drawer item is picked for it, which the 0
        // entry marks. items, remotes and power are parallel arrays indexed by pass.
        int[] items = {0, R.id.nav_remote_2, R.id.nav_remote_3, R.id.nav_remote_4};
        Class<?>[] remotes = {GalleryFragment.class, RemoteControlFragment.class,
                RemoteControlFragment2.class, IrRemoteFragment.class};
        // The transmission expected from each remote's Power key, in the same order as remotes, as
        // ShadowConsumerIrManager records it.
        String[] power = {
                "59000 [3744, 3728, 512, 1840, 512, 1840, 512, 1856, 496, 1856, 496, 896, 496, 896, 496, 1856, 512, 880, 512, 1840, 512, 896, 496, 1856, 496, 896, 496, 896, 512, 880, 512, 896, 496, 896, 496, 1856, 496, 1856, 496, 896, 512, 1840, 512, 896, 496, 1856, 496, 896, 496, 1856, 496, 7712]",
                "38095 [3952, 3952, 494, 1976, 494, 1976, 494, 1976, 494, 1976, 494, 988, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 988, 494, 988, 494, 988, 494, 988, 494, 1976, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 988, 494, 1976, 494, 7722]",
                "38000 [8918, 4420, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 1612, 572, 494, 572, 1612, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 494, 572, 1612, 572, 494, 572, 1612, 572, 39650, 8918, 2158, 572, 98800]",
                "57971 [3944, 3876, 493, 1972, 493, 1989, 493, 1989, 476, 1989, 493, 986, 493, 986, 476, 1989, 493, 986, 493, 1989, 476, 986, 493, 1989, 493, 986, 476, 986, 493, 986, 493, 986, 493, 986, 476, 1989, 493, 1989, 493, 986, 476, 1989, 493, 986, 493, 1989, 476, 986, 493, 1989, 493, 4794]"};
        AlertDialog previous = null;
        for (int i = 0; i < remotes.length; i++) {
            if (items[i] != 0) {
                // With animation off the drawer opens at once; picking an item then starts its
                // closing slide.
                drawer.openDrawer(GravityCompat.START, false);
                shadowOf(getMainLooper()).idle();
                nav.getMenu().performIdentifierAction(items[i], 0);
                // Robolectric draws no frames: step the drawer's closing slide to its end by hand.
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
                drawer.computeScroll();
                shadowOf(getMainLooper()).idle();
                assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            }
            assertTrue(remotes[i].isInstance(shown(activity)));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Each switch must bring up a new dialog rather than the previous one, and its No
            // button must close it.
            assertNotSame(previous, dialog);
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.buttonNo).performClick();
            assertFalse(dialog.isShowing());
            previous = dialog;

            View remote = shown(activity).requireView();
            remote.findViewById(R.id.Power).performClick();
            // Each pass adds two sends, Power then the two key, so pass i's Power sits at index
            // 2*i. For example, pass 2 reads index 4, and after the two key the size is 6.
            assertEquals(power[i], ShadowConsumerIrManager.sent.get(2 * i));
            remote.findViewById(R.id.two).performClick();
            assertEquals(2 * i + 2, ShadowConsumerIrManager.sent.size());
        }
        // Both floating buttons are still visible after all the switches.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fag).getVisibility());
    }

    @Test
    public void dialogOkOpensMainActivityAndTheSetFlagKeepsTheDialogAway() {
        RemoteSelection activity = start(false);
        // The dialog's OK button starts MainActivity.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonOk).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Clearing the recorded dialog first means the null below proves no dialog appeared once
        // tt is true.
        ShadowAlertDialog.reset();
        start(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutAnEmitterNothingIsSentAndTheUserIsTold() {
        ShadowConsumerIrManager.hasEmitter = false;
        RemoteSelection activity = start(true);
        shown(activity).requireView().findViewById(R.id.Power).performClick();
        // An IrCommandSender built here, outside any remote, also sends nothing without an
        // emitter.
        new IrCommandSender(null, activity, R.id.Power, 38000, "100, 200", null, activity).send();

        assertTrue(ShadowConsumerIrManager.sent.isEmpty());
        // One toast for each of the two attempted sends, the latest being no_ir_emitter.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.no_ir_emitter), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingReportsTheFirstMissingView() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_rcatvremote01, null);
        // Both Mute and Exit are removed, yet the expected message names Exit, so Exit is the
        // first missing view bind runs into.
        for (int id : new int[] {R.id.Mute, R.id.Exit}) {
            View key = root.findViewById(id);
            ((ViewGroup) key.getParent()).removeView(key);
        }
        try {
            // bind reports a missing view with a NullPointerException naming the full resource id;
            // fail() catches a bind that does not throw.
            FragmentRemoteOneBinding.bind(root);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: rca.smart.tv.remote:id/Exit", e.getMessage());
        }
    }
}
