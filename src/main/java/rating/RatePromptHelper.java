package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import rca.smart.tv.remote.R;

/**
 * Asks the user to rate the app on its store page. Once the user has chosen to rate, the prompt
 * is not shown again; closing it leaves it to be asked again. The answer is kept in the context's
 * preferences; the prompt shows on the activity given to showRatePrompt.
 */
public class RatePromptHelper {
    private static final String PREFS_NAME = "rate_prompt";
    private static final String KEY_ANSWERED = "answered";

    private final SharedPreferences preferences;
    private boolean answered;

    public RatePromptHelper(Context context, Activity activity) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads whether the user has already answered the prompt.
     */
    public void prepare() {
        answered = preferences.getBoolean(KEY_ANSWERED, false);
    }

    /**
     * Shows the prompt on the given activity unless the user has already answered it.
     */
    public void showRatePrompt(Activity activity) {
        if (answered) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_prompt_title)
                .setMessage(R.string.rate_prompt_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    answered = true;
                    preferences.edit().putBoolean(KEY_ANSWERED, true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
