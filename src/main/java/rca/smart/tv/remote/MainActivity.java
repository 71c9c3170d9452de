package rca.smart.tv.remote;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.pairing.DeviceListFragment;

/**
 * The start: container_a holds the device list first, and each connect listener later puts its
 * remote screen there.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_a, new DeviceListFragment()).commit();
        }
    }
}
