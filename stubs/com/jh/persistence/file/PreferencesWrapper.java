/* Stand-in for the platform's named-preferences base, on SharedPreferences. */
package com.jh.persistence.file;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesWrapper {
    private final SharedPreferences preferences;

    protected PreferencesWrapper(String name, Context context) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
