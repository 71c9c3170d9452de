package rca.smart.tv.remote.activities;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON (phase 1): to be written by the device-list issue.
public class FireTVTutorialActivity extends AppCompatActivity {
}
