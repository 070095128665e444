/*
 * Wraps one SharedPreferences to read and write int values by key; getInt gives back the supplied
 * default when the key is absent.
 */
package com.zaltevia.core;

import android.content.SharedPreferences;

/**
 * Small values kept across starts, in the given SharedPreferences.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getInt sees the new value.
        preferences.edit().putInt(key, value).apply();
    }
}
