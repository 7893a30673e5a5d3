/*
 * Wraps one private preferences file for string reads and writes. Objects are stored as their Gson
 * JSON strings.
 */
package com.mitalio.iConnect.core.base_config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedPrefsManager {

    private static final String PREFS_NAME = "iConnect_prefs";
    private final SharedPreferences preferences;

    public SharedPrefsManager(Context context) {
        // Uses the application context, so a manager that is kept around does not hold an
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as an empty string.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putObject(String key, Object value) {
        // Stores the Gson JSON of the value. Reading it back means parsing that string with Gson.
        putString(key, new Gson().toJson(value));
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean clearAllPreferences() {
        // commit writes synchronously and returns whether the write succeeded. The other writes
        // here use apply, which returns at once.
        return preferences.edit().clear().commit();
    }
}
