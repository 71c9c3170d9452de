package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide flags kept in one SharedPreferences file, "app_prefs".
 */
public class PreferenceStore {
    private static final String PREFS_NAME = "app_prefs";

    private static PreferenceStore instance;

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The one instance, opened on the application context so no activity is held.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A flag that is false until set.
     */
    public boolean getFlag(String key) {
        return getBoolean(key, false);
    }
}
