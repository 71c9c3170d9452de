package rca.smart.tv.remote.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import rca.smart.tv.remote.R;

/**
 * Opened by the first Fire TV tap in the device list: tells how to let this phone control the
 * Fire TV (ADB debugging on). Back returns to the list, where the next tap connects.
 */
public class FireTVTutorialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firetv_tutorial);
        findViewById(R.id.btn_tutorial_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
