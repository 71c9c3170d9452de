package rating;

import android.app.Activity;
import android.content.Context;

// SKELETON (phase 1): to be written by the Wi-Fi remote issue.
public class RatePromptHelper {
    public RatePromptHelper(Context context, Activity activity) {
    }

    public void prepare() {
    }

    public void showRatePrompt(Activity activity) {
    }
}
