package com.bririrex.bririrex.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: the sound switches ("music", "sounds", "soundTitle") and the game
 * loops ("NoGame", "NoGameNew"), all in one SharedPreferences file.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "AppPreferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as true, so every sound is on until the player turns it off.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, true);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void saveOrEditBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as -1, which the home pages take as "no game saved yet".
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
