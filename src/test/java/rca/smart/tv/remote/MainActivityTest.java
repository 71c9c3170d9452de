/*
 * Checks that after setup() takes a new MainActivity through its start-up, container_a holds a
 * DeviceListFragment and that fragment is visible.
 */
package rca.smart.tv.remote;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.pairing.DeviceListFragment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheDeviceListInContainerA() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container_a);
        assertTrue(shown instanceof DeviceListFragment);
        assertTrue(shown.isVisible());
    }
}
