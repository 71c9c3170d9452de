package rca.smart.tv.remote.rcatvremote;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON (phase 1): to be written by the IR issue.
public class RemoteSelection extends AppCompatActivity {
    public void setSelectionVisibility(Activity activity, int visibility) {
    }
}
