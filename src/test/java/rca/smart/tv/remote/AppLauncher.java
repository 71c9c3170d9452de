package rca.smart.tv.remote;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceDescription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start, not a test (surefire's default includes leave it out of the test run): launches
 * MainActivity under Robolectric as Android would, stands in for the network by announcing one
 * stand-in TV of each family on 127.0.0.1, and saves a screenshot to target/screenshot.png.
 * Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    static final String HOST = "127.0.0.1";

    /** One stand-in TV of each family the device list knows, as discovery would find them. */
    static void announceStandInTvs() {
        DiscoveryManager.init(RuntimeEnvironment.getApplication());
        DiscoveryManager manager = DiscoveryManager.getInstance();
        manager.addDevice(tv("Living room Roku", "Roku", new DeviceService("Roku",
                new ServiceDescription(8060), DeviceService.PairingType.NONE)));
        manager.addDevice(tv("Vizio TV", "Vizio", new DeviceService("vizio",
                new ServiceDescription(7345), DeviceService.PairingType.PIN_CODE)));
        manager.addDevice(tv("Samsung TV", "UE55RU7100", new DeviceService("SamsungTV",
                new ServiceDescription(8001), DeviceService.PairingType.NONE)));
        manager.addDevice(tv("Fire TV Stick", "AFTMM", new DeviceService("FireTV",
                new ServiceDescription(5555), DeviceService.PairingType.NONE)));
        manager.addDevice(tv("Android TV", "BRAVIA", new DeviceService("AndroidTV",
                new ServiceDescription(6466), DeviceService.PairingType.NONE)));
        manager.addDevice(tv("LG webOS TV", "OLED55", new DeviceService("webOS TV",
                new ServiceDescription(3000), DeviceService.PairingType.FIRST_SCREEN),
                new DeviceService("DLNA", new ServiceDescription(1900), DeviceService.PairingType.NONE)));
    }

    private static ConnectableDevice tv(String name, String model, DeviceService... services) {
        return new ConnectableDevice(HOST, name, model, name.toLowerCase().replace(' ', '-'), "1234", services);
    }

    @Test
    public void launch() throws Exception {
        announceStandInTvs();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The device list adds each announced TV two seconds after discovery reports it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        View decor = controller.get().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot saved to " + file.getAbsolutePath());
    }
}
