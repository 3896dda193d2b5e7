/*
 * Holds one app-wide SharedPreferences, the application context's default preferences, behind
 * static helpers. init must run before any getter or putter; until then getPreferences throws.
 * init creates the single Prefs under a lock, and that constructor sets the shared preferences
 * field.
 */
package app.network2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Util class for working with app shared preferences
 */

public class Prefs {

    public static volatile Prefs instance;

    public static SharedPreferences preferences;

    /**
     * This checks instance, not preferences: the constructor assigns preferences before init
     * publishes instance, so a non-null instance means preferences is set.
     */
    public static SharedPreferences getPreferences() {
        if (instance == null) {
            throw new NullPointerException("PREFERENCES == null. Are you initialized with PrefUtil.init() before" +
                    " call this method?");
        }
        return preferences;
    }

    public Prefs(Context context) {

        if (instance != null) {
            throw new RuntimeException("Use PrefUtil static methods");
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }


    public static void init(Context context) {
        if (instance == null) {
            synchronized (Prefs.class) {
                if (instance == null) {
                    instance = new Prefs(context);
                }
            }
        }
    }

    public static boolean getBoolean(final String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void putBoolean(final String key, final boolean value) {
        // apply writes to disk in the background, but the new value can be read from memory at
        // once.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanOrDefault(final String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static String getString(final String key, final String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static long getLong(final String key) {
        // A missing key reads as 0L.
        return getPreferences().getLong(key, 0L);
    }
}
